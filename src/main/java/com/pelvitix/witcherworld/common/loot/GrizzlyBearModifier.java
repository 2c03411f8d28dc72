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

/**
 * Global loot modifier that adds bear hide, and sometimes bear fat, to the grizzly bear entity
 * loot table it checks for. CODEC carries only the codecStart conditions, and codec() returns the
 * memoized instance.
 */
public class GrizzlyBearModifier extends LootModifier {
    public static final Supplier<MapCodec<GrizzlyBearModifier>> CODEC = Suppliers.memoize(() -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, GrizzlyBearModifier::new)));

    protected GrizzlyBearModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {

        // Only this table id triggers the additions; every other table passes through unchanged.
        if (context.getQueriedLootTableId().equals(ResourceLocation.parse("alexsmobs:entities/grizzly_bear"))){

            Random random = new Random();

            // The hide stack is added on every matching drop with no chance roll. Its count comes
            // from a java.util.Random separate from the loot context's random.
            ItemStack toAdd = new ItemStack(ItemRegistry.BEAR_HIDE.get(), random.nextInt(2));

            generatedLoot.add(toAdd);

            // About half of matching drops also get a fat stack. The chance uses the context's
            // random, while the count again uses the local Random.
            if (context.getRandom().nextFloat() <= 0.5){
                ItemStack toAdd2 = new ItemStack(ItemRegistry.BEAR_FAT.get(), random.nextInt(3));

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
