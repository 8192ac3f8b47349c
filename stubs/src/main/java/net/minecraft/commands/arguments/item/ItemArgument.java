// Stand-in for Minecraft's ItemArgument: an item id such as minecraft:diamond or diamond.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.item.Item;

public class ItemArgument implements ArgumentType<ItemInput> {
    public static ItemArgument m_235279_(CommandBuildContext context) {
        return new ItemArgument();
    }

    public static ItemInput m_120963_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String id = reader.readUnquotedString();
        // Checks only the id's form; the game also reads {} data after it and rejects unknown
        // items.
        if (!id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Invalid item id '" + id + "'", reader);
        }
        return new ItemInput(Item.byId(id));
    }
}
