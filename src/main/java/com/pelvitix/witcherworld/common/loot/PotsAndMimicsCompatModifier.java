/*
 * Replaces the loot of three treasure pot block tables in the pots_and_mimics namespace with a
 * stack of coins on a chance roll. The table id is compared with each of the three in turn. An id
 * matches at most one, so a single roll happens per drop, and on success the pot's own loot is
 * discarded. Tables from any other source return the loot untouched.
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

public class PotsAndMimicsCompatModifier extends LootModifier {
    /**
     * Uses the same memoized codec, which carries only the inherited conditions.
     */
    public static final Supplier<MapCodec<PotsAndMimicsCompatModifier>> CODEC = Suppliers.memoize(()
            -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, PotsAndMimicsCompatModifier::new)));

    protected PotsAndMimicsCompatModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        //see if the loot table is the treasure_pot file
        if (context.getQueriedLootTableId().equals(ResourceLocation.parse("pots_and_mimics:blocks/treasure_pot"))) {

            //17% chance of dropping from treasure pot
            if (context.getRandom().nextFloat() <= 0.17) {
                // The range's upper bound is exclusive, so this stack holds exactly 2 coins.
                ItemStack itemStack = new ItemStack(ItemRegistry.COINS.get(), context.getRandom().nextInt(2,3));
                // Clearing first makes the coins replace, rather than join, whatever the pot table
                // produced.
                generatedLoot.clear();
                generatedLoot.add(itemStack);
            }

        }

        //see if the loot table is the nether_treasure_pot file
        if (context.getQueriedLootTableId().equals(ResourceLocation.parse("pots_and_mimics:blocks/nether_treasure_pot"))) {

            //19% chance of dropping from nether treasure pot
            if (context.getRandom().nextFloat() <= 0.19) {
                // With the exclusive upper bound, this gives exactly 4 coins.
                ItemStack itemStack = new ItemStack(ItemRegistry.COINS.get(), context.getRandom().nextInt(4,5));
                generatedLoot.clear();
                generatedLoot.add(itemStack);
            }
        }

        //see if the loot table is the end_treasure_pot file
        if (context.getQueriedLootTableId().equals(ResourceLocation.parse("pots_and_mimics:blocks/end_treasure_pot"))) {

            //22% chance of dropping from end_treasure_pot
            if (context.getRandom().nextFloat() <= 0.22) {
                // Draws 8 to 12 coins, the only pot tier whose count varies.
                ItemStack itemStack = new ItemStack(ItemRegistry.COINS.get(), context.getRandom().nextInt(8,13));
                generatedLoot.clear();
                generatedLoot.add(itemStack);
            }
        }

        // On a failed roll, or for a non-matching table, the generated loot comes back as
        // produced.
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
