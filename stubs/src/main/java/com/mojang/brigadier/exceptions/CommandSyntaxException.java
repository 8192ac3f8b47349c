// Stand-in for Brigadier's CommandSyntaxException: a message and where in the line it arose.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, StringReader reader) {
        super(message);
        this.input = reader == null ? null : reader.getString();
        this.cursor = reader == null ? -1 : reader.getCursor();
    }

    /** The line up to the error, as the game shows it under the message, or null. */
    public String getContext() {
        if (input == null) {
            return null;
        }
        int start = Math.max(0, cursor - 10);
        return (start > 0 ? "..." : "") + input.substring(start, cursor) + "<--[HERE]";
    }
}
