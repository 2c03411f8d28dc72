// Stand-in for Brigadier 1.3 com.mojang.brigadier.CommandDispatcher: only what WitcherWorld uses.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the command tree, parses a typed line against it and runs the command found. */
public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown command"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));

    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        Attempt<S> attempt = new Attempt<>();
        int start = command.getCursor();
        // A leading slash is skipped here; Brigadier's own dispatcher leaves it in the input.
        if (command.canRead() && command.peek() == '/') {
            command.skip();
        }
        walk(root, command, source, new LinkedHashMap<>(), attempt);
        CommandContext<S> context = attempt.command == null ? null
                : new CommandContext<>(source, command.getString().substring(start), attempt.arguments, attempt.command);
        CommandSyntaxException error = null;
        if (context == null) {
            error = attempt.error != null ? attempt.error
                    : attempt.matchedAny ? UNKNOWN_ARGUMENT.createWithContext(command) : UNKNOWN_COMMAND.createWithContext(command);
        }
        return new ParseResults<>(context, command, error);
    }

    private static final class Attempt<S> {
        com.mojang.brigadier.Command<S> command;
        Map<String, Object> arguments;
        CommandSyntaxException error;
        boolean matchedAny;
    }

    /** Depth-first: the first path of usable nodes that consumes the whole line and ends on a command wins. */
    private boolean walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args, Attempt<S> attempt) {
        // Brigadier instead parses every usable child, taking only a matching literal when one
        // exists, and keeps the best result rather than the first full match.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            StringReader r = new StringReader(reader);
            Map<String, Object> a = new LinkedHashMap<>(args);
            try {
                if (child instanceof LiteralCommandNode<S> literal) {
                    String word = literal.getLiteral();
                    if (!r.canRead(word.length()) || !r.getString().startsWith(word, r.getCursor())) {
                        continue;
                    }
                    r.setCursor(r.getCursor() + word.length());
                    if (r.canRead() && r.peek() != ' ') {
                        continue;
                    }
                } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    a.put(argument.getName(), argument.getType().parse(r));
                    if (r.canRead() && r.peek() != ' ') {
                        throw EXPECTED_SEPARATOR.createWithContext(r);
                    }
                }
            } catch (CommandSyntaxException e) {
                if (attempt.error == null) {
                    attempt.error = e;
                }
                continue;
            }
            attempt.matchedAny = true;
            // A redirect only changes where the walk goes on; Brigadier also forks the context
            // into a child context for the target.
            CommandNode<S> next = child.getRedirect() != null ? child.getRedirect() : child;
            if (!r.canRead()) {
                if (child.getCommand() != null) {
                    attempt.command = child.getCommand();
                    attempt.arguments = a;
                    return true;
                }
                continue;
            }
            r.skip();
            if (walk(next, r, source, a, attempt)) {
                return true;
            }
        }
        return false;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getException() != null) {
            throw parse.getException();
        }
        CommandContext<S> context = parse.getContext();
        // Only this one command runs; Brigadier's execute also follows redirects and forks through
        // child contexts.
        return context.getCommand().run(context);
    }
}
