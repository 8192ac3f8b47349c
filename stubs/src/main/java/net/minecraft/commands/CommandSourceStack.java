// Stand-in for Minecraft's CommandSourceStack: the player who typed the command.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public boolean m_6761_(int level) {
        return player.m_20310_(level);
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        // Returns the player even when it is null, where Minecraft throws.
        return player;
    }
}
