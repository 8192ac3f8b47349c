// Stand-in for Minecraft's SoundEvents: the one sound the mod plays, an item breaking.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12018_ = new SoundEvent(new ResourceLocation("entity.item.break"));
}
