/*
 * Builds the "edit" branch of the iem command, with the same item, category and message arguments
 * as add. It works the other way round from add: it refuses items not yet in the registry and
 * otherwise passes editRegistry a new category with the number and label from getLevelByNumber and
 * the typed message. It returns 1 after an edit and -1 when the item is not registered.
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

//edits the configuration of an existing item in the registry
public class EditCategoyCommand {
    public static ArgumentBuilder<CommandSourceStack, ?> register(CommandBuildContext ctx) {
        System.out.println("Registering command");
        // As in add, only the full form with item, category and message has an executes, so every
        // argument must be given.
        return Commands.m_82127_("edit").requires((cmdCtx) -> cmdCtx.m_6761_(2)).then(
                Commands.m_82129_("item", ItemArgument.m_235279_(ctx)).then(
                        Commands.m_82129_("category", IntegerArgumentType.integer()).then(
                                Commands.m_82129_("message", StringArgumentType.string()).executes(command -> {
                                    //Get item
                                    Item item = ItemArgument.m_120963_(command, "item")
                                            .m_120979_();
                                    //compare with the registry
                                    ResourceLocation location = item.m_204114_().m_205785_()
                                            .m_135782_();
                                    ServerPlayer player = command.getSource().m_81375_();
                                    // editRegistry is reached only for keys that isRegistered
                                    // accepts, so edit never creates a new entry.
                                    if (!IllegalEasyMoh.ILLEGALITY_REGISTRY.isRegistered(location.toString())) {
                                        player.m_213846_(Component.m_237115_("illegaleasymoh.messages.commands.responses.notregistered"));
                                        // Returns -1 and changes nothing.
                                        return -1;
                                    }
                                    //Need to validate integer
                                    IllegalityCategory iCategory = IllegalityRegistry.getLevelByNumber(IntegerArgumentType.getInteger(command, "category"));
                                    // The typed message replaces the level's own message, while
                                    // the number and label come from getLevelByNumber.
                                    IllegalityCategory newCategory = new IllegalityCategory(iCategory.getCategory(), iCategory.getLabel(), Component.m_237113_(StringArgumentType.getString(command, "message")));
                                    //Update the registry
                                    //Player message notification
                                    IllegalEasyMoh.ILLEGALITY_REGISTRY.editRegistry(location.toString(), newCategory);
                                    // After a successful edit the player is sent the component for
                                    // the addsuccess key.
                                    player.m_213846_(Component.m_237115_("illegaleasymoh.messages.commands.responses.addsuccess"));
                                    return 1;
                                })
                        )
                )
        );
    }
}
