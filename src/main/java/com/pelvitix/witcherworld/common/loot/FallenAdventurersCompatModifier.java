/*
 * Global loot modifier that adds coins to the skeleton block loot tables listed in doApply. The
 * loot list passes through untouched unless the queried table id matches one of those tables and a
 * 27% roll succeeds. In that case one coin stack is appended, its size set by a second roll. All
 * randomness comes from the loot context's RandomSource, and codec() returns the memoized CODEC,
 * which carries only the conditions from codecStart.
 */
package com.pelvitix.witcherworld.common.loot;

import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.google.common.base.Suppliers;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class FallenAdventurersCompatModifier extends LootModifier {

    public static final Supplier<MapCodec<FallenAdventurersCompatModifier>> CODEC = Suppliers.memoize(() -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, FallenAdventurersCompatModifier::new)));


    protected FallenAdventurersCompatModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {

        // The id checks and the 27% roll are joined by &&, so the roll is drawn from the context's
        // random only when the table matches. Any table outside the list returns the loot
        // unchanged.
        if ((
                context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/acrobat_skeleton"))  ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/basic_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/basic_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/corrupted_skeleton"))   ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/duelist_skeleton"))    ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/dungeon_crawler_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/fungus_gatherer_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/lucky_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/mushroomer_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/quicksand_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/rookie_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/thief_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/unsaved_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/waterdrop_skeleton")) ||
                        context.getQueriedLootTableId().equals(ResourceLocation.parse("realmrpg_skeletons:blocks/webbed_skeleton"))
        ) && context.getRandom().nextFloat() <= 0.27){

            ItemStack itemStack;

            // About a quarter of successful drops get the large stack: nextInt(8, 14) excludes its
            // upper bound, giving 8 to 13 coins.
            if (context.getRandom().nextFloat() <= 0.25){
                itemStack = new ItemStack(ItemRegistry.COINS.get(), context.getRandom().nextInt(8, 14));
            }

            else {
                // The remaining drops use nextInt(2, 7), giving 2 to 6 coins. Overall, a matching
                // table adds the large stack about 0.27 × 0.25 ≈ 6.75% of the time.
                itemStack = new ItemStack(ItemRegistry.COINS.get(), context.getRandom().nextInt(2, 7));
            }

            // Appended to the existing loot rather than replacing it, so the table's own drops
            // stay.
            generatedLoot.add(itemStack);
        }

        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
