package com.pelvitix.witcherworld.core.data;

import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Holds armor stats for each item, keyed by item name. The add methods fill a map the caller
 * passes in, while get reads only registeredArmorStats.
 */
public class ArmorStatsJsonReader {

    /**
     * Keys are bare item names with no namespace, such as "bear_helmet". Putting an existing key
     * replaces the earlier stats, so names must stay distinct across all tiers and sets.
     */
    public static Map<String, ArmorStats> registeredArmorStats = new HashMap<>();
    /**
     * This is the fallback for ids with no entry: armor 1, no toughness or knockback resistance,
     * 1000 uses, level 0, no glyphs, "light", and empty attribute and class lists. Every missed
     * lookup gets this same instance.
     */
    private static ArmorStats EMPTY = new ArmorStats(1, 0, 0, 1000, 0, 0,"light");


    
    /**
     * The grandmaster wolf set is "medium" weight, level 58, 3000 uses, and only for the witcher
     * class. Each modifier id starts with its slot ("helmet_", "chestplate_", and so on). An
     * attribute instance keys its modifiers by id, so pieces worn together never put two modifiers
     * with the same id on one attribute.
     */
    private static void addWolfGrandMasterArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Arguments follow the constructor's order: armor 35, toughness 0, knockback resistance 0,
        // max uses 3000, required level 58, glyph count 2, weight "medium".
        ret.put("grandmaster_wolf_helmet", new ArmorStats(35, 0, 0, 3000, 58, 2, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                                11, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                        10, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        12, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_wolf_chestplate", new ArmorStats(36, 0, 0, 3000, 58, 3, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                32, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // ADD_MULTIPLIED_TOTAL scales the final attack damage by 1 + 0.11. The boots carry the
        // same bonus, and the two multiply: 1.11 × 1.11 ≈ 1.232, about 23.2% rather than 22%. The
        // float literal widens to about 0.1099999994 as a double.
        ret.put("grandmaster_wolf_leggings", new ArmorStats(36, 0, 0, 3000, 58, 2, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"),
                                0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"),
                                        11, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                        11, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        33, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_wolf_boots", new ArmorStats(33, 0, 0, 3000, 58, 2, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"),
                                0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                        6, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
    
    /**
     * The basic bear set is "heavy", level 15, 900 uses, and only for the witcher class. It reuses
     * the wolf set's per-slot modifier ids, so two items in the same slot share an id, while items
     * in different slots never do.
     */
    private static void addBearBasicArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        ret.put("bear_helmet", new ArmorStats(13, 0, 0, 900, 15, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                2, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        2, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("bear_chestplate", new ArmorStats(18, 0, 0, 900, 15, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                10, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("bear_leggings", new ArmorStats(16, 0, 0, 900, 15, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                8, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        2, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("bear_boots", new ArmorStats(11, 0, 0, 900, 15, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                2, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
    
    /**
     * This is the enhanced tier: level 26, 1000 uses. Each piece has more armor and equal or
     * higher resistances than its basic counterpart. For example, the helmet goes from 13 to 18
     * armor and from 2 to 3 on both resistances.
     */
    private static void addBearEnhancedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        ret.put("enhanced_bear_helmet", new ArmorStats(18, 0, 0, 1000, 26, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                3, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        3, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("enhanced_bear_chestplate", new ArmorStats(23, 0, 0, 1000, 26, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                20, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("enhanced_bear_leggings", new ArmorStats(21, 0, 0, 1000, 26, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                10, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        10, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("enhanced_bear_boots", new ArmorStats(16, 0, 0, 1000, 26, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                3, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
    
    /**
     * This is the superior tier: level 34, 1100 uses. Glyph counts are 1, 3, 2 and 1 for helmet,
     * chestplate, leggings and boots.
     */
    private static void addBearSuperiorArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        ret.put("superior_bear_helmet", new ArmorStats(19, 0, 0, 1100, 34, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                4, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        4, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("superior_bear_chestplate", new ArmorStats(25, 0, 0, 1100, 34, 3, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                30, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("superior_bear_leggings", new ArmorStats(23, 0, 0, 1100, 34, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                15, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        15, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("superior_bear_boots", new ArmorStats(17, 0, 0, 1100, 34, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                4, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
    
    /**
     * This is the mastercrafted tier: level 41, 2000 uses. Its leggings give more elemental
     * resistance (20) than monster resistance (15). In the lower bear tiers the leggings give
     * equal or more monster resistance.
     */
    private static void addBearMasterCraftedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        ret.put("mastercrafted_bear_helmet", new ArmorStats(30, 0, 0, 2000, 41, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        5, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("mastercrafted_bear_chestplate", new ArmorStats(35, 0, 0, 2000, 41, 3, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                40, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("mastercrafted_bear_leggings", new ArmorStats(33, 0, 0, 2000, 41, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                15, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        20, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("mastercrafted_bear_boots", new ArmorStats(28, 0, 0, 2000, 41, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                5, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
    
    /**
     * The grandmaster bear set has the same level 58 and 3000 uses as the grandmaster wolf set. It
     * is "heavy" and has more armor in every slot: 37/42/40/35 against the wolf's 35/36/36/33.
     */
    private static void addBearGrandMasterArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        ret.put("grandmaster_bear_helmet", new ArmorStats(37, 0, 0, 3000, 58, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                6, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        6, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_bear_chestplate", new ArmorStats(42, 0, 0, 3000, 58, 3, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                46, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_bear_leggings", new ArmorStats(40, 0, 0, 3000, 58, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                17, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        25, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_bear_boots", new ArmorStats(35, 0, 0, 3000, 58, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                6, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }

    /**
     * Ids with no entry return the shared EMPTY instance rather than null.
     */
    public static ArmorStats get(String id) {
        return registeredArmorStats.getOrDefault(id, EMPTY);
    }
    
    /**
     * This holds the stats for one armor item. The fields appear in the same order as the
     * constructor parameters. The lists are stored as given, so the List.of lists built by the add
     * methods cannot be modified afterwards.
     */
    public static class ArmorStats{
        public final int Armor,ArmorToughness,KnockbackResistance,MaxUses,reqLvl,glyphCount;
        public String armorWeight;
        public final List<AttributeStat> attributes;
        public final List<ResourceLocation> classes;

        public ArmorStats(int armor,int armorToughness,int knockbackResistance, int maxUses, int reqLvl, int glyphCount,String armorWeight,List<AttributeStat> att,List<ResourceLocation> classes){
            this.Armor=armor;
            this.ArmorToughness=armorToughness;
            this.KnockbackResistance=knockbackResistance;
            this.MaxUses=maxUses;
            this.reqLvl=reqLvl;
            this.glyphCount=glyphCount;
            this.armorWeight=armorWeight;
            this.attributes=att;
            this.classes=classes;
        }
        /**
         * Use this form when an item has no attribute bonuses or class list. Both lists become
         * immutable empty lists and are never null.
         */
        public ArmorStats(int armor,int armorToughness,int knockbackResistance, int maxUses, int reqLvl, int glyphCount,String armorWeight){
            this.Armor=armor;
            this.ArmorToughness=armorToughness;
            this.KnockbackResistance=knockbackResistance;
            this.MaxUses=maxUses;
            this.reqLvl=reqLvl;
            this.armorWeight=armorWeight;
            this.glyphCount=glyphCount;
            this.attributes=Collections.emptyList();
            this.classes=Collections.emptyList();
        }
        
        /**
         * Only the weight is set here. Every number is 0, including MaxUses and Armor, unlike
         * EMPTY, which has 1000 uses and 1 armor.
         */
        public ArmorStats(String armorWeight){
            this.Armor=0;
            this.ArmorToughness=0;
            this.KnockbackResistance=0;
            this.MaxUses=0;
            this.reqLvl=0;
            this.glyphCount=0;
            this.armorWeight=armorWeight;
            this.attributes=Collections.emptyList();
            this.classes=Collections.emptyList();
        }
    }

    public static class AttributeStat{
        public final ResourceLocation attributeId;

        public final AttributeModifier attributeModifier;
        /**
         * The body throws nothing. The declared exception only forces every add method that builds
         * an AttributeStat to declare it as well.
         */
        public AttributeStat(ResourceLocation attributeId, AttributeModifier attribute) throws CommandSyntaxException {
            this.attributeId= attributeId;
            this.attributeModifier = attribute;
        }
    }
}
