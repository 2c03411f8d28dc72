/*
 * Defines a Brigadier command argument that picks a quest from the quest registry held in the
 * source's registry access, rather than from a static list. Parsing accepts any well-formed id.
 * Suggestions list only the quest keys in the witcherworld namespace. getQuests resolves the
 * parsed id in the same registry and throws a translated command error when no quest is registered
 * under it.
 */
package com.pelvitix.witcherworld.common.command;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.bjornlib.registry.QuestRegistry;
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

public class QuestArgument implements ArgumentType<ResourceLocation> {
    private static final Collection<String> EXAMPLES = Stream.of(
            ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_1"),
            ResourceLocation.fromNamespaceAndPath("witcherworld", "test")
    ).map(ResourceLocation::toString).collect(Collectors.toList());
    /**
     * The unmatched id is passed as the argument of the "argument.quest.invalid" translation.
     */
    private static final DynamicCommandExceptionType ERROR_INVALID_VALUE = new DynamicCommandExceptionType(value -> Component.translatableEscape("argument.quest.invalid", value));


    /**
     * Checks syntax only, so an id for an unregistered quest still parses and is rejected by
     * getQuests.
     */
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return ResourceLocation.read(reader);
    }

    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // The namespace filter hides quests from other namespaces in tab completion. getQuests
        // still accepts such an id when it is typed in full.
        return context.getSource() instanceof SharedSuggestionProvider sharedsuggestionprovider
                ?  SharedSuggestionProvider.suggestResource(sharedsuggestionprovider.registryAccess().registryOrThrow(QuestRegistry.QUEST_REGISTRY).keySet().stream().filter(id -> "witcherworld".equals(id.getNamespace())).collect(Collectors.toList()), builder)
                : Suggestions.empty();
    }

    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    public static QuestArgument quests() {
        return new QuestArgument();
    }

    /**
     * Looks the quest up on each call in the registry reached through the command source, so this
     * always reads the registry that source currently exposes.
     */
    public static Quest getQuests(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ResourceLocation resourcelocation = context.getArgument(name, ResourceLocation.class);
        // registryOrThrow throws when the quest registry is absent from the registry access; get
        // returns null for an id with no quest, and that null is handled below.
        Quest quest = context.getSource().registryAccess().registryOrThrow(QuestRegistry.QUEST_REGISTRY).get(resourcelocation);
        if (quest == null) {
            throw ERROR_INVALID_VALUE.create(resourcelocation);
        } else {
            return quest;
        }
    }
}
