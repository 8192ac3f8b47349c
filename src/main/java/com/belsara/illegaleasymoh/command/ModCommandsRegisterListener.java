/*
 * Registers the "iem" command root with Brigadier when Forge fires RegisterCommandsEvent. The add,
 * remove and edit subcommands receive the event's build context, which their item arguments need,
 * while the inventory check needs none.
 */
package com.belsara.illegaleasymoh.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.belsara.illegaleasymoh.IllegalEasyMoh;
import com.belsara.illegaleasymoh.command.commands.AddToRegistryCommand;
import com.belsara.illegaleasymoh.command.commands.CheckInventoryCommand;
import com.belsara.illegaleasymoh.command.commands.EditCategoyCommand;
import com.belsara.illegaleasymoh.command.commands.RemoveFromRegistryCommand;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listening on the FORGE bus lets the static listen method receive RegisterCommandsEvent without
 * an instance.
 */
@Mod.EventBusSubscriber(modid = IllegalEasyMoh.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModCommandsRegisterListener {
    /**
     * Listens `RegisterCommandEvent`,
     * gets the command dispatcher, and registers the "iem" commands there
     *
     * @param event the command registration event
     */
    @SubscribeEvent
    public static void listen(RegisterCommandsEvent event) {
        event.getDispatcher().register(LiteralArgumentBuilder.<CommandSourceStack>literal("iem")
                .then(AddToRegistryCommand.register(event.getBuildContext()))
                .then(RemoveFromRegistryCommand.register(event.getBuildContext()))
                .then(EditCategoyCommand.register(event.getBuildContext()))
                .then(CheckInventoryCommand.register())
                .executes((command) -> {
                    // Running bare "/iem" with no subcommand does nothing and returns 0.
                    return 0;
                })
        );
    }
}
