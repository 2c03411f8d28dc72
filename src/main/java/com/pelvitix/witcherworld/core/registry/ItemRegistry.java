/*
 * Declares the mod's items as static DeferredHolder fields, all created through one
 * DeferredRegister in the witcherworld namespace. Loading the class runs each ITEMS.register call
 * in declaration order; each call only queues a name and a supplier, and the supplier builds the
 * item later, when NeoForge fires item registration for a register that has been attached to the
 * mod event bus. Several suppliers read other registries' holders (blocks, entity types, effects,
 * data components, player classes) or earlier holders in this class, so they depend on those being
 * bound by then. Static FoodProperties constants are shared by the food entries that use them.
 * Calling get() on any field before registration has run fails because the holder is not yet
 * bound.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.item.BeerJarItem;
import com.pelvitix.witcherworld.common.item.ContractItem;
import com.pelvitix.witcherworld.common.item.DeerPostItem;
import com.pelvitix.witcherworld.common.item.DiagramItem;
import com.pelvitix.witcherworld.common.item.ElderBloodPhial;
import com.pelvitix.witcherworld.common.item.HangedBodyItem;
import com.pelvitix.witcherworld.common.item.LuteItem;
import com.pelvitix.witcherworld.common.item.MedallionItem;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.item.NpcEditorItem;
import com.pelvitix.witcherworld.common.item.RapairKitItem;
import com.pelvitix.witcherworld.common.item.Rune;
import com.pelvitix.witcherworld.common.item.ShackleItem;
import com.pelvitix.witcherworld.common.item.SignItem;
import com.pelvitix.witcherworld.common.item.SorcererBook;
import com.pelvitix.witcherworld.common.item.StoneChestItem;
import com.pelvitix.witcherworld.common.item.WitcherPotionItem;
import com.pelvitix.witcherworld.common.item.bombs.DancingStar;
import com.pelvitix.witcherworld.common.item.bombs.DevilsPuffball;
import com.pelvitix.witcherworld.common.item.bombs.DimeriteBomb;
import com.pelvitix.witcherworld.common.item.bombs.MoonDustBomb;
import com.pelvitix.witcherworld.common.item.ingredient.AlchemyIngredientItem;
import com.pelvitix.witcherworld.common.item.ingredient.AlcoholIngredientItem;
import com.pelvitix.witcherworld.common.item.ingredient.IngredientItem;
import com.pelvitix.witcherworld.common.item.ingredient.MetalIngredientItem;
import com.pelvitix.witcherworld.common.item.ingredient.MonsterIngredientItem;
import com.pelvitix.witcherworld.common.item.ingredient.PlantIngredientItem;
import com.pelvitix.witcherworld.common.item.sword.WitcherSwordTier;
import com.pelvitix.witcherworld.common.item.sword.witcher.RandomStatsSilverSword;
import com.pelvitix.witcherworld.common.item.sword.witcher.RandomStatsSteelSword;
import com.pelvitix.witcherworld.common.item.weapons.LongBowItem;
import com.pelvitix.witcherworld.common.item.weapons.battleaxe.RandomStatsBattleAxe;
import com.pelvitix.witcherworld.common.item.weapons.dagger.RandomStatsDagger;
import com.pelvitix.witcherworld.common.item.weapons.hammer.RandomStatsHammer;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static members; touching any field loads the class, which queues every entry below at
 * once, so this class must be loaded before the item registration event fires or later register
 * calls are rejected.
 */
public class ItemRegistry {
    /**
     * Each name passed to register becomes the ID witcherworld:<name>, which also keys the item's
     * model and translation; a duplicate name makes register throw, and changing a name changes
     * the saved ID, so stacks of the old ID in existing worlds no longer resolve.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("witcherworld");

    // Witcher
    public static final DeferredHolder<Item, ContractItem> ITEM_CONTRACT = ITEMS.register("contract_item", () -> new ContractItem(new Item.Properties().stacksTo(1)));
    /**
     * stacksTo(1) caps each stack at a single item, where the default Item.Properties cap is 64.
     */
    public static final DeferredHolder<Item, DiagramItem> DIAGRAM = ITEMS.register("diagram", () -> new DiagramItem(new Item.Properties().stacksTo(1)));
    /**
     * The block is fetched with get() inside the supplier, not at class load, so it resolves only
     * when items are registered; NeoForge registers blocks before items, which keeps
     * BlockRegistry.DEER_POST bound by the time this runs.
     */
    public static final DeferredHolder<Item, DeerPostItem> DEER_POST_ITEM = ITEMS.register("deer_post_item", () -> new DeerPostItem(BlockRegistry.DEER_POST.get(), new Item.Properties()));
    /**
     * Same deferred block lookup as the deer post, tying this item to BlockRegistry.HANGED_BODY.
     */
    public static final DeferredHolder<Item, HangedBodyItem> HANGED_BODY_ITEM = ITEMS.register("hanged_body_item", () -> new HangedBodyItem(BlockRegistry.HANGED_BODY.get(), new Item.Properties()));
    /**
     * component(DataComponentRegistry.BEER, true) sets a default on the item, so every freshly
     * created beer jar stack starts with that component set to true unless something later
     * overrides it.
     */
    public static final DeferredHolder<Item, BeerJarItem> BEER_JAR = ITEMS.register("beer_jar", () -> new BeerJarItem(BlockRegistry.BEER_JAR.get(), new Item.Properties().component(DataComponentRegistry.BEER, true).stacksTo(1)));
    public static final DeferredHolder<Item, SorcererBook> SORCERER_BOOK = ITEMS.register("sorcerer_book", () -> new SorcererBook(new Item.Properties().stacksTo(1)));
    /**
     * durability(5) gives the kit a maximum damage of 5; the trailing 15 is a constructor argument
     * of RapairKitItem that rises with the tier, 15 here, 40 enhanced, 90 superior.
     */
    public static final DeferredHolder<Item, RapairKitItem> REPAIR_KIT = ITEMS.register("repair_kit", () -> new RapairKitItem(new Item.Properties().durability(5).stacksTo(1), 15));
    /**
     * Twice the basic kit's maximum damage (10 against 5) and the second argument at 40.
     */
    public static final DeferredHolder<Item, RapairKitItem> ENHANCED_REPAIR_KIT = ITEMS.register("enhanced_repair_kit", () -> new RapairKitItem(new Item.Properties().durability(10).stacksTo(1),40));
    /**
     * Maximum damage 20 and second argument 90, the top of the three kit tiers.
     */
    public static final DeferredHolder<Item, RapairKitItem> SUPERIOR_REPAIR_KIT = ITEMS.register("superior_repair_kit", () -> new RapairKitItem(new Item.Properties().durability(20).stacksTo(1), 90));
    public static final DeferredHolder<Item, ElderBloodPhial> ELDER_BLOOD_PHIAL = ITEMS.register("elder_blood_phial", () -> new ElderBloodPhial(new Item.Properties().stacksTo(1)));
    /**
     * A plain Item with no subclass, so it has only vanilla item behaviour; its registry ID is its
     * only distinguishing trait.
     */
    public static final DeferredHolder<Item, Item> MUTABLE = ITEMS.register("mutable", () -> new Item(new Item.Properties().stacksTo(1)));
    /**
     * The five sign entries are built identically from SignItem with the same properties, so the
     * items differ only in their registry name and holder; any sign-specific behaviour cannot come
     * from constructor arguments here.
     */
    public static final DeferredHolder<Item, SignItem> IGNI = ITEMS.register("igni", () -> new SignItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, SignItem> AARD = ITEMS.register("aard", () -> new SignItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, SignItem> QUEN = ITEMS.register("quen", () -> new SignItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, SignItem> AXII = ITEMS.register("axii", () -> new SignItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, SignItem> YRDEN = ITEMS.register("yrden", () -> new SignItem(new Item.Properties().stacksTo(1)));

    // Entity's Eggs
    public static final DeferredHolder<Item, DeferredSpawnEggItem> NPC_EGG = ITEMS.register("npc_egg", () -> new DeferredSpawnEggItem(EntityRegistry.VILLAGER_NPC, 15709839, 3617324, new Item.Properties().stacksTo(64)));
    /**
     * The entity type is passed as its holder rather than with get(), so DeferredSpawnEggItem
     * resolves it later instead of during item construction; the two ints are the egg's primary
     * and secondary colours, shared here with NPC_EGG, and stacksTo(64) equals the default cap.
     */
    public static final DeferredHolder<Item, DeferredSpawnEggItem> BANDIT_EGG = ITEMS.register("bandit_egg", () -> new DeferredSpawnEggItem(EntityRegistry.BANDIT, 15709839, 3617324, new Item.Properties().stacksTo(64)));
    /**
     * The registry ID is drowner_egg but the entity holder used is EntityRegistry.DROWNED, so the
     * egg spawns whatever that holder is bound to.
     */
    public static final DeferredHolder<Item, DeferredSpawnEggItem> DROWNER_EGG = ITEMS.register("drowner_egg", () -> new DeferredSpawnEggItem(EntityRegistry.DROWNED, 3633550, 2906715, new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> BANSHEE_EGG = ITEMS.register("banshee_egg", () -> new DeferredSpawnEggItem(EntityRegistry.BANSHEE, 14931386, 3158064, new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> NOONWRAITH_EGG = ITEMS.register("noonwraith_egg", () -> new DeferredSpawnEggItem(EntityRegistry.NOONWRAITH, 10329753, 13948116, new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> ARACHA_EGG = ITEMS.register("aracha_egg", () -> new DeferredSpawnEggItem(EntityRegistry.ARACHA, 2826311, 9141285, new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> HARPY_EGG = ITEMS.register("harpy_egg", () -> new DeferredSpawnEggItem(EntityRegistry.HARPY, 4533256, 7556631, new Item.Properties().stacksTo(64)));
    /**
     * Warrior and worker kikimore eggs pass the same two colour values, so the two eggs look the
     * same in inventories and differ only by name and spawned type.
     */
    public static final DeferredHolder<Item, DeferredSpawnEggItem> KIKIMORE_WARRIOR_EGG = ITEMS.register("kikimore_warrior_egg", () -> new DeferredSpawnEggItem(EntityRegistry.KIKIMORE_WARRIOR, 12758080, 2831677, new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> KIKIMORE_WORKER_EGG = ITEMS.register("kikimore_worker_egg", () -> new DeferredSpawnEggItem(EntityRegistry.KIKIMORE_WORKER, 12758080, 2831677, new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> WOLF_EGG = ITEMS.register("wolf_egg", () -> new DeferredSpawnEggItem(EntityRegistry.WOLF, 12695459, 4799282, new Item.Properties().stacksTo(64)));
    /**
     * Shares its primary colour with WOLF_EGG and its secondary with HARPY_EGG.
     */
    public static final DeferredHolder<Item, DeferredSpawnEggItem> WITCHER_WOLF_EGG = ITEMS.register("witcher_wolf_egg", () -> new DeferredSpawnEggItem(EntityRegistry.WITCHER_WOLF, 12695459, 7556631, new Item.Properties().stacksTo(64)));

    // Weapons
    public static final DeferredHolder<Item, LongBowItem> LONGBOW = ITEMS.register("longbow", () -> new LongBowItem(new Item.Properties().stacksTo(1).durability(280)));

    // Items
        // Trail Ration
        public static final FoodProperties TRAIL_RATIONS_FOOD = (new FoodProperties.Builder())
                .nutrition(14)
                .saturationModifier(1.8f)
                .alwaysEdible()
                .effect(new MobEffectInstance(MobEffects.REGENERATION, 100, 1), 1.0F)
                .build();
    /**
     * TRAIL_RATIONS_FOOD gives 14 hunger points; saturation is derived as nutrition × modifier ×
     * 2, so 14 × 1.8 × 2 = 50.4, though a player's saturation never exceeds their food level.
     * alwaysEdible lets it be eaten at full hunger, and Regeneration for 100 ticks (5 s) at
     * amplifier 1 (level II) is applied with chance 1.0. The registry ID is trail_ration,
     * singular.
     */
    public static final DeferredHolder<Item, Item> TRAIL_RATIONS = ITEMS.register("trail_ration", () -> new Item(new Item.Properties().food(TRAIL_RATIONS_FOOD)));

        // Decoction Of Grasses
        public static final FoodProperties DECOCTIONS_OF_GRASSES_FOOD = (new FoodProperties.Builder())
                .nutrition(11)
                .saturationModifier(0f)
                .alwaysEdible()
                .effect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 1), 1.0F)
                .build();
    /**
     * DECOCTIONS_OF_GRASSES_FOOD gives 11 hunger and, with a 0 modifier, 11 × 0 × 2 = 0
     * saturation; it is always edible and always applies Weakness for 120 ticks (6 s) at amplifier
     * 1 (level II).
     */
    public static final DeferredHolder<Item, Item> DECOCTIONS_OF_GRASSES = ITEMS.register("decoctions_of_grasses", () -> new Item(new Item.Properties().food(DECOCTIONS_OF_GRASSES_FOOD)));


        // Mutagens
        public static final FoodProperties MUTAGEN_FOOD = (new FoodProperties.Builder())
                .nutrition(11)
                .saturationModifier(0f)
                .alwaysEdible()
                .effect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 1), 1.0F)
                .effect(new MobEffectInstance(MobEffects.CONFUSION, 70, 3), 1.0F)
                .build();
        //lesser
    public static final DeferredHolder<Item, Item> LESSER_RED_MUTAGEN = ITEMS.register("lesser_red_mutagen", () -> new MutagenItem(new Item.Properties().food(MUTAGEN_FOOD), WitcherAbilityType.MutagenType.RED, 1f));
    /**
     * All nine mutagens share the single MUTAGEN_FOOD object: 11 hunger, no saturation, always
     * edible, and with certainty Blindness for 60 ticks (3 s) at level II plus Nausea (CONFUSION)
     * for 70 ticks at amplifier 3; changing it changes every mutagen. The holder type is Item, so
     * callers must cast get() to MutagenItem to reach its API. The last argument is 1f for lesser
     * tiers.
     */
    public static final DeferredHolder<Item, Item> LESSER_GREEN_MUTAGEN = ITEMS.register("lesser_green_mutagen", () -> new MutagenItem(new Item.Properties().food(MUTAGEN_FOOD), WitcherAbilityType.MutagenType.GREEN, 1f));
    public static final DeferredHolder<Item, Item> LESSER_BLUE_MUTAGEN = ITEMS.register("lesser_blue_mutagen", () -> new MutagenItem(new Item.Properties().food(MUTAGEN_FOOD), WitcherAbilityType.MutagenType.BLUE, 1f));
        //normal
    public static final DeferredHolder<Item, Item> RED_MUTAGEN = ITEMS.register("red_mutagen", () -> new MutagenItem(new Item.Properties().food(MUTAGEN_FOOD), WitcherAbilityType.MutagenType.RED, 1.15f));
    /**
     * Normal tier passes 1.15f where lesser passes 1f; type and food stay the same, so this float
     * is the only thing separating a tier from the one below.
     */
    public static final DeferredHolder<Item, Item> GREEN_MUTAGEN = ITEMS.register("green_mutagen", () -> new MutagenItem(new Item.Properties().food(MUTAGEN_FOOD), WitcherAbilityType.MutagenType.GREEN, 1.15f));
    public static final DeferredHolder<Item, Item> BLUE_MUTAGEN = ITEMS.register("blue_mutagen", () -> new MutagenItem(new Item.Properties().food(MUTAGEN_FOOD), WitcherAbilityType.MutagenType.BLUE, 1.15f));
        //greater
    public static final DeferredHolder<Item, Item> GREATER_RED_MUTAGEN = ITEMS.register("greater_red_mutagen", () -> new MutagenItem(new Item.Properties().food(MUTAGEN_FOOD), WitcherAbilityType.MutagenType.RED, 1.4f));
    /**
     * Greater tier passes 1.4f, the highest of the three values 1f, 1.15f and 1.4f.
     */
    public static final DeferredHolder<Item, Item> GREATER_GREEN_MUTAGEN = ITEMS.register("greater_green_mutagen", () -> new MutagenItem(new Item.Properties().food(MUTAGEN_FOOD), WitcherAbilityType.MutagenType.GREEN, 1.4f));
    public static final DeferredHolder<Item, Item> GREATER_BLUE_MUTAGEN = ITEMS.register("greater_blue_mutagen", () -> new MutagenItem(new Item.Properties().food(MUTAGEN_FOOD), WitcherAbilityType.MutagenType.BLUE, 1.4f));

        // Player
    public static final DeferredHolder<Item, Item> LUTE = ITEMS.register("lute", () -> new LuteItem(new Item.Properties().stacksTo(1)));
    /**
     * Like LUTE, the holder is typed as plain Item even though a ShackleItem is built, so get()
     * must be cast before ShackleItem-specific methods can be called.
     */
    public static final DeferredHolder<Item, Item> SHACKLE = ITEMS.register("shackle", () -> new ShackleItem(new Item.Properties().stacksTo(1)));

        // Other
    public static final DeferredHolder<Item, Item> COINS = ITEMS.register("coin_item", () -> new Item(new Item.Properties().stacksTo(64)));
    /**
     * Default properties give the vanilla stack cap of 64 and no special behaviour.
     */
    public static final DeferredHolder<Item, Item> OIL_GLASS_BOTTLE = ITEMS.register("oil_glass_bottle", () -> new Item(new Item.Properties()));

    // Ingredients
        // Beasts Ingredients
            // Utility
    public static final DeferredHolder<Item, IngredientItem> BEAR_FAT = ITEMS.register("bear_fat", () -> new IngredientItem(new Item.Properties()));
    /**
     * Every beast ingredient below is an IngredientItem built with default properties, so these
     * entries differ only in registry name; stack cap is the default 64.
     */
    public static final DeferredHolder<Item, IngredientItem> BEAR_HIDE = ITEMS.register("bear_hide", () -> new IngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, IngredientItem> DOG_TALLOW = ITEMS.register("dog_tallow", () -> new IngredientItem(new Item.Properties()));
    /**
     * The field is WOLFS_LIVER but the registry ID is wolf_liver; assets and lookups by ID use the
     * latter.
     */
    public static final DeferredHolder<Item, IngredientItem> WOLFS_LIVER = ITEMS.register("wolf_liver", () -> new IngredientItem(new Item.Properties()));
            // Alchemy
    public static final DeferredHolder<Item, IngredientItem> DUCAL_WATER = ITEMS.register("ducal_water", () -> new IngredientItem(new Item.Properties()));
            // Crafting
    public static final DeferredHolder<Item, IngredientItem> NAILS = ITEMS.register("nails", () -> new IngredientItem(new Item.Properties()));
    /**
     * The crafting group uses the same IngredientItem class and default properties as the utility
     * group, so the grouping comments are the only thing separating them here.
     */
    public static final DeferredHolder<Item, IngredientItem> HARDENED_TIMBER = ITEMS.register("hardened_timber", () -> new IngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, IngredientItem> HARDENED_LEATHER = ITEMS.register("hardened_leather", () -> new IngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, IngredientItem> LEATHER_STRAPS = ITEMS.register("leather_straps", () -> new IngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, IngredientItem> CURED_LEATHER = ITEMS.register("cured_leather", () -> new IngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, IngredientItem> CURED_DRACONID_LEATHER = ITEMS.register("cured_draconid_leather", () -> new IngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, IngredientItem> INFUSED_SLYZARD_HIDE = ITEMS.register("infused_slyzard_hide", () -> new IngredientItem(new Item.Properties()));

        // Metal Ingredients
            // Steel
    public static final DeferredHolder<Item, MetalIngredientItem> STEEL_INGOT = ITEMS.register("steel_ingot", () -> new MetalIngredientItem(new Item.Properties().stacksTo(64)));
            // Silver
    public static final DeferredHolder<Item, MetalIngredientItem> RAW_SILVER = ITEMS.register("raw_silver", () -> new MetalIngredientItem(new Item.Properties()));
    /**
     * SILVER_INGOT is read with get() inside the random weapon suppliers at the end of the class;
     * because it is registered earlier in this same register, it is bound by the time those
     * suppliers run. stacksTo(64) equals the default cap.
     */
    public static final DeferredHolder<Item, MetalIngredientItem> SILVER_INGOT = ITEMS.register("silver_ingot", () -> new MetalIngredientItem(new Item.Properties().stacksTo(64)));
            // Dark Iron
    public static final DeferredHolder<Item, MetalIngredientItem> RAW_DARK_IRON = ITEMS.register("raw_dark_iron", () -> new MetalIngredientItem(new Item.Properties()));
    /**
     * Explicit stacksTo(64) on ingots and plain defaults on raw metals and plates both end at a
     * cap of 64.
     */
    public static final DeferredHolder<Item, MetalIngredientItem> DARK_IRON_INGOT = ITEMS.register("dark_iron_ingot", () -> new MetalIngredientItem(new Item.Properties().stacksTo(64)));
            // Dark Steel
    public static final DeferredHolder<Item, MetalIngredientItem> DARK_STEEL_INGOT = ITEMS.register("dark_steel_ingot", () -> new MetalIngredientItem(new Item.Properties().stacksTo(64)));
    /**
     * Plates use default properties, so they stack to 64 like the ingots despite the missing
     * stacksTo call.
     */
    public static final DeferredHolder<Item, MetalIngredientItem> DARK_STEEL_PLATE = ITEMS.register("dark_steel_plate", () -> new MetalIngredientItem(new Item.Properties()));
            // Meteorite
    public static final DeferredHolder<Item, MetalIngredientItem> RAW_METEORITE = ITEMS.register("raw_meteorite", () -> new MetalIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, MetalIngredientItem> METEORITE_INGOT = ITEMS.register("meteorite_ingot", () -> new MetalIngredientItem(new Item.Properties().stacksTo(64)));
            // Meteorite Silver
    public static final DeferredHolder<Item, MetalIngredientItem> METEORITE_SILVER_INGOT = ITEMS.register("meteorite_silver_ingot", () -> new MetalIngredientItem(new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, MetalIngredientItem> METEORITE_SILVER_PLATE = ITEMS.register("meteorite_silver_plate", () -> new MetalIngredientItem(new Item.Properties()));
            // Dimeritium
    public static final DeferredHolder<Item, MetalIngredientItem> RAW_DIMERITIUM = ITEMS.register("raw_dimeritium", () -> new MetalIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, MetalIngredientItem> DIMERITIUM_INGOT = ITEMS.register("dimeritium_ingot", () -> new MetalIngredientItem(new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, MetalIngredientItem> DIMERITIUM_PLATE = ITEMS.register("dimeritium_plate", () -> new MetalIngredientItem(new Item.Properties()));
            // Enriched Dimeritium
    public static final DeferredHolder<Item, MetalIngredientItem> RAW_ENRICHED_DIMERITIUM = ITEMS.register("raw_enriched_dimeritium", () -> new MetalIngredientItem(new Item.Properties()));
    /**
     * Unlike the other ingots this one has no stacksTo call, which makes no difference to its cap
     * since the default is also 64.
     */
    public static final DeferredHolder<Item, MetalIngredientItem> ENRICHED_DIMERITIUM_INGOT = ITEMS.register("enriched_dimeritium_ingot", () -> new MetalIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, MetalIngredientItem> ENRICHED_DIMERITIUM_PLATE = ITEMS.register("enriched_dimeritium_plate", () -> new MetalIngredientItem(new Item.Properties()));
            // Others
    public static final DeferredHolder<Item, MetalIngredientItem> SULFUR = ITEMS.register("sulfur", () -> new MetalIngredientItem(new Item.Properties().stacksTo(64)));

        // Plant Ingredients
    public static final DeferredHolder<Item, PlantIngredientItem> VERBENA = ITEMS.register("verbena", () -> new PlantIngredientItem(new Item.Properties()));
    /**
     * Each plant ingredient is a PlantIngredientItem with default properties; only the registry
     * name sets one apart from another.
     */
    public static final DeferredHolder<Item, PlantIngredientItem> WOLFSBANE = ITEMS.register("wolfsbane", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> ERGOT_SEEDS = ITEMS.register("ergot_seeds", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> PUFFBALL = ITEMS.register("puffball", () -> new PlantIngredientItem(new Item.Properties()));
    /**
     * The field is WHITE_MYRTEL while the registry ID is white_myrtle; code uses the field, assets
     * and saved stacks use the ID.
     */
    public static final DeferredHolder<Item, PlantIngredientItem> WHITE_MYRTEL = ITEMS.register("white_myrtle", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> RANOGRIN = ITEMS.register("ranogrin", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> BLOWBALL = ITEMS.register("blowball", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> GINATIA = ITEMS.register("ginatia", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> MISTLETOE = ITEMS.register("mistletoe", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> ARENARIA = ITEMS.register("arenaria", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> CELANDINE = ITEMS.register("celandine", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> BALISSE_FRUIT = ITEMS.register("balisse_fruit", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> HONEYSUCKLE = ITEMS.register("honeysuckle", () -> new PlantIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, PlantIngredientItem> BERBERCANE_FRUIT = ITEMS.register("berbercane_fruit", () -> new PlantIngredientItem(new Item.Properties()));

        // Runes
    public static final DeferredHolder<Item, Rune> RUNE = ITEMS.register("rune", () -> new Rune(new Item.Properties().stacksTo(64)));

        // Others Ingredients
            // Alcohol
    public static final DeferredHolder<Item, AlcoholIngredientItem> ALCOHEST = ITEMS.register("alcohest", () -> new AlcoholIngredientItem(new Item.Properties()));
    /**
     * Alcohol ingredients follow the same pattern as plants, one AlcoholIngredientItem per name
     * with default properties.
     */
    public static final DeferredHolder<Item, AlcoholIngredientItem> NILFGAARDIAN_LEMON = ITEMS.register("nilfgaardian_lemon", () -> new AlcoholIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlcoholIngredientItem> WHITE_GULL = ITEMS.register("white_gull", () -> new AlcoholIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlcoholIngredientItem> CHERRY_CORDIAL = ITEMS.register("cherry_cordial", () -> new AlcoholIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlcoholIngredientItem> REDANIAN_HERBAL = ITEMS.register("redanian_herbal", () -> new AlcoholIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlcoholIngredientItem> MANDRAKE_CORDIAL = ITEMS.register("mandrake_cordial", () -> new AlcoholIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlcoholIngredientItem> MAHAKAMAN_SPIRIT = ITEMS.register("mahakaman_spirit", () -> new AlcoholIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlcoholIngredientItem> DWARVEN_SPIRIT = ITEMS.register("dwarven_spirit", () -> new AlcoholIngredientItem(new Item.Properties()));
            // Alchemy
    public static final DeferredHolder<Item, AlchemyIngredientItem> ALCHEMY_PASTE = ITEMS.register("alchemy_paste", () -> new AlchemyIngredientItem(new Item.Properties()));
    /**
     * Alchemy ingredients each get their own AlchemyIngredientItem with default properties, capped
     * at 64 per stack.
     */
    public static final DeferredHolder<Item, AlchemyIngredientItem> RUBEDO = ITEMS.register("rubedo", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> ALBEDO = ITEMS.register("albedo", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> HYDRAGENUM = ITEMS.register("hydragenum", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> AETHER = ITEMS.register("aether", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> NIGREDO = ITEMS.register("nigredo", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> REBIS = ITEMS.register("rebis", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> VERMILION = ITEMS.register("vermilion", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> VITRIOL = ITEMS.register("vitriol", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> INFUSED_DUST = ITEMS.register("infused_dust", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> INFUSED_SHARD = ITEMS.register("infused_shard", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> INFUSED_CRYSTAL = ITEMS.register("infused_crystal", () -> new AlchemyIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, AlchemyIngredientItem> QUICKSILVER_SOLUTION = ITEMS.register("quicksilver_solution", () -> new AlchemyIngredientItem(new Item.Properties()));

    // Monster Ingredients
            // Utility
    public static final DeferredHolder<Item, MonsterIngredientItem> ARACHAS_VENOM = ITEMS.register("arachas_venom", () -> new MonsterIngredientItem(new Item.Properties()));
    /**
     * Monster ingredients are MonsterIngredientItem instances with default properties; the utility
     * and alchemy groupings below are by comment only.
     */
    public static final DeferredHolder<Item, MonsterIngredientItem> DROWNER_BRAIN = ITEMS.register("drowner_brain", () -> new MonsterIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, MonsterIngredientItem> MONSTER_TOOTH = ITEMS.register("monster_tooth", () -> new MonsterIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, MonsterIngredientItem> MONSTER_CLAW = ITEMS.register("monster_claw", () -> new MonsterIngredientItem(new Item.Properties()));
            // Alchemy
    public static final DeferredHolder<Item, MonsterIngredientItem> POWDERED_MONSTER_TISSUE = ITEMS.register("powdered_monster_tissue", () -> new MonsterIngredientItem(new Item.Properties()));
    /**
     * Same construction as the utility monster ingredients; nothing in the properties marks these
     * as the alchemy group.
     */
    public static final DeferredHolder<Item, MonsterIngredientItem> CHITINOUS_SHELL = ITEMS.register("chitinous_shell", () -> new MonsterIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, MonsterIngredientItem> ACID_EXTRACT = ITEMS.register("acid_extract", () -> new MonsterIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, MonsterIngredientItem> MONSTER_ESSENCE = ITEMS.register("monster_essence", () -> new MonsterIngredientItem(new Item.Properties()));
    public static final DeferredHolder<Item, MonsterIngredientItem> MONSTER_BLOOD = ITEMS.register("monster_blood", () -> new MonsterIngredientItem(new Item.Properties()));

    // Potions
        // Swallow
    public static final DeferredHolder<Item, WitcherPotionItem> BASIC_SWALLOW_POTION = ITEMS.register("swallow_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.SWALLOW, 5 * 60, 1)
                    ),
                    3,
                    20
            )
    );
    /**
     * Durations are in ticks at 20 per second and amplifier 0 is level I: enhanced swallow gives 3
     * × 60 = 180 ticks (9 s) at amplifier 2 (level III), against the basic tier's 300 ticks (15 s)
     * at level II. Arrays.asList returns a fixed-size list, so effects cannot be added to it
     * afterwards. The trailing ints are 4 and 20; across the three swallow tiers the first goes 3,
     * 4, 5 while the second stays 20.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> ENHANCED_SWALLOW_POTION = ITEMS.register("enhanced_swallow_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.SWALLOW, 3 * 60, 2)
                    ),
                    4,
                    20
            )
    );
    /**
     * Superior swallow passes 5 × 20 = 100 ticks (5 s) at amplifier 3 (level IV), with the
     * WitcherPotionItem ints 5 and 20.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> SUPERIOR_SWALLOW_POTION = ITEMS.register("superior_swallow_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.SWALLOW, 5 * 20, 3)
                    ),
                    5,
                    20
            )
    );
        // Tawny Owl
    public static final DeferredHolder<Item, WitcherPotionItem> BASIC_TAWNY_OWL_POTION = ITEMS.register("tawny_owl_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.TAWNY_OWL, 10 * 60, 0)
                    ),
                    3,
                    20
            )
    );
    /**
     * Tawny owl tiers keep amplifier 0 (level I) and vary only duration and the first int: basic
     * 600 ticks (30 s), enhanced 15 × 60 = 900 ticks (45 s) here with 4, and 20 as the fixed
     * second int.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> ENHANCED_TAWNY_OWL_POTION = ITEMS.register("enhanced_tawny_owl_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.TAWNY_OWL, 15 * 60, 0)
                    ),
                    4,
                    20
            )
    );
    /**
     * Superior tawny owl lasts 20 × 60 = 1200 ticks (60 s), still at amplifier 0, with ints 5 and
     * 20.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> SUPERIOR_TAWNY_OWL_POTION = ITEMS.register("superior_tawny_owl_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.TAWNY_OWL, 20 * 60, 0)
                    ),
                    5,
                    20
            )
    );
        // Cat
    public static final DeferredHolder<Item, WitcherPotionItem> BASIC_CAT_POTION = ITEMS.register("cat_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.CAT, 20 * 60, 0)
                    ),
                    3,
                    15
            )
    );
    public static final DeferredHolder<Item, WitcherPotionItem> ENHANCED_CAT_POTION = ITEMS.register("enhanced_cat_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.CAT, 40 * 60, 1)
                    ),
                    4,
                    15
            )
    );
    /**
     * Superior cat gives 60 × 60 = 3600 ticks (3 minutes) at amplifier 2 (level III), with ints 5
     * and 15.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> SUPERIOR_CAT_POTION = ITEMS.register("superior_cat_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.CAT, 60 * 60, 2)
                    ),
                    5,
                    15
            )
    );
    // Full Moon
    public static final DeferredHolder<Item, WitcherPotionItem> BASIC_FULL_MOON_POTION = ITEMS.register("full_moon_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.FULL_MOON, 20 * 60, 0)
                    ),
                    3,
                    25
            )
    );
    /**
     * Full moon tiers use 25 as the fixed second int; enhanced gives 30 × 60 = 1800 ticks (90 s)
     * at amplifier 1, between basic's 1200 ticks at amplifier 0 and superior's 3600 ticks.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> ENHANCED_FULL_MOON_POTION = ITEMS.register("enhanced_full_moon_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.FULL_MOON, 30 * 60, 1)
                    ),
                    4,
                    25
            )
    );
    /**
     * Superior full moon gives 60 × 60 = 3600 ticks (3 minutes) at amplifier 2 (level III), with
     * ints 5 and 25.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> SUPERIOR_FULL_MOON_POTION = ITEMS.register("superior_full_moon_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.FULL_MOON, 60 * 60, 2)
                    ),
                    5,
                    25
            )
    );
    // Black Blood
    public static final DeferredHolder<Item, WitcherPotionItem> BASIC_BLACK_BLOOD_POTION = ITEMS.register("black_blood_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.BLACK_BLOOD, 10 * 60, 0)
                    ),
                    3,
                    25
            )
    );
    /**
     * Black blood tiers share the second int 25; enhanced gives 15 × 60 = 900 ticks (45 s) at
     * amplifier 1, above basic's 600 ticks at amplifier 0.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> ENHANCED_BLACK_BLOOD_POTION = ITEMS.register("enhanced_black_blood_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.BLACK_BLOOD, 15 * 60, 1)
                    ),
                    4,
                    25
            )
    );
    /**
     * Superior black blood gives 20 × 60 = 1200 ticks (60 s) at amplifier 2, with ints 5 and 25.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> SUPERIOR_BLACK_BLOOD_POTION = ITEMS.register("superior_black_blood_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.BLACK_BLOOD, 20 * 60, 2)
                    ),
                    5,
                    25
            )
    );
    // Petris Philter
    public static final DeferredHolder<Item, WitcherPotionItem> BASIC_PETRIS_PHILTER_POTION = ITEMS.register("petris_philter_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.PETRIS_PHILTER, 10 * 60, 0)
                    ),
                    3,
                    25
            )
    );
    /**
     * Petris philter tiers also use 25 as the second int; enhanced gives 20 × 60 = 1200 ticks (60
     * s) at amplifier 1, double basic's 600 ticks.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> ENHANCED_PETRIS_PHILTER_POTION = ITEMS.register("enhanced_petris_philter_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.PETRIS_PHILTER, 20 * 60, 1)
                    ),
                    4,
                    25
            )
    );
    /**
     * Superior petris philter gives 30 × 60 = 1800 ticks (90 s) at amplifier 2, with ints 5 and
     * 25.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> SUPERIOR_PETRIS_PHILTER_POTION = ITEMS.register("superior_petris_philter_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.PETRIS_PHILTER, 30 * 60, 2)
                    ),
                    5,
                    25
            )
    );
    // White Honey
    public static final DeferredHolder<Item, WitcherPotionItem> BASIC_WHITE_HONEY_POTION = ITEMS.register("white_honey_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.WHITE_HONEY, 20, 0)
                    ),
                    1,
                    0
            )
    );
    /**
     * All three white honey tiers apply the same 20-tick (1 s) effect at amplifier 0 with 0 as the
     * second int, so the first int, 2 here against 1 for basic, is the only value that differs
     * between tiers.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> ENHANCED_WHITE_HONEY_POTION = ITEMS.register("enhanced_white_honey_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.WHITE_HONEY, 20, 0)
                    ),
                    2,
                    0
            )
    );
    /**
     * Superior white honey differs from the lower tiers only in its first int, 5.
     */
    public static final DeferredHolder<Item, WitcherPotionItem> SUPERIOR_WHITE_HONEY_POTION = ITEMS.register("superior_white_honey_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.WHITE_HONEY, 20, 0)
                    ),
                    5,
                    0
            )
    );
    // Clearance
    public static final DeferredHolder<Item, WitcherPotionItem> CLEARANCE_POTION = ITEMS.register("clearance_potion", () ->
            new WitcherPotionItem(
                    new Item.Properties().stacksTo(1),
                    Arrays.asList(
                            new MobEffectInstance(EffectRegistry.CLEARANCE, 20, 0)
                    ),
                    1,
                    0,
                    false,
                    false
            )
    );

    // Bombs
    public static final DeferredHolder<Item, DancingStar> BASIC_DANCING_STAR = ITEMS.register("dancing_star", () -> new DancingStar(new Item.Properties().stacksTo(3)));
    /**
     * Each bomb stacks to at most 3; the fields carry a BASIC_ prefix that the registry IDs drop,
     * so this one is registered as devils_puffball.
     */
    public static final DeferredHolder<Item, DevilsPuffball> BASIC_DEVILS_PUFFBALL = ITEMS.register("devils_puffball", () -> new DevilsPuffball(new Item.Properties().stacksTo(3)));
    /**
     * The class used is DimeriteBomb while the registry ID is dimeritium_bomb.
     */
    public static final DeferredHolder<Item, DimeriteBomb> BASIC_DIMERITIUM_BOMB = ITEMS.register("dimeritium_bomb", () -> new DimeriteBomb(new Item.Properties().stacksTo(3)));
    /**
     * Same cap of 3 as the other bombs; the ID is moon_dust_bomb.
     */
    public static final DeferredHolder<Item, MoonDustBomb> BASIC_MOON_DUST_BOMB = ITEMS.register("moon_dust_bomb", () -> new MoonDustBomb(new Item.Properties().stacksTo(3)));

    // Lab
    public static final DeferredHolder<Item, Item> STELLACITE_SHARD = ITEMS.register("stellacite_shard", () -> new Item(new Item.Properties()));
    /**
     * A plain Item with default properties, differing from STELLACITE_SHARD only by registry name.
     */
    public static final DeferredHolder<Item, Item> STELLACITE_GEM = ITEMS.register("stellacite_gem", () -> new Item(new Item.Properties()));

    // Building
    public static final DeferredHolder<Item, StoneChestItem> STONE_CHEST_ITEM = ITEMS.register("stone_chest_item", () -> new StoneChestItem(BlockRegistry.STONE_CHEST.get(), new Item.Properties()));

    // Dev Tools
    public static final DeferredHolder<Item, Item> NPC_EDITOR = ITEMS.register("npc_editor", () -> new NpcEditorItem(new Item.Properties().stacksTo(1)));

    // Medallions
    public static final DeferredHolder<Item, Item> WOLF_MEDALLION = ITEMS.register("wolf_medallion", () -> new MedallionItem(new Item.Properties()));
    /**
     * The four medallions are built identically from MedallionItem with default properties, so
     * they differ only by registry name; the holders are typed as plain Item, so get() needs a
     * cast to reach MedallionItem methods.
     */
    public static final DeferredHolder<Item, Item> BEAR_MEDALLION = ITEMS.register("bear_medallion", () -> new MedallionItem(new Item.Properties()));
    public static final DeferredHolder<Item, Item> GRIFFIN_MEDALLION = ITEMS.register("griffin_medallion", () -> new MedallionItem(new Item.Properties()));
    public static final DeferredHolder<Item, Item> FELINE_MEDALLION = ITEMS.register("feline_medallion", () -> new MedallionItem(new Item.Properties()));

    // Random stats weapons
    public static final DeferredHolder<Item, RandomStatsSilverSword> RANDOM_SILVER_SWORD = ITEMS.register("random_silver_sword", () -> new RandomStatsSilverSword(new WitcherSwordTier("random_silver_sword", SILVER_INGOT.get()), new Item.Properties().rarity(WitcherRarities.MYTHIC.getValue()), 3, 0, Map.of(), Arrays.asList(PlayerClassRegistry.WITCHER.getId())));
    /**
     * Reads STEEL_INGOT with get() inside the supplier, which works because STEEL_INGOT is
     * registered earlier in this register and is bound when this runs; moving that declaration
     * below this one would make get() fail during registration. Map.of() is an immutable empty
     * map, and the class list holds only the witcher class ID.
     */
    public static final DeferredHolder<Item, RandomStatsSteelSword> RANDOM_STEEL_SWORD = ITEMS.register("random_steel_sword", () -> new RandomStatsSteelSword(new WitcherSwordTier("random_steel_sword", STEEL_INGOT.get()), new Item.Properties().rarity(WitcherRarities.MYTHIC.getValue()), 3, 0, Map.of(), Arrays.asList(PlayerClassRegistry.WITCHER.getId())));
    /**
     * The hammer's tier is built from SILVER_INGOT like the silver sword, and its class list holds
     * the OLD_BLOOD and DWARF IDs; the constructor arguments 3 and 0 match every random weapon
     * here.
     */
    public static final DeferredHolder<Item, RandomStatsHammer> RANDOM_HAMMER = ITEMS.register("random_hammer", () -> new RandomStatsHammer(new WitcherSwordTier("random_hammer", SILVER_INGOT.get()), new Item.Properties().rarity(WitcherRarities.MYTHIC.getValue()), 3, 0, Map.of(), Arrays.asList(PlayerClassRegistry.OLD_BLOOD.getId(), PlayerClassRegistry.DWARF.getId())));
    /**
     * Battle axe uses the same tier material, rarity, numbers and class list as the hammer; only
     * the class built and the tier name differ.
     */
    public static final DeferredHolder<Item, RandomStatsBattleAxe> RANDOM_BATTLE_AXE = ITEMS.register("random_battle_axe", () -> new RandomStatsBattleAxe(new WitcherSwordTier("random_battle_axe", SILVER_INGOT.get()), new Item.Properties().rarity(WitcherRarities.MYTHIC.getValue()), 3, 0, Map.of(), Arrays.asList(PlayerClassRegistry.OLD_BLOOD.getId(), PlayerClassRegistry.DWARF.getId())));
    /**
     * Dagger also uses SILVER_INGOT for its tier, but its class list pairs OLD_BLOOD with SORCERER
     * instead of DWARF.
     */
    public static final DeferredHolder<Item, RandomStatsDagger> RANDOM_DAGGER = ITEMS.register("random_dagger", () -> new RandomStatsDagger(new WitcherSwordTier("random_dagger", SILVER_INGOT.get()), new Item.Properties().rarity(WitcherRarities.MYTHIC.getValue()), 3, 0, Map.of(), Arrays.asList(PlayerClassRegistry.OLD_BLOOD.getId(), PlayerClassRegistry.SORCERER.getId())));
}
