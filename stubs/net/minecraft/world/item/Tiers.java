// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.Tiers: only what WitcherWorld uses.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/** The vanilla tiers that the stand-in's Items need (wooden, stone and iron tools). */
public enum Tiers implements Tier {
    WOOD(59, 2.0F, 0.0F, 15),
    STONE(131, 4.0F, 1.0F, 5),
    IRON(250, 6.0F, 2.0F, 14);

    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;

    Tiers(int uses, float speed, float damage, int enchantmentValue) {
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
    }

    @Override public int getUses() { return uses; }
    @Override public float getSpeed() { return speed; }
    @Override public float getAttackDamageBonus() { return damage; }
    /**
     * This stub returns null, while Minecraft returns each tier's incorrect-for-drops block tag.
     */
    @Override public TagKey<Block> getIncorrectBlocksForDrops() { return null; }
    @Override public int getEnchantmentValue() { return enchantmentValue; }
    /**
     * This stub returns an empty ingredient, while Minecraft gives planks, stone tool materials or
     * iron ingots.
     */
    @Override public Ingredient getRepairIngredient() { return Ingredient.EMPTY; }
}
