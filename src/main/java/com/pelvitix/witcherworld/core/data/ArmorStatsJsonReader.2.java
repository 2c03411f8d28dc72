package com.pelvitix.witcherworld.core.data;

import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

// Helpers that fill the armor map with the feline armor tiers, each piece with its attribute stats
// and the witcher class requirement.
public class ArmorStatsJsonReader {

    /**
     * Pairs the id of the attribute to change with the modifier to apply to it. Neither field is
     * checked, so a null is stored as given.
     */
    public static class AttributeStat {
        public final ResourceLocation attributeId;
        public final AttributeModifier attributeModifier;

        /**
         * The body throws nothing. The throws clause only forces every caller to catch or declare
         * CommandSyntaxException, which is why each add method declares it.
         */
        public AttributeStat(ResourceLocation attributeId, AttributeModifier attribute) throws CommandSyntaxException {
            this.attributeId = attributeId;
            this.attributeModifier = attribute;
        }
    }

    /**
     * Puts the four basic feline pieces into ret under fixed names, so ret must be a mutable map.
     * Map.put replaces any entry already stored under the same name. ResourceLocation.parse throws
     * on a malformed id while the entry is being built, so pieces already put before the failing
     * one stay in the map.
     */
    private static void addCatBasicArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Modifier ids name only the slot, not the tier, so every helmet tier uses
        // "helmet_attack_boost" and so on. An attribute keeps one modifier per id, so two pieces
        // for the same slot cannot both add their modifier to the same attribute at once.
        ret.put("feline_helmet", new ArmorStats(10, 0, 0, 900, 14, 0, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_monster_resistance"), 1f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_elementa_resistance"), 3f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Each ADD_MULTIPLIED_TOTAL modifier multiplies the final value by (1 + amount). The four
        // 0.05 boosts of a full set therefore give 1.05^4 ≈ 1.216, about +21.6% rather than +20%.
        // ADD_VALUE amounts simply add: a full feline set gives monster resistance 1+2+2+1 = 6 and
        // elementa resistance 3+6+5+3 = 17.
        ret.put("feline_chestplate", new ArmorStats(12, 0, 0, 900, 14, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_monster_resistance"), 2f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_elementa_resistance"), 6f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("feline_leggings", new ArmorStats(11, 0, 0, 900, 14, 0, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_monster_resistance"), 2f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_elementa_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("feline_boots", new ArmorStats(8, 0, 0, 900, 14, 0, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_monster_resistance"), 1f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_elementa_resistance"), 3f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }

    /**
     * Puts the enhanced tier under "enhanced_"-prefixed names, so it never overwrites the basic
     * entries. A full set gives attack 1.06^4 ≈ 1.262, monster resistance 2+3+3+2 = 10 and
     * elementa resistance 4+7+6+4 = 21. The fourth and fifth ArmorStats arguments are shared by
     * every piece of a tier: 900/14 basic, 1000/23 enhanced, 1100/34 superior, 2000/41
     * mastercrafted.
     */
    private static void addCatEnhancedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // List.of builds fixed-size lists that reject null elements. The stats and the single
        // WITCHER requirement cannot be changed later through these lists.
        ret.put("enhanced_feline_helmet", new ArmorStats(15, 0, 0, 1000, 23, 0, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_monster_resistance"), 2f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_elementa_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("enhanced_feline_chestplate", new ArmorStats(17, 0, 0, 1000, 23, 2, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_monster_resistance"), 3f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_elementa_resistance"), 7f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("enhanced_feline_leggings", new ArmorStats(16, 0, 0, 1000, 23, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_monster_resistance"), 3f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_elementa_resistance"), 6f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("enhanced_feline_boots", new ArmorStats(13, 0, 0, 1000, 23, 0, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_monster_resistance"), 2f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_elementa_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }

    /**
     * Puts the superior tier under "superior_"-prefixed names. A full set gives attack 1.07^4 ≈
     * 1.311, monster resistance 4+4+4+3 = 15 and elementa resistance 5+15+7+5 = 32. Its sixth
     * ArmorStats arguments (1, 3, 2, 1) match the mastercrafted tier.
     */
    private static void addCatSuperiorArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        ret.put("superior_feline_helmet", new ArmorStats(16, 0, 0, 1100, 34, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_attack_boost"), 0.07f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_monster_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_elementa_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("superior_feline_chestplate", new ArmorStats(19, 0, 0, 1100, 34, 3, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_attack_boost"), 0.07f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_monster_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_elementa_resistance"), 15f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("superior_feline_leggings", new ArmorStats(18, 0, 0, 1100, 34, 2, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_attack_boost"), 0.07f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_monster_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_elementa_resistance"), 7f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("superior_feline_boots", new ArmorStats(14, 0, 0, 1100, 34, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_attack_boost"), 0.07f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_monster_resistance"), 3f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_elementa_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }

    /**
     * Puts the mastercrafted tier under "mastercrafted_"-prefixed names. A full set gives attack
     * 1.08^4 ≈ 1.360, monster resistance 5+5+5+4 = 19 and elementa resistance 6+30+8+6 = 50. The
     * chestplate alone carries 30 of that 50.
     */
    private static void addCatMasterCraftedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // In every tier the first ArmorStats argument is highest on the chestplate and lowest on
        // the boots, and the second and third are 0 for all pieces.
        ret.put("mastercrafted_feline_helmet", new ArmorStats(27, 0, 0, 2000, 41, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_monster_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_elementa_resistance"), 6f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("mastercrafted_feline_chestplate", new ArmorStats(29, 0, 0, 2000, 41, 3, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_monster_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_elementa_resistance"), 30f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("mastercrafted_feline_leggings", new ArmorStats(28, 0, 0, 2000, 41, 2, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_monster_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_elementa_resistance"), 8f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        ret.put("mastercrafted_feline_boots", new ArmorStats(25, 0, 0, 2000, 41, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_monster_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_elementa_resistance"), 6f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
}
