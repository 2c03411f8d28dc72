/*
 * Closed set of dialogue-entry conditions: canBeShown decides per player on the client, and
 * jumpToNext comes from the record component.
 */
package com.pelvitix.witcherworld.core.dialogue.conditions;

import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public sealed interface IDialogueEntryCondition permits FactionCondition, QuestUnlockedCondition, QuestCompletedCondition {
    @OnlyIn(Dist.CLIENT)
    boolean canBeShown(Player player);
    boolean jumpToNext();
}
