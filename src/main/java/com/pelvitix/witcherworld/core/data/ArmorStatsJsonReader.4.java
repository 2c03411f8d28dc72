package com.pelvitix.witcherworld.core.data;

import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Holds armor statistics as hard-coded entries keyed by item name, with one private method per
 * armor set that fills the map it is given. The stat and class lists come from List.of, so they
 * cannot be changed afterwards, and a null element would throw while the entry is being built.
 */
public class ArmorStatsJsonReader {

    /**
     * Pairs the id of the attribute to change with the modifier to apply to it, one instance per
     * stat line of an armor piece.
     */
    public static class AttributeStat {
        /**
         * Only parsed from text here and never looked up in any registry, so a misspelled
         * attribute name passes through this class unnoticed. ResourceLocation.parse does throw on
         * characters outside the allowed set, which would abort the whole add method.
         */
        public final ResourceLocation attributeId;
        /**
         * The modifier's own id is what tells modifiers on one attribute apart. Every piece builds
         * that id as slot prefix plus stat name, such as "helmet_sign_intensity", so the four
         * slots never share an id for the same attribute. Every helmet in every set reuses the
         * same id, and only the fact that one helmet is worn at a time keeps them from clashing.
         * Giving one slot another slot's prefix would make two worn pieces collide on the same
         * attribute.
         */
        public final AttributeModifier attributeModifier;

        /**
         * Stores both references exactly as given, with no copy and no null check, so a null id or
         * modifier surfaces only where the field is later read. Because CommandSyntaxException is
         * a checked exception declared here, every method that builds an AttributeStat must
         * declare or handle it too.
         */
        public AttributeStat(ResourceLocation id, AttributeModifier modifier) throws CommandSyntaxException {
            this.attributeId = id;
            this.attributeModifier = modifier;
        }
    }

    /**
     * Builds the four Grandmaster Griffin pieces and puts them into ret under their item names.
     * Every piece shares 3000 and 46 as its fourth and fifth arguments, the "medium" label and the
     * WITCHER-only class list. Only the first argument, the sixth argument and the stat amounts
     * differ per slot. This set has no attack damage modifier, and every stat is a flat ADD_VALUE
     * amount. The full set adds 11+22+11+11 = 55 sign intensity, 6+6+5+5 = 22 monster resistance
     * and 12+33+28+8 = 81 elementa resistance. Map.put replaces any entry with the same key, so a
     * name repeated in another method keeps only whichever was put last.
     */
    private static void addGriffinGrandMasterArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Grandmaster Griffin Helmet
        ret.put("grandmaster_griffin_helmet", new ArmorStats(
                35, 0, 0,
                3000,
                46,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"), 11, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 12, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Grandmaster Griffin Chestplate
        ret.put("grandmaster_griffin_chestplate", new ArmorStats(
                36, 0, 0,
                3000,
                46,
                3,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_sign_intensity"), 22, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 33, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Grandmaster Griffin Leggings
        ret.put("grandmaster_griffin_leggings", new ArmorStats(
                35, 0, 0,
                3000,
                46,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"), 11, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 28, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Grandmaster Griffin Boots
        ret.put("grandmaster_griffin_boots", new ArmorStats(
                33, 0, 0,
                3000,
                46,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_sign_intensity"), 11, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 8, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Builds the four basic Wolf pieces. The attack damage boosts use ADD_MULTIPLIED_TOTAL, so
     * each one multiplies the final value by one plus its amount, and two of them compound rather
     * than add. With leggings and boots worn, 10 attack damage becomes 10 × 1.05 × 1.05 = 11.025,
     * not 11. The amount is a float literal widened to double, so it is stored as about
     * 0.0500000007 rather than exactly 0.05. All other stats are flat ADD_VALUE amounts: the full
     * set adds 5+5 = 10 sign intensity, 2+9+6+2 = 19 monster resistance and 2+10 = 12 elementa
     * resistance. The chestplate carries only monster resistance.
     */
    private static void addWolfBasicArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Wolf Helmet
        ret.put("wolf_helmet", new ArmorStats(
                11, 0, 0,
                900,
                14,
                0,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"), 5, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 2, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 2, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Wolf Chestplate
        ret.put("wolf_chestplate", new ArmorStats(
                12, 0, 0,
                900,
                14,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 9, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Wolf Leggings
        ret.put("wolf_leggings", new ArmorStats(
                12, 0, 0,
                900,
                14,
                0,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"), 5, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Wolf Boots
        ret.put("wolf_boots", new ArmorStats(
                9, 0, 0,
                900,
                14,
                0,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 2, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Builds the four Enhanced Wolf pieces, sharing 1000 and 21, the "medium" label and the
     * WITCHER-only class list. Unlike the basic set, the helmet also carries an attack boost, so
     * three pieces multiply together. That gives 1.06 × 1.06 × 1.06 ≈ 1.191, turning 10 attack
     * damage into about 11.91. Flat totals for the full set are 6+6 = 12 sign intensity, 3+18+7+3
     * = 31 monster resistance and 6+16 = 22 elementa resistance.
     */
    private static void addWolfEnhancedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Enhanced Wolf Helmet
        ret.put("enhanced_wolf_helmet", new ArmorStats(
                16, 0, 0,
                1000,
                21,
                0,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"), 6, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 3, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Enhanced Wolf Chestplate
        ret.put("enhanced_wolf_chestplate", new ArmorStats(
                17, 0, 0,
                1000,
                21,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 18, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Enhanced Wolf Leggings
        ret.put("enhanced_wolf_leggings", new ArmorStats(
                16, 0, 0,
                1000,
                21,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"), 6, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 7, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 16, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Enhanced Wolf Boots
        ret.put("enhanced_wolf_boots", new ArmorStats(
                14, 0, 0,
                1000,
                21,
                0,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 3, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Builds the four Superior Wolf pieces, sharing 1100 and 34, the "medium" label and the
     * WITCHER-only class list. Only the leggings and boots carry an attack boost, giving 1.08 ×
     * 1.08 = 1.1664 on the total. Flat totals for the full set are 8+8 = 16 sign intensity,
     * 8+25+10+4 = 47 monster resistance and 8+20 = 28 elementa resistance. The chestplate's 25
     * monster resistance is its only stat.
     */
    private static void addWolfSuperiorArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Superior Wolf Helmet
        ret.put("superior_wolf_helmet", new ArmorStats(
                17, 0, 0,
                1100,
                34,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"), 8, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 8, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 8, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Superior Wolf Chestplate
        ret.put("superior_wolf_chestplate", new ArmorStats(
                19, 0, 0,
                1100,
                34,
                3,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 25, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Superior Wolf Leggings
        ret.put("superior_wolf_leggings", new ArmorStats(
                19, 0, 0,
                1100,
                34,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"), 8, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 20, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Superior Wolf Boots
        ret.put("superior_wolf_boots", new ArmorStats(
                15, 0, 0,
                1100,
                34,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 4, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Builds the four Master-Crafted Wolf pieces under keys that begin with "mastercrafted_",
     * sharing 2000 and 41, the "medium" label and the WITCHER-only class list. Leggings and boots
     * each multiply attack damage by 1.10, so together they give 1.21, turning 10 into 12.1. Flat
     * totals for the full set are 10+10 = 20 sign intensity, 9+30+10+5 = 54 monster resistance and
     * 10+30 = 40 elementa resistance.
     */
    private static void addWolfMasterCraftedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Master-Crafted Wolf Helmet
        ret.put("mastercrafted_wolf_helmet", new ArmorStats(
                28, 0, 0,
                2000,
                41,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"), 10, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 9, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Master-Crafted Wolf Chestplate
        ret.put("mastercrafted_wolf_chestplate", new ArmorStats(
                29, 0, 0,
                2000,
                41,
                3,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 30, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Master-Crafted Wolf Leggings
        ret.put("mastercrafted_wolf_leggings", new ArmorStats(
                29, 0, 0,
                2000,
                41,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.10f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"), 10, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 30, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Master-Crafted Wolf Boots
        ret.put("mastercrafted_wolf_boots", new ArmorStats(
                26, 0, 0,
                2000,
                41,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.10f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }
}
