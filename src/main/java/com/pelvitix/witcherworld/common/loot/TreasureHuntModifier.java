/*
 * Adds quest treasure rewards when a player-triggered loot table matches one listed by a pending
 * treasure hunt step. The player's active quest attachment supplies its next pending steps. The
 * tables of each TreasureHuntStep are compared with the queried table id, and each match gets its
 * own chance roll. A successful roll appends the step's rewards and sends the player a completion
 * packet.
 */
package com.pelvitix.witcherworld.common.loot;

import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.quest.treasureshunt.TreasureHuntStep;
import com.pelvitix.witcherworld.common.quest.treasureshunt.TreasureTable;
import com.pelvitix.witcherworld.core.networking.TreasureHuntCompletePacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.google.common.base.Suppliers;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;
import net.neoforged.neoforge.network.PacketDistributor;

public class TreasureHuntModifier extends LootModifier {
    public static final Supplier<MapCodec<TreasureHuntModifier>> CODEC = Suppliers.memoize(()
            -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, TreasureHuntModifier::new)));

    protected TreasureHuntModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }


    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // When the this-entity parameter is absent or is not a player, the loot is returned
        // unchanged.
        if(context.getParamOrNull(LootContextParams.THIS_ENTITY) instanceof Player player) {
            Quest quest = player.getData(AttachmentsRegistry.ACTIVE_QUEST);
            List<QuestStep> steps = quest.getNextPendingSteps(player);

            for(QuestStep step : steps) {
                if(step instanceof TreasureHuntStep treasureHuntStep) {

                    for (TreasureTable table : treasureHuntStep.getLootTables()) {
                        // Matching is checked per table entry, so a step that lists the same id
                        // twice rolls twice and can add its rewards twice.
                        if(context.getQueriedLootTableId().equals(table.lootTable())) {
                            // The rewards are added as copies, so the stacks stored on the step
                            // are never handed out as loot themselves.
                            if(BjornLibUtil.probably(table.chance())) {
                                // Each success adds copies of the full reward set and notifies
                                // the player with the table id.
                                treasureHuntStep.getTreasureRewards().forEach(reward -> generatedLoot.add(reward.copy()));
                                // The cast requires the player to be a ServerPlayer. The table id
                                // is sent as its string form.
                                PacketDistributor.sendToPlayer((ServerPlayer) player, new TreasureHuntCompletePacket(table.lootTable().toString()));
                            }
                        }
                    }
                }
            }
        }

        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
