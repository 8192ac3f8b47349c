// Stand-in for Minecraft's ServerPlayer: the server's side of the player; its system messages are shown in chat.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import standin.Launcher;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, String name, Inventory inventory) {
        super(new Level(false), name, inventory);
        this.server = server;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public void m_213846_(Component message) {
        Launcher.show("[chat] " + message.getString());
    }
}
