/*
 * Declares the shared gameplay settings in one ModConfigSpec: mobs, player, quests, structures,
 * the level system and oils. As on the client side, the static block builds the spec once by
 * running the constructor against a Builder, which assigns the static handles. Two list settings
 * hold formatted strings: "id=level" for dimension start levels and "id;health;damage;multiplier"
 * for per-mob scaling. Validators check those strings when values are loaded.
 * readDimensionLevelArray and readCustomMobScaleArray split the strings on the same separators
 * into HashMaps keyed by ResourceLocation. mobHasCustomBossBar checks the boss-bar list by exact
 * string match.
 */
package com.pelvitix.witcherworld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.ResourceLocationException;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.lang3.tuple.Triple;

public class CommonConfig {

    //Player
    public static ModConfigSpec.BooleanValue alwaysStartAsClass;
    public static ModConfigSpec.BooleanValue enableChangeClass;

    //Quests and Structures
    public static ModConfigSpec.BooleanValue LoadWitcherWorldQuests;
    public static ModConfigSpec.BooleanValue LoadWitcherWorldStructures;
    /**
     * These are stored as whole percentages from 1 to 100, under the keys mediumQuestDifficulty
     * and hardQuestDifficulty rather than the field names.
     */
    public static ModConfigSpec.IntValue QuestType2;
    public static ModConfigSpec.IntValue QuestType3;


    //Level system
    public static ModConfigSpec.BooleanValue EnableLevelSystem;
    public static ModConfigSpec.IntValue MaxLevel;
    /**
     * Every per-level multiplier and factor below shares the range 0.01..1000, except
     * SpawnerEntityXpDroppedFactor.
     */
    public static ModConfigSpec.DoubleValue PlayerDamageMultiplier;
    public static ModConfigSpec.DoubleValue PlayerHealthMultiplier;
    public static ModConfigSpec.DoubleValue EntityHealthFactor;
    public static ModConfigSpec.DoubleValue EntityDamageFactor;
    public static ModConfigSpec.DoubleValue EntityDamageMultiplier;
    public static ModConfigSpec.DoubleValue MonsterXpDroppedFactor;
    public static ModConfigSpec.DoubleValue PassiveXpDroppedFactor;
    public static ModConfigSpec.DoubleValue SpawnerEntityXpDroppedFactor;
    public static ModConfigSpec.DoubleValue PlayerXpToLvlUp;
    /**
     * This is stored under the key playerLvlToStopIncreaseXp. It accepts levels from 1 to 1000 and
     * defaults to 70.
     */
    public static ModConfigSpec.IntValue PlayerLvlStopIncreaseXp;

    /**
     * These are percentage bonuses to damage in the range 1..1000. The defaults are 20, 45 and 70
     * for basic, enhanced and superior.
     */
    public static ModConfigSpec.IntValue BasicOilPercentDmg;
    public static ModConfigSpec.IntValue EnhancedOilPercentDmg;
    public static ModConfigSpec.IntValue SuperiorOilPercentDmg;


    public static ModConfigSpec.BooleanValue GiveWitcherKitOnFirstJoin;

    public static ModConfigSpec.BooleanValue MobsBurnDuringDay;

    public static ModConfigSpec.BooleanValue unbreakableWeapons;
    public static ModConfigSpec.BooleanValue unbreakableArmors;
    public static ModConfigSpec.BooleanValue witcherUnbreakableWeapons;
    public static ModConfigSpec.BooleanValue witcherUnbreakableArmors;

    /**
     * This handle is private and is read only through mobHasCustomBossBar. Its define call passes
     * no validator.
     */
    private static ModConfigSpec.ConfigValue<ArrayList<String>> CustomBossBarMobs;
    /**
     * The constructor appends the default ids to this static list. Each construction therefore
     * adds the same two entries again.
     */
    private static final ArrayList<String> DEFAULT_BOSS_BAR_MOBS = new ArrayList<>();

    private static ModConfigSpec.ConfigValue<ArrayList<String>> DimensionsStartLevel;
    private static final ArrayList<String> DEFAULT_DIM_VALUES = new ArrayList<>();
    /**
     * Accepts only an ArrayList in which the text after the first "=" of every entry parses as an
     * int; the id part is checked later, in readDimensionLevelArray. For example,
     * "minecraft:the_nether=15" passes. "minecraft:overworld" has no index 1 and fails. "a=" also
     * fails, because split drops trailing empty strings. "a=x" fails with a NumberFormatException.
     * An empty list passes.
     */
    private static final Predicate<Object> DIM_VALUES_VALIDATOR = array ->{
        if(!(array instanceof ArrayList<?>))
        {
            return false;
        }
        ArrayList<String> testArray = (ArrayList<String>) array;
        for (String s : testArray) {
            try {
                Integer.parseInt(s.split("=")[1]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                return false;
            }
        }
        return true;
    };

    private static ModConfigSpec.ConfigValue<ArrayList<String>> CustomMobScale;
    private static final List<String> DEFAULT_KEEP_ITEMS = new ArrayList<>();
    private static final ArrayList<String> DEFAULT_CUSTOM_MOB_SCALE_VALUES = new ArrayList<>();
    /**
     * Each entry must split on ";" into at least four parts, and parts 1 to 3 must parse as
     * doubles. For example, "minecraft:iron_golem;0.15;0.15;1.01" passes. Any parts after the
     * fourth are ignored, and an empty list passes.
     */
    private static final Predicate<Object> CUSTOM_MOB_SCALE_VALUES_VALIDATOR = array ->{
        if(!(array instanceof ArrayList<?>))
        {
            return false;
        }
        ArrayList<String> testArray = (ArrayList<String>) array;
        for (String s : testArray) {
            try {
                Double.parseDouble(s.split(";")[1]);
                Double.parseDouble(s.split(";")[2]);
                Double.parseDouble(s.split(";")[3]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                return false;
            }
        }
        return true;
    };

    /**
     * Accepts any List whose entries are all Strings containing ":", such as "minecraft:stone". A
     * non-string entry or a string without a colon fails the whole list, while an empty list
     * passes.
     */
    private static final Predicate<Object> ITEM_LIST_VALIDATOR = obj -> {

        if(!(obj instanceof List<?>))
        {
            return false;
        }

        List<?> castedList = (List<?>) obj;

        for(Object entry : castedList)
        {
            if(entry instanceof String && ((String) entry).contains(":"))
                continue;

            return false;
        }
        return true;
    };

    /**
     * This is stored under the key deafaultDimensionStartLvl, spelled exactly as the field is. It
     * accepts values from 1 to 1000 and defaults to 35.
     */
    public static ModConfigSpec.IntValue DeafaultDimensionStartLvl;

    public static final CommonConfig INSTANCE;
    public static final ModConfigSpec SPEC;

    static {
        // This uses the same one-time build as the client config: the constructor assigns every
        // static handle before SPEC is built.
        final Pair<CommonConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(CommonConfig::new);
        SPEC = specPair.getRight();
        INSTANCE = specPair.getLeft();
    }

    /**
     * Each section is opened with push and closed with pop in sequence, so sections never nest.
     * Each default list is filled immediately before its define call, so the default passed in
     * already holds the entries.
     */
    public CommonConfig(ModConfigSpec.Builder builder) {

        // Mobs
        builder.push("Mobs");
        MobsBurnDuringDay = builder.comment("Hostile mobs burn during the day.").define("mobsBurnDuringDay", false);
        DEFAULT_BOSS_BAR_MOBS.add("witcherworld:aracha");
        DEFAULT_BOSS_BAR_MOBS.add("witcherworld:leshen");
        CustomBossBarMobs = builder.comment("Mobs with custom BossBar").define("customBossBarMobs", DEFAULT_BOSS_BAR_MOBS);
        builder.pop();

        // Player
        builder.push("Player");
        alwaysStartAsClass = builder.comment("Always start as the selected class.").define("alwaysStartAsClass", false);
        enableChangeClass = builder.comment("Allows you to change class at any time.").define("enableChangeClass", true);
        GiveWitcherKitOnFirstJoin = builder.comment("Give the basic witcher equipment when the player enters the world for the first time.").define("giveWitcherKitOnFirstJoin", true);
        unbreakableWeapons = builder.comment("Weapons will be unbreakable.").define("unbreakableWeapons", false);
        unbreakableArmors = builder.comment("Armors will be unbreakable.").define("unbreakableArmors", false);
        witcherUnbreakableWeapons = builder.comment("Witcher Weapons will be unbreakable.").define("witcherUnbreakableWeapons", false);
        witcherUnbreakableArmors = builder.comment("Witcher Armors will be unbreakable.").define("witcherUnbreakableArmors", false);
        builder.pop();

        // Quests
        builder.push("Quests");
        LoadWitcherWorldQuests = builder.comment("Add the predefined quests to the quest pool.").define("loadWitcherWorldQuests", true);
        // Default 9, meaning 9%. A value of 0 is outside the range because the lower bound is 1.
        QuestType2 = builder.comment("Probability that a medium-difficulty contract will appear, default 9%.").defineInRange("mediumQuestDifficulty", 9, 1, 100);
        QuestType3 = builder.comment("Probability that a hard-difficulty contract will appear, default 6%.").defineInRange("hardQuestDifficulty", 6, 1, 100);
        builder.pop();

        // Structures
        builder.push("Structures");
        LoadWitcherWorldStructures = builder.comment("Spawn the structures for predefined quests.").define("loadWitcherWorldStructures", true);
        builder.pop();

        // Level System
        builder.push("Level System");
        EnableLevelSystem = builder.comment("Enable the level System.").define("levelSystemEnabled", true);
        DeafaultDimensionStartLvl = builder.comment("Minimum mobs level in a dimension.").defineInRange("deafaultDimensionStartLvl", 35, 1, 1000);
        PlayerHealthMultiplier = builder.comment("how much the life of the player multiplies per level.").defineInRange("playerHealthMultiplier", 0.75, 0.01D, 1000D);
        PlayerDamageMultiplier = builder.comment("how much the damage of the player multiplies per level.").defineInRange("playerDamageMultiplier", 0.88, 0.01D, 1000D);
        EntityHealthFactor = builder.comment("how much the life of the entities increases per level.").defineInRange("entityHealthFactor", 0.15, 0.01D, 1000D);
        EntityDamageFactor = builder.comment("how much the damage of the entities increases per level.").defineInRange("entityDamageFactor", 0.3, 0.01D, 1000D);
        EntityDamageMultiplier = builder.comment("how much the damage of the entities multiplies per level.").defineInRange("entityDamageMultiplier", 1.01, 0.01D, 1000D);
        DEFAULT_DIM_VALUES.add("minecraft:overworld=1");
        DEFAULT_DIM_VALUES.add("minecraft:the_nether=15");
        DEFAULT_DIM_VALUES.add("minecraft:the_end=50");
        DEFAULT_DIM_VALUES.add("witcherworld:velen=10");
        DEFAULT_DIM_VALUES.add("witcherworld:witcher_dimension=10");
        // Values are checked by DIM_VALUES_VALIDATOR. The defaults map, for example, the nether to
        // 15 and the end to 50.
        DimensionsStartLevel = builder.comment("Minimum mobs level in a dimension").define("dimensionStartLevel", DEFAULT_DIM_VALUES, DIM_VALUES_VALIDATOR);
        DEFAULT_CUSTOM_MOB_SCALE_VALUES.add("minecraft:iron_golem;0.15;0.15;1.01");
        // The field order of each entry matches the Triple built by readCustomMobScaleArray:
        // health factor, damage factor, damage multiplier.
        CustomMobScale = builder.comment("Custom Mob Stats Scale, mobId;heathFactor;damageFactor;damageMultiplier").define("customMobScale", DEFAULT_CUSTOM_MOB_SCALE_VALUES, CUSTOM_MOB_SCALE_VALUES_VALIDATOR);
        MonsterXpDroppedFactor = builder.comment("how much the dropped xp of the monsters increases per level.").defineInRange("monsterXpDroppedFactor", 0.6, 0.01D, 1000D);
        PassiveXpDroppedFactor = builder.comment("how much the dropped xp of the passive entities increases per level.").defineInRange("passiveXpDroppedFactor", 0.3, 0.01D, 1000D);
        // This is the only level-system factor whose default and minimum are 0 rather than 0.01.
        SpawnerEntityXpDroppedFactor = builder.comment("how much the dropped xp of the entities spawned by a spawner increases per level.").defineInRange("spawnerEntityXpDroppedFactor", 0D, 0D, 1000D);
        MaxLevel = builder.comment("Max level player and mobs can reach.").defineInRange("maxLevel", 100, 1, 1000);
        PlayerLvlStopIncreaseXp = builder.comment("At what level does the xp required to level up stop increasing.").defineInRange("playerLvlToStopIncreaseXp", 70, 1, 1000);
        // Stored under playerNextXpNeededToLvlUp. The default 1.3 falls within the shared
        // 0.01..1000 range.
        PlayerXpToLvlUp = builder.comment("how much the xp needed to lvl up increases per level.").defineInRange("playerNextXpNeededToLvlUp", 1.3, 0.01D, 1000D);
        builder.pop();

        // Oils
        builder.push("Oils");
        BasicOilPercentDmg = builder.comment("how much percentage of damage the basic oil increases.").defineInRange("basicOilPercentDmg", 20, 1, 1000);
        EnhancedOilPercentDmg = builder.comment("how much percentage of damage the enhanced oil increases.").defineInRange("enhancedOilPercentDmg", 45, 1, 1000);
        SuperiorOilPercentDmg = builder.comment("how much percentage of damage the superior oil increases.").defineInRange("superiorOilPercentDmg", 70, 1, 1000);
        builder.pop();
    }

    /**
     * Builds a fresh map from the current config value on each call. Each entry is split on "=",
     * the left side goes to ResourceLocation.parse and the right side to parseInt. For example,
     * "witcherworld:velen=10" maps velen to 10. If two entries share an id, the later one wins
     * because put overwrites.
     */
    public static HashMap<ResourceLocation, Integer> readDimensionLevelArray() {
        HashMap<ResourceLocation, Integer> map = new HashMap();
        for (String s : (ArrayList<String>) DimensionsStartLevel.get()) {
            String[] sArray = s.split("=");
            try {
                var res = ResourceLocation.parse(sArray[0]);
                map.put(res, Integer.parseInt(sArray[1]));
            } catch (NullPointerException | ResourceLocationException e) {
                WitcherWorld.LOGGER.warn(sArray[0] + " not recognized");
            }
        }
        return map;
    }

    /**
     * Maps each mob id to a Triple of health factor, damage factor and damage multiplier. For
     * example, the default entry gives minecraft:iron_golem the values (0.15, 0.15, 1.01).
     * Duplicate ids keep the last entry.
     */
    public static HashMap<ResourceLocation, Triple<Double, Double, Double>> readCustomMobScaleArray() {
        HashMap<ResourceLocation, Triple<Double, Double, Double>> map = new HashMap();
        for (String s : (ArrayList<String>) CustomMobScale.get()) {
            String[] sArray = s.split(";");
            // The numbers are parsed outside the try, so they rely on
            // CUSTOM_MOB_SCALE_VALUES_VALIDATOR having accepted the entry. Only a bad id reaches
            // the warning below.
            double healthFactor = Double.parseDouble(sArray[1]);
            double damageFactor = Double.parseDouble(sArray[2]);
            double damageMultiplier = Double.parseDouble(sArray[3]);
            try {
                var res = ResourceLocation.parse(sArray[0]);
                map.put(res, Triple.of(healthFactor, damageFactor, damageMultiplier));
            } catch (NullPointerException | ResourceLocationException e) {
                WitcherWorld.LOGGER.warn(sArray[0] + " not recognized");
            }
        }
        return map;
    }

    /**
     * Compares each listed string exactly and case-sensitively, so "witcherworld:leshen" matches
     * only that spelling. An empty list yields false, and the result is a boxed Boolean.
     */
    public static Boolean mobHasCustomBossBar(String mob) {
        for (String s : (ArrayList<String>) CustomBossBarMobs.get()) {
            if (s.equals(mob)) {
                return true;
            }
        }
        return false;
    }
}
