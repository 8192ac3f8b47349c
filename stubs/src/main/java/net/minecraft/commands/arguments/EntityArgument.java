// Stand-in for Minecraft's EntityArgument: a player's name, found among the server's players when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_().m_20194_().player;
        if (player == null || !player.m_7755_().getString().equals(context.getArgument(name, String.class))) {
            throw new CommandSyntaxException("No player was found", null);
        }
        return player;
    }

    @Override
    public String parse(StringReader reader) {
        // Reads a bare word; Minecraft's parses names and @ selectors into an entity selector.
        return reader.readUnquotedString();
    }
}
