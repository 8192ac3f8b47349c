/*
 * Builds the "add" branch of the iem command: add, then item, then an integer category, then a
 * string message. Running it turns the chosen item into its location string, refuses items already
 * in the registry, and otherwise stores a category that takes its number and label from
 * getLevelByNumber and uses the typed message. It answers the player with a component built from a
 * message key and returns 1 on success or -1 on refusal.
 */
package com.belsara.illegaleasymoh.command.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.belsara.illegaleasymoh.IllegalEasyMoh;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityCategory;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityRegistry;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

public class AddToRegistryCommand {
    public static ArgumentBuilder<CommandSourceStack, ?> register(CommandBuildContext ctx) {
        System.out.println("Registering command");
        // Only the innermost "message" node has executes, so all three arguments are required;
        // "add" with just an item or item and category has nothing to run.
        // StringArgumentType.string() takes one word or a quoted phrase.
        return Commands.m_82127_("add").requires((cmdCtx) -> cmdCtx.m_6761_(2)).then(
                Commands.m_82129_("item", ItemArgument.m_235279_(ctx)).then(
                        Commands.m_82129_("category", IntegerArgumentType.integer()).then(
                                Commands.m_82129_("message", StringArgumentType.string()).executes(command -> {
                                    //Get item
                                    Item item = ItemArgument.m_120963_(command, "item").m_120979_();
                                    // location.toString() is the single key passed to both
                                    // isRegistered and addToRegistry, so the check and the insert
                                    // refer to the same entry.
                                    ResourceLocation location = item.m_204114_().m_205785_()
                                            .m_135782_();
                                    // The replies below go to the player taken from the command
                                    // source.
                                    ServerPlayer player = command.getSource().m_81375_();
                                    //Reject items that are already registered
                                    if (IllegalEasyMoh.ILLEGALITY_REGISTRY.isRegistered(location.toString())) {
                                        player.m_213846_(Component.m_237115_("illegaleasymoh.messages.commands.responses.alreadyregistered"));
                                        // Returns -1 with the registry left untouched; use edit to
                                        // change an existing entry.
                                        return -1;
                                    }
                                    //Need to validate integer
                                    IllegalityCategory iCategory = IllegalityRegistry.getLevelByNumber(IntegerArgumentType.getInteger(command, "category"));
                                    //Use the given message for the category
                                    IllegalityCategory newCategory = new IllegalityCategory(iCategory.getCategory(), iCategory.getLabel(), Component.m_237113_(StringArgumentType.getString(command, "message")));
                                    //Add to the registry
                                    //Player message notification
                                    IllegalEasyMoh.ILLEGALITY_REGISTRY.addToRegistry(location.toString(), newCategory);
                                    // The stored category has the level's number and label but
                                    // carries the message text typed into the command in place of
                                    // the level's own message.
                                    player.m_213846_(Component.m_237115_("illegaleasymoh.messages.commands.responses.addsuccess"));
                                    return 1;
                                })
                        )
                )
        );
    }
}
