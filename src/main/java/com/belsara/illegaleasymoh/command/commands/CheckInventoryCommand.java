package com.belsara.illegaleasymoh.command.commands;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.belsara.illegaleasymoh.networking.ModMessages;
import com.belsara.illegaleasymoh.networking.packet.s2c.OpenPlayerInventoryPacket;

import java.util.ArrayList;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

//opens a screen with the inventory of the given player to the one who asked
public class CheckInventoryCommand {
    public static ArgumentBuilder<CommandSourceStack, ?> register() {
        System.out.println("Registering command");
        // check <player> takes only the player. An unknown name fails in the player argument.
        return Commands.m_82127_("check").requires((cmdCtx) -> cmdCtx.m_6761_(2)).then(
                Commands.m_82129_("player", EntityArgument.m_91466_()).executes(command -> {
                    ServerPlayer target = EntityArgument.m_91474_(command, "player");
                    ServerPlayer player = command.getSource().m_81375_();
                    // No curios mod is loaded, so the curios list is empty
                    ModMessages.sendToPlayer(new OpenPlayerInventoryPacket(target.m_150109_(), new ArrayList<>(),
                            target.m_7755_().getString()), player);
                    return 1;
                })
        );
    }
}
