/*
 * Defines resource keys for the mod's chest loot tables, each one resolving to
 * witcherworld:chests/<id>. Every constant passes its id through registerChest, which prepends the
 * chests/ folder. register then wraps that path in the witcherworld namespace under the loot-table
 * registry. The keys only name tables; the tables themselves are read from data under matching
 * paths.
 */
package com.pelvitix.witcherworld.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

public class WitcherLootTables {
    /**
     * Constants initialise in declaration order on first class access; for example,
     * ingredients/basic becomes witcherworld:chests/ingredients/basic.
     */
    public static final ResourceKey<LootTable> INGREDIENT_RANDOM = registerChest("ingredients/random");
    public static final ResourceKey<LootTable> INGREDIENT_BASIC = registerChest("ingredients/basic");
    public static final ResourceKey<LootTable> INGREDIENT_ALCHEMICAL = registerChest("ingredients/alchemical");
    public static final ResourceKey<LootTable> INGREDIENT_ALCOHOL = registerChest("ingredients/alcohol");
    public static final ResourceKey<LootTable> INGREDIENT_METAL = registerChest("ingredients/metal");
    public static final ResourceKey<LootTable> INGREDIENT_PLANT = registerChest("ingredients/plant");
    public static final ResourceKey<LootTable> INGREDIENT_MONSTER = registerChest("ingredients/monster");
    public static final ResourceKey<LootTable> ALCOHOL_DIAGRAMS = registerChest("ingredients/alcohol_diagrams");

    /**
     * Nested ids add folders: aracha_cave/secret resolves to
     * witcherworld:chests/aracha_cave/secret.
     */
    public static final ResourceKey<LootTable> ARACHA_CAVE_SECRET = registerChest("aracha_cave/secret");


    public static final ResourceKey<LootTable> LESSER_RUNES = registerChest("lesser_runes");
    public static final ResourceKey<LootTable> NORMAL_RUNES = registerChest("normal_runes");
    public static final ResourceKey<LootTable> GREATER_RUNES = registerChest("greater_runes");

    public static final ResourceKey<LootTable> RANDOM_RUNE = registerChest("random_rune");
    public static final ResourceKey<LootTable> RANDOM_WEAPON = registerChest("random_weapon");

    public static final ResourceKey<LootTable> ABANDONED_VILLAGE_FOOD = registerChest("abandoned_village/food");
    /**
     * The constant name and the path differ here: this key names the only_random_sword table, not
     * a table called weapon.
     */
    public static final ResourceKey<LootTable> ABANDONED_VILLAGE_WEAPON = registerChest("abandoned_village/only_random_sword");
    public static final ResourceKey<LootTable> ABANDONED_VILLAGE_VALUABLES = registerChest("abandoned_village/valuables");

    public static final ResourceKey<LootTable> BANDIT_CAMP_FOOD = registerChest("bandit_camp/food");
    public static final ResourceKey<LootTable> BANDIT_CAMP_VALUABLES = registerChest("bandit_camp/valuables");

    public static final ResourceKey<LootTable> VELEN_VILLAGE_FOOD = registerChest("velen_village/food");
    public static final ResourceKey<LootTable> VELEN_VILLAGE_SMITH= registerChest("velen_village/smith");

    public static final ResourceKey<LootTable> ELDER_RUINS_FOOD = registerChest("elder_ruins/food");
    public static final ResourceKey<LootTable> ELDER_RUINS_LOOT = registerChest("elder_ruins/loot");
    public static final ResourceKey<LootTable> ELDER_RUINS_MISC = registerChest("elder_ruins/misc");
    public static final ResourceKey<LootTable> ELDER_RUINS_VALUABLES = registerChest("elder_ruins/valuables");

    public static final ResourceKey<LootTable> ABANDONED_HOUSE = registerChest("abandoned_house");
    public static final ResourceKey<LootTable> BATTLE_TOWER = registerChest("battle_tower");
    public static final ResourceKey<LootTable> CARTS_FOOD = registerChest("carts_food");
    public static final ResourceKey<LootTable> CARTS_VALUABLES = registerChest("carts_valuables");
    public static final ResourceKey<LootTable> MONSTER_NEST = registerChest("monster_nest");
    public static final ResourceKey<LootTable> VOLTURE_BONES = registerChest("volture_bones");


    /**
     * Despite the INJECT prefix these keys sit in the witcherworld namespace, e.g.
     * witcherworld:chests/abandoned_mineshaft. They are therefore distinct from the vanilla tables
     * with the same names.
     */
    public static final ResourceKey<LootTable> INJECT_ABANDONED_MINESHAFT = registerChest("abandoned_mineshaft");
    public static final ResourceKey<LootTable> INJECT_BURIED_TREASURE = registerChest("buried_treasure");
    public static final ResourceKey<LootTable> INJECT_DESERT_PYRAMID = registerChest("desert_pyramid");
    public static final ResourceKey<LootTable> INJECT_PILLAGER_OUTPOST = registerChest("pillager_outpost");
    public static final ResourceKey<LootTable> INJECT_SHIPWRECK_TREASURE = registerChest("shipwreck_treasure");
    public static final ResourceKey<LootTable> INJECT_UNDERWATER_RUIN_BIG = registerChest("underwater_ruin_big");
    public static final ResourceKey<LootTable> INJECT_UNDERWATER_RUIN_SMALL = registerChest("underwater_ruin_small");


    /**
     * Prepends the chests/ folder so callers pass only the id within it; an id of carts_food
     * yields chests/carts_food before namespacing.
     */
    private static ResourceKey<LootTable> registerChest(String id) {
        return register("chests/" + id);
    }

    /**
     * ResourceKey.create only builds a key from the loot-table registry key and the location;
     * nothing is added to any registry here. fromNamespaceAndPath rejects paths with invalid
     * characters, so a bad id would fail during class initialisation.
     */
    private static ResourceKey<LootTable> register(String id) {
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath("witcherworld", id));
    }
}
