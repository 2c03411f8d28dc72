/*
 * Sword tier whose durability is looked up by name in weapon stats read from JSON, while speed,
 * damage bonus, level, enchantability and the block tag are fixed values. The repair item is set
 * once at construction and falls back to the registered silver ingot when none is given.
 */
package com.pelvitix.witcherworld.common.item.sword;

import com.pelvitix.witcherworld.core.data.WeaponsStatsJsonReader;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class WitcherSwordTier implements Tier {
    private final String name;
    private final Item repair;

    public WitcherSwordTier(String name, Item repair) {
        this.name = name;
        // A null repair item is replaced by the silver ingot, so a tier can be built without
        // naming one.
        if (repair == null) {
            this.repair = ItemRegistry.SILVER_INGOT.get().asItem();
        } else {
            this.repair = repair;
        }
    }

    @Override
    public int getUses() {
        // Read on each call rather than cached, so it reflects whatever stats are loaded for this
        // name at call time.
        return WeaponsStatsJsonReader.get(this.name).MaxUses;
    }

    @Override
    public float getSpeed() {
        return -1;
    }

    @Override
    public float getAttackDamageBonus() {
        return 0;
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return BlockTags.INCORRECT_FOR_IRON_TOOL;
    }

    public int getLevel() {
        return -1;
    }

    @Override
    public int getEnchantmentValue() {
        return 2;
    }

    @Override
    public Ingredient getRepairIngredient() {
        return Ingredient.of(new ItemStack(this.repair, 1));
    }
}
