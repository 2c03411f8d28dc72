/*
 * Adds extra monster-part and mutagen drops to loot tables whose id ends in the id of an entity
 * type registered in the monster category. NeoForge decodes the modifier through CODEC and tests
 * the inherited conditions. doApply then rolls a chain that adds at most one of five monster
 * items, followed by an independent 5% roll for one lesser mutagen. Other loot tables pass through
 * unchanged.
 */
package com.pelvitix.witcherworld.common.loot;

import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.google.common.base.Suppliers;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class MonsterModifier extends LootModifier {
    /**
     * Memoized, so the codec is built once on the first get. It reads only the shared condition
     * list through codecStart and hands it to the constructor.
     */
    public static final Supplier<MapCodec<MonsterModifier>> CODEC = Suppliers.memoize(()
            -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, MonsterModifier::new)));

    protected MonsterModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        //the last path segment of the loot table id is taken as the entity type id
        String[] words = context.getQueriedLootTableId().getPath().split("/");
        // The id is rebuilt from the table's namespace and its final path segment, so
        // "minecraft:entities/zombie" checks "minecraft:zombie". The key is confirmed present
        // before get, so the category is read from that registered type.
        if (BuiltInRegistries.ENTITY_TYPE.keySet().contains(ResourceLocation.fromNamespaceAndPath(context.getQueriedLootTableId().getNamespace(), words[words.length - 1]))
                && BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath(context.getQueriedLootTableId().getNamespace(), words[words.length - 1])).getCategory() == MobCategory.MONSTER
        ) {
            // Each branch draws a fresh float, so a later item only gets its chance after every
            // earlier roll fails. For example, blood lands about 0.97 × 0.04 ≈ 3.9% of the time.
            // When all five rolls fail, nothing is added.
            if (context.getRandom().nextFloat() <= 0.03) {
                ItemStack toAdd = new ItemStack(ItemRegistry.POWDERED_MONSTER_TISSUE.get(), 1);
                generatedLoot.add(toAdd);
            } else if (context.getRandom().nextFloat() <= 0.04) {
                ItemStack toAdd = new ItemStack(ItemRegistry.MONSTER_BLOOD.get(), 1);
                generatedLoot.add(toAdd);
            } else if (context.getRandom().nextFloat() <= 0.04) {
                ItemStack toAdd = new ItemStack(ItemRegistry.MONSTER_ESSENCE.get(), 1);
                generatedLoot.add(toAdd);
            } else if (context.getRandom().nextFloat() <= 0.08) {
                ItemStack toAdd = new ItemStack(ItemRegistry.MONSTER_CLAW.get(), 1);
                generatedLoot.add(toAdd);
            } else if (context.getRandom().nextFloat() <= 0.08) {
                ItemStack toAdd = new ItemStack(ItemRegistry.MONSTER_TOOTH.get(), 1);
                generatedLoot.add(toAdd);
            }

            // This roll is separate from the chain above, so one drop can hold both a monster part
            // and a mutagen.
            double probability = 0.05;
            if (context.getRandom().nextDouble() < probability) {
                ItemStack[] elements = {
                        new ItemStack(ItemRegistry.LESSER_BLUE_MUTAGEN.get()),
                        new ItemStack(ItemRegistry.LESSER_GREEN_MUTAGEN.get()),
                        new ItemStack(ItemRegistry.LESSER_RED_MUTAGEN.get())
                };
                // nextInt(3) picks index 0 to 2, giving each colour a third of the 5%.
                generatedLoot.add(elements[context.getRandom().nextInt(elements.length)]);
            }
        }
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
