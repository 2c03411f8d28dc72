// Stand-in for Brigadier 1.3 com.mojang.brigadier.ParseResults: only what WitcherWorld uses.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The outcome of parsing a command line: a context ready to run, or the error that stopped it. */
public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    /**
     * Holds a single exception, unlike Brigadier's map of exceptions per node.
     */
    private final CommandSyntaxException exception;

    public ParseResults(CommandContext<S> context, StringReader reader, CommandSyntaxException exception) {
        this.context = context;
        this.reader = reader;
        this.exception = exception;
    }

    public CommandContext<S> getContext() {
        return context;
    }

    public StringReader getReader() {
        return reader;
    }

    public CommandSyntaxException getException() {
        return exception;
    }
}
