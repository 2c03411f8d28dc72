/*
 * Defines a Brigadier command argument that reads a namespaced id and suggests item ids of recipes
 * needing a diagram. Parsing only checks id syntax. Suggestions are built fresh on each request
 * from WitcherRecipesRegistry.AllRecipes: recipes are filtered with requiresDiagram, then each is
 * mapped to the registry key of its output item. getDiagram returns the parsed id as a plain
 * string and does not check it against that recipe list.
 */
package com.pelvitix.witcherworld.common.command;

import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;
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
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class DiagramArgument implements ArgumentType<ResourceLocation> {
    private static final Collection<String> EXAMPLES = Stream.of(
            ResourceLocation.fromNamespaceAndPath("witcherworld", "enhanced_vampire_oil"),
            ResourceLocation.fromNamespaceAndPath("witcherworld", "enhanced_specter_oil")
    ).map(ResourceLocation::toString).collect(Collectors.toList());
    private static final DynamicCommandExceptionType ERROR_INVALID_VALUE = new DynamicCommandExceptionType(value -> Component.translatable("argument.diagram.invalid", value));

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        // Any well-formed id is accepted here, including ones that match no diagram recipe, so
        // later code must handle unknown values.
        return ResourceLocation.read(reader);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Suggestions are offered only when the source can share suggestions; otherwise an empty
        // result completes at once. Each suggestion is an item registry key rather than a recipe
        // id, so a recipe making the item witcherworld:enhanced_vampire_oil is suggested under
        // that item id.
        return context.getSource() instanceof SharedSuggestionProvider
                ? SharedSuggestionProvider.suggestResource(WitcherRecipesRegistry.AllRecipes.stream().filter(WitcherRecipesRegistry::requiresDiagram).map(recipe -> BuiltInRegistries.ITEM.getKey(recipe.getItem().getItem())).collect(Collectors.toList()), builder)
                : Suggestions.empty();
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    public static DiagramArgument diagrams() {
        return new DiagramArgument();
    }


    public static String getDiagram(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ResourceLocation resourcelocation = context.getArgument(name, ResourceLocation.class);
        // The string keeps the namespace, for example "witcherworld:enhanced_vampire_oil".
        return resourcelocation.toString();
    }
}
