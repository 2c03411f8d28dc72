// Stand-in for Brigadier 1.3 com.mojang.brigadier.context.CommandContext: only what WitcherWorld uses.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import java.util.Map;

/** What a parsed command line gives its command: the source, the input and the parsed arguments by name. */
public class CommandContext<S> {
    /**
     * Byte, short and char are missing, unlike Brigadier's map, so asking for them by primitive
     * class fails here.
     */
    private static final Map<Class<?>, Class<?>> PRIMITIVES = Map.of(int.class, Integer.class, long.class, Long.class,
            float.class, Float.class, double.class, Double.class, boolean.class, Boolean.class);

    private final S source;
    private final String input;
    /**
     * Values are kept bare, not as Brigadier's ParsedArgument.
     */
    private final Map<String, Object> arguments;
    private final Command<S> command;

    public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
        this.command = command;
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    public Command<S> getCommand() {
        return command;
    }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object result = arguments.get(name);
        Class<?> boxed = PRIMITIVES.getOrDefault(clazz, clazz);
        if (!boxed.isInstance(result)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + result.getClass().getSimpleName() + ", not " + clazz);
        }
        return (V) result;
    }
}
