/*
 * Global loot modifier that, for the vanilla drowned entity loot table only, may append a drowner
 * brain stack to the drops. CODEC carries only the conditions read by codecStart. codec() returns
 * the memoized instance, so one codec object is shared.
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

public class DrownedModifier extends LootModifier {
    public static final Supplier<MapCodec<DrownedModifier>> CODEC = Suppliers.memoize(() -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, DrownedModifier::new)));

    protected DrownedModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {

        // Matched against the queried table id, so this modifier adds nothing to any other table
        // even when its conditions pass.
        if (context.getQueriedLootTableId().equals(ResourceLocation.parse("minecraft:entities/drowned"))) {

            Random random = new Random();

            // About a 40% chance, drawn from the loot context's random. The item count below comes
            // instead from the separate java.util.Random created above.
            if (context.getRandom().nextFloat() <= 0.4) {
                ItemStack toAdd = new ItemStack(ItemRegistry.DROWNER_BRAIN.get(), random.nextInt(2));

                generatedLoot.add(toAdd);
            }
        }

        // The incoming list is returned, with at most one stack appended.
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
