// Stand-in for Minecraft's Level: which side it is on; a sound played in it is shown to the player.
package net.minecraft.world.level;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

import standin.Launcher;

public class Level {
    public final boolean f_46443_;

    public Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Launcher.show("[sound] " + sound + " at " + x + " " + y + " " + z);
    }
}
