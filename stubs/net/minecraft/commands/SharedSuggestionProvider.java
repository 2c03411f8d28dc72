// Stand-in for Minecraft 1.21.1 net.minecraft.commands.SharedSuggestionProvider: only what WitcherWorld uses.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;

public interface SharedSuggestionProvider {
    RegistryAccess registryAccess();

    /** Suggests the ids whose text (or path, for minecraft ids) starts with what was typed. */
    static CompletableFuture<Suggestions> suggestResource(Stream<ResourceLocation> resources, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        resources.forEach(id -> {
            String full = id.toString();
            if (full.startsWith(typed) || ("minecraft".equals(id.getNamespace()) && id.getPath().startsWith(typed))) {
                builder.suggest(full);
            }
        });
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> suggestResource(Iterable<ResourceLocation> resources, SuggestionsBuilder builder) {
        return suggestResource(StreamSupport.stream(resources.spliterator(), false), builder);
    }

    static CompletableFuture<Suggestions> suggest(Stream<String> strings, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        // Matching here is a plain prefix test on the whole lowercased string, so typing sword
        // does not offer iron_sword in this stub, while Minecraft also matches at the start of
        // each underscore-separated word.
        strings.filter(s -> s.toLowerCase(Locale.ROOT).startsWith(typed)).forEach(builder::suggest);
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> suggest(Iterable<String> strings, SuggestionsBuilder builder) {
        return suggest(StreamSupport.stream(strings.spliterator(), false), builder);
    }
}
