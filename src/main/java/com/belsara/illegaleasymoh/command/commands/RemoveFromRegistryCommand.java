/*
 * Builds the "remove" branch of the iem command, which takes only an item argument. It turns the
 * item into the same location-string key that add and edit use, removes the entry if isRegistered
 * finds it, and answers the player with a component built from a success or not-registered key.
 */
package com.belsara.illegaleasymoh.command.commands;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.belsara.illegaleasymoh.IllegalEasyMoh;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

public class RemoveFromRegistryCommand {
    public static ArgumentBuilder<CommandSourceStack, ?> register(CommandBuildContext ctx) {
        System.out.println("Registering command");
        // The item node carries executes directly, so "remove" needs no category or message.
        return Commands.m_82127_("remove").requires((cmdCtx) -> cmdCtx.m_6761_(2)).then(
                Commands.m_82129_("item", ItemArgument.m_235279_(ctx)).executes(command -> {
                    //Get item
                    Item item = ItemArgument.m_120963_(command, "item").m_120979_();
                    // This key must match the form used when the entry was added, or the lookup
                    // below misses it.
                    ResourceLocation location = item.m_204114_().m_205785_().m_135782_();
                    ServerPlayer player = command.getSource().m_81375_();
                    //Only registered items can be removed
                    if (IllegalEasyMoh.ILLEGALITY_REGISTRY.isRegistered(location.toString())) {
                        // Removal happens only after isRegistered succeeds, so removeFromRegistry
                        // is never called for a missing key.
                        IllegalEasyMoh.ILLEGALITY_REGISTRY.removeFromRegistry(location.toString());
                        player.m_213846_(Component.m_237115_("illegaleasymoh.messages.commands.responses.removesuccess"));
                        return 1;
                    }
                    player.m_213846_(Component.m_237115_("illegaleasymoh.messages.commands.responses.notregistered"));
                    // Reached only when the item was not registered; the registry is left
                    // unchanged.
                    return -1;
                })
        );
    }
}
