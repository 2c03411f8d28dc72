// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.Items: only what WitcherWorld uses.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;

/** The vanilla items the mod names, registered under minecraft:<name> in BuiltInRegistries.ITEM. */
public final class Items {
    /**
     * AIR is a plain Item in this stub, while Minecraft registers it as an AirItem tied to
     * Blocks.AIR.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * ARROW is a plain Item here, not an ArrowItem as in Minecraft.
     */
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
    /**
     * Minecraft also gives the crossbow an empty CHARGED_PROJECTILES component, but this stub sets
     * only the durability.
     */
    public static final Item CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties().durability(465)));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item(new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(8).saturationModifier(0.8F).build())));
    public static final Item MUTTON = register("mutton", new Item(new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F).build())));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item GLOWSTONE_DUST = register("glowstone_dust", new Item(new Item.Properties()));
    public static final Item TORCH = register("torch", new StandingAndWallBlockItem(Blocks.TORCH, Blocks.WALL_TORCH, new Item.Properties(), Direction.DOWN));
    public static final Item WOODEN_SWORD = register("wooden_sword", new SwordItem(Tiers.WOOD, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.WOOD, 3, -2.4F))));
    public static final Item STONE_SWORD = register("stone_sword", new SwordItem(Tiers.STONE, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.STONE, 3, -2.4F))));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(Tiers.IRON, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F))));
    public static final Item WOODEN_AXE = register("wooden_axe", new AxeItem(Tiers.WOOD, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.WOOD, 6.0F, -3.2F))));
    public static final Item LEATHER_HELMET = register("leather_helmet", armor(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, 5));
    public static final Item LEATHER_CHESTPLATE = register("leather_chestplate", armor(ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, 5));
    public static final Item LEATHER_LEGGINGS = register("leather_leggings", armor(ArmorMaterials.LEATHER, ArmorItem.Type.LEGGINGS, 5));
    public static final Item LEATHER_BOOTS = register("leather_boots", armor(ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, 5));
    public static final Item IRON_HELMET = register("iron_helmet", armor(ArmorMaterials.IRON, ArmorItem.Type.HELMET, 15));

    private Items() {}

    private static Item armor(net.minecraft.core.Holder<ArmorMaterial> material, ArmorItem.Type type, int factor) {
        return new ArmorItem(material, type, new Item.Properties().durability(type.getDurability(factor)));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
