/*
 * Declares the mod's dialogues as data, and each addDialogue call here becomes one JSON file
 * written by the parent provider's run.
 */
package com.pelvitix.witcherworld.common.datagen.custom;

import com.pelvitix.witcherworld.core.dialogue.Dialogue;
import com.pelvitix.witcherworld.core.dialogue.conditions.QuestCompletedCondition;
import com.pelvitix.witcherworld.core.dialogue.conditions.QuestUnlockedCondition;
import com.pelvitix.witcherworld.core.dialogue.entries.QuestEntry;
import com.pelvitix.witcherworld.core.dialogue.entries.TextEntry;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class WitcherDialogueGenerator extends WitcherDialogueProvider {
    /**
     * Passes every argument straight to the parent; the registries future decides when the parent
     * starts writing files.
     */
    public WitcherDialogueGenerator(PackOutput gen, CompletableFuture<HolderLookup.Provider> registries, String modId, ExistingFileHelper helper) {
        super(gen, registries, modId, helper);
    }

    @Override
    public void registerWitcherDialogues() {
        // Each Dialogue's id repeats the path given to addDialogue, and both use the witcherworld
        // namespace, so the file name and the encoded id agree.
        addDialogue("peasant_1_dialogue",
                new Dialogue(ResourceLocation.fromNamespaceAndPath("witcherworld","peasant_1_dialogue"), List.of(
                        new TextEntry("Helloo!",List.of())
                ))
        );
        // A dialogue may hold several text entries, and they stay in the order listed because
        // List.of keeps order.
        addDialogue("auto_dialogue",
                new Dialogue(ResourceLocation.fromNamespaceAndPath("witcherworld","auto_dialogue"), List.of(
                        new TextEntry("Text 1!",List.of()),
                        new TextEntry("Text 2!",List.of())
                ))
        );
        addDialogue("testo",
                new Dialogue(ResourceLocation.fromNamespaceAndPath("witcherworld","testo"), List.of(
                        new TextEntry("Hooo Hoooo!",List.of())
                ))
        );
        // A dialogue with zero entries is still encoded and written as its own file.
        addDialogue("empty",
                new Dialogue(ResourceLocation.fromNamespaceAndPath("witcherworld","empty"), List.of(
                ))
        );
        // Every entry here carries a condition on the witcher_path_1 quest, and the quest entry
        // points at that same quest by id. Bye! and Thanksss <3! use the same condition class and
        // quest and differ only in the first boolean argument.
        addDialogue("example_dialogue",
                new Dialogue(ResourceLocation.fromNamespaceAndPath("witcherworld","example_dialogue"), List.of(
                        new TextEntry("Hello there!", List.of(
                                new QuestCompletedCondition(ResourceLocation.fromNamespaceAndPath("witcherworld","witcher_path_1"),false,true)
                                )),
                                new QuestEntry("Do you accept the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest the quest?",
                                        ResourceLocation.fromNamespaceAndPath("witcherworld","witcher_path_1"), List.of(
                                        new QuestUnlockedCondition(ResourceLocation.fromNamespaceAndPath("witcherworld","witcher_path_1"),false,true)
                                        )),
                        new TextEntry("Bye!",List.of(
                                new QuestCompletedCondition(ResourceLocation.fromNamespaceAndPath("witcherworld","witcher_path_1"),false,true)
                        )),
                        new TextEntry("Thanksss <3!",List.of(
                                new QuestCompletedCondition(ResourceLocation.fromNamespaceAndPath("witcherworld","witcher_path_1"),true,true)
                        ))
                ))
        );

    }
}
