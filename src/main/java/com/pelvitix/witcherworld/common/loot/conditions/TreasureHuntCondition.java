/*
 * A loot-table predicate that passes only when the chosen context entity is a player whose active
 * quest is real and has a TreasureHuntStep among its next pending steps. The record holds just the
 * entity target, which the codec reads from the "entity" field, and the condition reports the type
 * registered as QUEST_CONDITION. Every other case returns false: a missing or non-player entity, a
 * null quest, or a quest whose id is EMPTY.
 */
package com.pelvitix.witcherworld.common.loot.conditions;

import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.quest.treasureshunt.TreasureHuntStep;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.LootItemConditionRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;
import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public record TreasureHuntCondition(LootContext.EntityTarget entityTarget) implements LootItemCondition {
    public static final MapCodec<TreasureHuntCondition> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(LootContext.EntityTarget.CODEC.fieldOf("entity").forGetter(TreasureHuntCondition::entityTarget))
                    .apply(instance, TreasureHuntCondition::new)
    );

    @Override
    public LootItemConditionType getType() {
        return LootItemConditionRegistry.QUEST_CONDITION.get();
    }

    @Override
    public Set<LootContextParam<?>> getReferencedContextParams() {
        // Declaring the target's parameter lets loot-table validation check that the table's
        // context type supplies that entity.
        return ImmutableSet.of(this.entityTarget.getParam());
    }

    @Override
    public boolean test(LootContext context) {
        // A null parameter fails the instanceof test too, so a missing entity falls through to
        // false.
        if (context.getParamOrNull(this.entityTarget.getParam()) instanceof Player player) {

            Quest activeQuest = player.getData(AttachmentsRegistry.ACTIVE_QUEST);
            if(activeQuest != null){
                // A quest slot holding the EMPTY id counts as no quest, the same as a null
                // attachment.
                if(!activeQuest.id.equals(QuestRegistry.EMPTY)){
                    // One matching step is enough: if the pending steps are a kill step and a
                    // treasure hunt step, the filtered list has one entry and the condition
                    // passes.
                    List<QuestStep> pendingStep = activeQuest.getNextPendingSteps(player).stream().filter((step) -> step instanceof TreasureHuntStep).toList();

                    return !pendingStep.isEmpty();

                }else{return false;}
            }else{ return false;}
        }else{ return false; }
    }
}
