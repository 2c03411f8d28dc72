/*
 * Adds wolf drops to the vanilla wolf loot table: 0 or 1 dog tallow on every drop, plus an
 * independent 40% chance of one wolf's liver. Other tables pass through unchanged.
 */
package com.pelvitix.witcherworld.common.loot;

import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.google.common.base.Suppliers;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class WolfModifier extends LootModifier {
    public static final Supplier<MapCodec<WolfModifier>> CODEC = Suppliers.memoize(()
            -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, WolfModifier::new)));

    protected WolfModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        if (context.getQueriedLootTableId().equals(ResourceLocation.parse("minecraft:entities/wolf"))) {
            // The tallow count comes from a new java.util.Random on each call, not from the
            // context's random source, so it does not follow the loot seed.
            Random random = new Random();
            // nextInt(2) gives 0 or 1. With 0, the stack holds no items and counts as empty, yet
            // it is still added to the list.
            ItemStack toAdd = new ItemStack(ItemRegistry.DOG_TALLOW.get(), random.nextInt(2));
            generatedLoot.add(toAdd);

            //40% chance of wolf liver
            if (context.getRandom().nextFloat() <= 0.4) {
                ItemStack toAdd2 = new ItemStack(ItemRegistry.WOLFS_LIVER.get(), 1);
                generatedLoot.add(toAdd2);
            }
        }
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
