package com.pelvitix.witcherworld.common.datagen.custom;

import com.pelvitix.witcherworld.common.item.WitcherOils;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import oshi.util.tuples.Pair;

/**
 * What the mod crafts (potions, oils and bombs from its own ingredients) and what its three
 * merchant professions sell for coins. Each file's folder is its category, which the crafting
 * screen lists (the shipped witcher_categories: potions, oils, bombs, and one trading category
 * per profession).
 */
public class WitcherRecipeGenerator extends WitcherRecipeProvider {
    public WitcherRecipeGenerator(PackOutput gen, CompletableFuture<HolderLookup.Provider> registries, String modId, ExistingFileHelper helper) {
        super(gen, registries, modId, helper);
    }

    @Override
    public void registerWitcherRecipes() {
        // Potions: dwarven spirit with two herbs or monster parts.
        potions("swallow", ItemRegistry.CELANDINE, ItemRegistry.DROWNER_BRAIN);
        potions("tawny_owl", ItemRegistry.ARENARIA, ItemRegistry.BERBERCANE_FRUIT);
        potions("cat", ItemRegistry.BERBERCANE_FRUIT, ItemRegistry.BLOWBALL);
        potions("full_moon", ItemRegistry.BALISSE_FRUIT, ItemRegistry.ERGOT_SEEDS);
        potions("black_blood", ItemRegistry.ERGOT_SEEDS, ItemRegistry.MONSTER_BLOOD);
        potions("petris_philter", ItemRegistry.WHITE_MYRTEL, ItemRegistry.RANOGRIN);
        potions("white_honey", ItemRegistry.HONEYSUCKLE, ItemRegistry.ARENARIA);
        // Clearance has one fixed recipe and no tiers.
        add("potions", ItemRegistry.CLEARANCE_POTION.get(), false,
                List.of(new ItemStack(ItemRegistry.ALCOHEST, 1), new ItemStack(ItemRegistry.HONEYSUCKLE, 2), new ItemStack(ItemRegistry.WHITE_MYRTEL, 1)));
        // What the third quest of the witcher path gathers; its reward is this diagram.
        add("potions", ItemRegistry.DECOCTIONS_OF_GRASSES.get(), true,
                List.of(new ItemStack(ItemRegistry.ELDER_BLOOD_PHIAL, 1), new ItemStack(ItemRegistry.VERBENA, 4),
                        new ItemStack(ItemRegistry.MONSTER_ESSENCE, 2), new ItemStack(ItemRegistry.ALCOHEST, 1)));

        // Oils: dog tallow in an oil bottle, with a herb and a part of the monsters it is for.
        oils("beast", ItemRegistry.WOLFSBANE, ItemRegistry.WOLFS_LIVER);
        oils("cursed", ItemRegistry.MISTLETOE, ItemRegistry.ACID_EXTRACT);
        oils("draconid", ItemRegistry.RANOGRIN, ItemRegistry.MONSTER_ESSENCE);
        oils("elementa", ItemRegistry.GINATIA, ItemRegistry.INFUSED_DUST);
        oils("hybrid", ItemRegistry.BLOWBALL, ItemRegistry.MONSTER_CLAW);
        oils("insectoid", ItemRegistry.PUFFBALL, ItemRegistry.ARACHAS_VENOM);
        oils("necrophage", ItemRegistry.CELANDINE, ItemRegistry.DROWNER_BRAIN);
        oils("ogroid", ItemRegistry.HONEYSUCKLE, ItemRegistry.MONSTER_TOOTH);
        oils("relict", ItemRegistry.BERBERCANE_FRUIT, ItemRegistry.POWDERED_MONSTER_TISSUE);
        oils("specter", ItemRegistry.ARENARIA, ItemRegistry.INFUSED_SHARD);
        oils("vampire", ItemRegistry.VERBENA, ItemRegistry.MONSTER_BLOOD);

        // Bombs: sulfur with what each bomb spreads.
        add("bombs", ItemRegistry.BASIC_DANCING_STAR.get(), false, List.of(new ItemStack(ItemRegistry.SULFUR, 2), new ItemStack(ItemRegistry.VERMILION, 1)));
        add("bombs", ItemRegistry.BASIC_DEVILS_PUFFBALL.get(), false, List.of(new ItemStack(ItemRegistry.SULFUR, 1), new ItemStack(ItemRegistry.PUFFBALL, 2)));
        add("bombs", ItemRegistry.BASIC_DIMERITIUM_BOMB.get(), false, List.of(new ItemStack(ItemRegistry.SULFUR, 1), new ItemStack(ItemRegistry.RAW_DIMERITIUM, 1)));
        add("bombs", ItemRegistry.BASIC_MOON_DUST_BOMB.get(), false, List.of(new ItemStack(ItemRegistry.SULFUR, 1), new ItemStack(ItemRegistry.RAW_SILVER, 1)));

        // Trades: each merchant's goods for coins.
        trades("weapon_master", 10, "rusty_steel_sword", "rusty_silver_sword");
        trades("weapon_master", 20, "dagger", "hammer", "battle_axe");
        trades("armor_master", 10, "tunic_hood", "tunic_chestplate", "tunic_leggings", "tunic_boots");
        trades("armor_master", 25, "dark_iron_helmet", "dark_iron_chestplate", "dark_iron_leggings", "dark_iron_boots");
        trades("herbalist", 2, "verbena", "wolfsbane", "ergot_seeds", "puffball", "white_myrtle", "ranogrin", "blowball",
                "ginatia", "mistletoe", "arenaria", "celandine", "balisse_fruit", "honeysuckle", "berbercane_fruit");
    }

    /** The three tiers of a potion; each tier above the first refines the one below with more of the same. */
    private void potions(String name, Holder<Item> first, Holder<Item> second) {
        // For swallow, the base tier takes 1 dwarven spirit, 2 celandine and 1 drowner brain.
        // Enhanced takes a swallow potion with 2, 4 and 2, and superior takes an enhanced one with
        // 3, 6 and 3.
        tiers("potions", List.of(item(name + "_potion"), item("enhanced_" + name + "_potion"), item("superior_" + name + "_potion")), List.of(),
                new ItemStack(ItemRegistry.DWARVEN_SPIRIT, 1), new ItemStack(first, 2), new ItemStack(second, 1));
    }

    /** The three tiers of the oils for one mob type. */
    private void oils(String type, Holder<Item> herb, Holder<Item> part) {
        // Tiers follow the enum's declaration order, so each type's oils must be declared lowest
        // first. A type with no matching oils adds nothing.
        tiers("oils", Arrays.stream(WitcherOils.Oils.values()).filter(oil -> oil.type.equals(type)).map(WitcherOils.Oils::asItem).toList(),
                List.of(new ItemStack(ItemRegistry.OIL_GLASS_BOTTLE, 1)),
                new ItemStack(ItemRegistry.DOG_TALLOW, 1), new ItemStack(herb, 1), new ItemStack(part, 1));
    }

    /** The first tier takes first and the parts; tier n takes tier n - 1 and n times the parts. */
    private void tiers(String category, List<Item> tiers, List<ItemStack> first, ItemStack... parts) {
        for (int tier = 0; tier < tiers.size(); tier++) {
            // Copied because first and List.of are immutable, and the parts are appended to this
            // list.
            List<ItemStack> ingredients = new ArrayList<>(tier == 0 ? first : List.of(new ItemStack(tiers.get(tier - 1))));
            for (ItemStack part : parts) {
                // copyWithCount leaves the caller's stacks unchanged, so every tier scales from
                // the original count.
                ingredients.add(part.copyWithCount(part.getCount() * (tier + 1)));
            }
            add(category, tiers.get(tier), false, ingredients);
        }
    }

    private void trades(String profession, int coins, String... goods) {
        for (String good : goods) {
            add(profession, item(good), false, List.of(new ItemStack(ItemRegistry.COINS, coins)));
        }
    }

    private void add(String category, Item item, boolean requiresDiagram, List<ItemStack> ingredients) {
        // Recipes are keyed by category and item path, so one item can appear in several
        // categories, but adding it twice to one category reuses the same key.
        addRecipe(new Pair<>(category, BuiltInRegistries.ITEM.getKey(item).getPath()), new WitcherRecipesRegistry.Builder()
                .setItem(new ItemStack(item)).setCategory(category).setIngredients(ingredients).setRequiresDiagram(requiresDiagram, false).toRecipe());
    }

    private static Item item(String path) {
        // Paths must name registered witcherworld items. The item registry resolves an unknown id
        // to air instead of throwing.
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", path));
    }
}
