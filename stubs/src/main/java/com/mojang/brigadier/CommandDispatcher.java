// Stand-in for Brigadier's CommandDispatcher: holds the registered trees and runs a typed line through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Stores the builder and returns nothing, whereas Brigadier builds a LiteralCommandNode and
     * returns it.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Runs a line (without its slash) as the source; nodes whose requirement the source fails are not seen. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        while (true) {
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            // Takes the first child that parses up to a space or the end of the line, whereas
            // Brigadier tries every fitting child and keeps the best parse.
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.requirement.test(source)) {
                    continue;
                }
                reader.setCursor(start);
                try {
                    if (child.parse(reader, arguments) && (!reader.canRead() || reader.peek() == ' ')) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) {
                reader.setCursor(start);
                if (error != null) {
                    throw error;
                }
                throw new CommandSyntaxException(node == null ? "Unknown or incomplete command, see below for error"
                        : "Incorrect argument for command", reader);
            }
            node = next;
            if (!reader.canRead()) {
                break;
            }
            reader.skip();
            children = node.children;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", reader);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
