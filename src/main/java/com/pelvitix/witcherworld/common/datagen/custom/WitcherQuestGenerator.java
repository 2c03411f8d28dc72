/*
 * Collects quests from four static maps of quest suppliers and registers each one under its path
 * in the witcherworld namespace, for the parent provider to write.
 */
package com.pelvitix.witcherworld.common.datagen.custom;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;
import com.pelvitix.witcherworld.core.registry.quests.OldBloodPath;
import com.pelvitix.witcherworld.core.registry.quests.SorcererPath;
import com.pelvitix.witcherworld.core.registry.quests.WitcherPath;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class WitcherQuestGenerator extends WitcherQuestProvider {
    public WitcherQuestGenerator(PackOutput gen, CompletableFuture<HolderLookup.Provider> registries, String modId, ExistingFileHelper helper) {
        super(gen, registries, modId, helper);
    }

    @Override
    public void registerWitcherQuests() {

        // Only the key's path is kept and addQuest adds the witcherworld prefix again. Because the
        // maps are read in this order, a quest from a later map with the same path replaces an
        // earlier one. Each supplier's get runs once per registration pass.
        for(Map.Entry<ResourceLocation, Supplier<Quest>> quest : QuestRegistry.baseQuests.entrySet()) {
            addQuest(quest.getKey().getPath(), quest.getValue().get());
        }

        for(Map.Entry<ResourceLocation, Supplier<Quest>> quest : WitcherPath.witcherQuests.entrySet()) {
            addQuest(quest.getKey().getPath(), quest.getValue().get());
        }

        for(Map.Entry<ResourceLocation, Supplier<Quest>> quest : SorcererPath.sorcererQuests.entrySet()) {
            addQuest(quest.getKey().getPath(), quest.getValue().get());
        }

        for(Map.Entry<ResourceLocation, Supplier<Quest>> quest : OldBloodPath.oldbloodQuests.entrySet()) {
            addQuest(quest.getKey().getPath(), quest.getValue().get());
        }
    }
}
