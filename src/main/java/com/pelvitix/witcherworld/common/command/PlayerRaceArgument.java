/*
 * Defines a Brigadier command argument that picks a player race by its namespaced id. It follows
 * the same flow as the class argument. Parsing accepts any well-formed id, and suggestions list
 * the ids from PlayerRaceRegistry.getRacesList(). getPlayerRace then resolves the parsed id
 * through getRacesMap(), which is a separate lookup, and throws a translated command error for ids
 * with no race.
 */
package com.pelvitix.witcherworld.common.command;

import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;
import com.pelvitix.witcherworld.core.races.IPlayerRace;
import com.pelvitix.witcherworld.core.registry.PlayerRaceRegistry;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PlayerRaceArgument implements ArgumentType<ResourceLocation> {
    /**
     * The example ids come from the HUMAN and ELVE registry constants and are read once, when this
     * class is initialised.
     */
    private static final Collection<String> EXAMPLES = Stream.of( PlayerRaceRegistry.HUMAN, PlayerRaceRegistry.ELVE
    ).map(AbstractPlayerRace::getId).map(ResourceLocation::toString).collect(Collectors.toList());
    private static final DynamicCommandExceptionType ERROR_INVALID_VALUE = new DynamicCommandExceptionType(
            value -> Component.translatableEscape("argument.player_race.invalid", value));

    /**
     * Unknown race ids pass this step because it checks syntax only; getPlayerRace rejects them
     * afterwards.
     */
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return ResourceLocation.read(reader);
    }

    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Returns no suggestions when the source cannot share them. Otherwise each race in the
        // list contributes its getId value.
        return context.getSource() instanceof SharedSuggestionProvider
                ? SharedSuggestionProvider.suggestResource(PlayerRaceRegistry.getRacesList().stream().map(IPlayerRace::getId), builder)
                : Suggestions.empty();
    }

    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    public static PlayerRaceArgument playerRaces() {
        return new PlayerRaceArgument();
    }

    /**
     * Reads back the ResourceLocation stored under the given argument name; a missing race raises
     * an error rather than returning null.
     */
    public static AbstractPlayerRace getPlayerRace(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ResourceLocation resourcelocation = context.getArgument(name, ResourceLocation.class);
        // A null result from the map is the only signal that the id names no registered race.
        AbstractPlayerRace playerRace = PlayerRaceRegistry.getRacesMap().get(resourcelocation);
        if (playerRace == null) {
            throw ERROR_INVALID_VALUE.create(resourcelocation);
        } else {
            return playerRace;
        }
    }
}
