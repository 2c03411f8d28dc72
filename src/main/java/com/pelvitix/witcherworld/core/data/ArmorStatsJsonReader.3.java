package com.pelvitix.witcherworld.core.data;

import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Builds the armor stat table keyed by bare item names such as "griffin_helmet" or
 * "enhanced_griffin_helmet", not by ResourceLocation. Any lookup must use exactly these strings.
 * Each helper below writes one four-piece set into a map the caller supplies. Map.put replaces an
 * earlier entry with the same key, so if two helpers wrote the same name, the one called last
 * would win without any error. The tier prefixes (enhanced_, superior_, mastercrafted_,
 * grandmaster_) keep the keys of different sets apart.
 */
public class ArmorStatsJsonReader {

	/**
	 * Pairs an attribute id with the modifier to apply to that attribute. The attribute is held
	 * only as an id, so nothing in this class checks that it names a registered attribute.
	 */
	public static class AttributeStat {

        /**
         * Filled from ResourceLocation.parse at every call site. A string without a namespace
         * would fall back to "minecraft", so the witcherworld attributes must keep their explicit
         * "witcherworld:" prefix.
         */
        public final ResourceLocation attributeId;
        /**
         * The modifier's own id is what tells modifiers on one attribute apart, and two modifiers
         * with the same id on the same attribute cannot both be active. Each slot reuses the same
         * id in every tier; for example, "helmet_sign_intensity" appears in the basic, enhanced,
         * superior and mastercrafted griffin sets. Pick ids with that sharing in mind.
         */
        public final AttributeModifier attributeModifier;

        /**
         * Only stores its arguments and rejects neither null. The declared CommandSyntaxException
         * forces every caller to declare or catch it, which is why each add* helper carries the
         * same throws clause.
         */
        public AttributeStat(ResourceLocation attributeId, AttributeModifier attribute) throws CommandSyntaxException {
            this.attributeId = attributeId;
            this.attributeModifier = attribute;

        }
    }

	
	private static void addCatGrandMasterArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {

        // Chapéu Grão-Mestre de Gato
        ret.put("grandmaster_feline_helmet", new ArmorStats(
            34,
            0,
            0,
            3000,
            58,
            2,
            "light",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("minecraft:generic.attack_damage"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"),
                        0.09f,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                        7.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Peitoral Grão-Mestre de Gato
        ret.put("grandmaster_feline_chestplate", new ArmorStats(
            36,
            0,
            0,
            3000,
            58,
            3,
            "light",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("minecraft:generic.attack_damage"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"),
                        0.09f,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"),
                        40.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Calça Grão-Mestre de Gato
        ret.put("grandmaster_feline_leggings", new ArmorStats(
           35,
           0,
           0,
           3000,
           58,
           2,
            "light",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("minecraft:generic.attack_damage"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"),
                        0.09f,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        7.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Bota Grão-Mestre de Gato
        ret.put("grandmaster_feline_boots", new ArmorStats(
            32,
            0,
            0,
            3000,
            58,
            2,
            "light",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("minecraft:generic.attack_damage"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"),
                        0.09f,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        7.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }
	

    /**
     * Basic griffin set, tagged "medium". Each piece adds three ADD_VALUE modifiers, and every
     * modifier id is prefixed with its own slot (helmet_, chestplate_, leggings_, boots_), so the
     * four pieces use distinct ids per attribute. Summed over the four pieces, sign_intensity is 5
     * + 5 + 5 + 5 = 20, monster_resistance is 1 + 2 + 4 + 1 = 8, and elementa_resistance is 3 + 15
     * + 4 + 3 = 25. The chestplate carries most of the elementa total. When changing one piece,
     * recheck these sums against the enhanced tier so that a higher tier does not end up below a
     * lower one. The second and third numeric arguments are 0 for every piece of this set, as in
     * all the other sets shown.
     */
    private static void addGriffinBasicArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        
        // === GRIFFIN ARMOR BASIC ===

        // Capacete Griffin Básico
        ret.put("griffin_helmet", new ArmorStats(
            11,
            0,
            0,
            900,
            11,
            0,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                        1.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                        3.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Peitoral Griffin Básico
        ret.put("griffin_chestplate", new ArmorStats(
            12,
            0,
            0,
            900,
            11,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_sign_intensity"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                        2.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"),
                        15.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Calça Griffin Básica
        ret.put("griffin_leggings", new ArmorStats(
            12,
            0,
            0,
            900,
            11,
            0,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Bota Griffin Básica
        ret.put("griffin_boots", new ArmorStats(
            9,
            0,
            0,
            900,
            11,
            0,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_sign_intensity"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        1.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        3.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

	
	
	
	
    /**
     * Enhanced griffin set, with the same layout, ids and "medium" tag as the basic set, under
     * keys prefixed with "enhanced_". Summed over the four pieces, sign_intensity is 6 + 10 + 6 +
     * 6 = 28, monster_resistance is 2 + 3 + 3 + 2 = 10, and elementa_resistance is 5 + 17 + 7 + 5
     * = 34. Each total is above the basic set's 20, 8 and 25. The fourth numeric argument is 1000
     * for every piece, against 900 in the basic set and 1100 in the superior set, and the fifth is
     * 18, between 11 and 26. Keep each column consistent within the set, because the four pieces
     * are written independently and nothing here ties them together.
     */
    private static void addGriffinEnhancedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        
        // === GRIFFIN ARMOR ENHANCED ===

        // Capacete Griffin Aprimorado
        ret.put("enhanced_griffin_helmet", new ArmorStats(
            15,
            0,
            0,
            1000,
            18,
            0,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                        2.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Peitoral Griffin Aprimorado
        ret.put("enhanced_griffin_chestplate", new ArmorStats(
            17,
            0,
            0,
            1000,
            18,
            2,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_sign_intensity"),
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                        3.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"),
                        17.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Calça Griffin Aprimorada
        ret.put("enhanced_griffin_leggings", new ArmorStats(
            17,
            0,
            0,
            1000,
            18,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
               new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                        3.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                        7.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Bota Griffin Aprimorada
        ret.put("enhanced_griffin_boots", new ArmorStats(
            14,
            0,
            0,
            1000,
            18,
            0,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_sign_intensity"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        2.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

	
	
	
    /**
     * Superior griffin set, with the same layout and modifier ids as the basic and enhanced sets,
     * under keys prefixed with "superior_". Summed over the four pieces, sign_intensity is 8 + 10
     * + 8 + 8 = 34, monster_resistance is 4 + 4 + 4 + 3 = 15, and elementa_resistance is 6 + 22 +
     * 12 + 6 = 46. In this set the leggings carry more elementa resistance than the helmet and
     * boots combined, unlike the two lower sets.
     */
    private static void addGriffinSuperiorArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        
        // === GRIFFIN ARMOR SUPERIOR ===

        // Capacete Griffin Superior
        ret.put("superior_griffin_helmet", new ArmorStats(
            17,
            0,
            0,
            1100,
            26,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                        8.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Peitoral Griffin Superior
        ret.put("superior_griffin_chestplate", new ArmorStats(
            19,
            0,
            0,
            1100,
            26,
            3,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_sign_intensity"),
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"),
                        22.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Calça Griffin Superior
        ret.put("superior_griffin_leggings", new ArmorStats(
            19,
            0,
            0,
            1100,
            26,
            2,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"),
                        8.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                        12.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Bota Griffin Superior
        ret.put("superior_griffin_boots", new ArmorStats(
            15,
            0,
            0,
            1100,
            26,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_sign_intensity"),
                        8.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        3.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Mastercrafted griffin set, the highest griffin set here, with the same modifier ids as the
     * three lower sets and keys prefixed with "mastercrafted_". Summed over the four pieces,
     * sign_intensity is 10 + 20 + 10 + 10 = 50, monster_resistance is 5 + 5 + 5 + 4 = 19, and
     * elementa_resistance is 8 + 30 + 22 + 8 = 68. Across the four griffin sets, the
     * sign_intensity totals run 20, 28, 34, 50, the monster_resistance totals 8, 10, 15, 19, and
     * the elementa_resistance totals 25, 34, 46, 68. Use these sequences as a check when editing
     * any single piece. The fourth numeric argument jumps from 1100 to 2000 at this set and the
     * fifth from 26 to 35. These columns are the same for all four pieces, so any change to one
     * should be made to all of them.
     */
    private static void addGriffinMasterCraftedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        
        // === GRIFFIN ARMOR MASTERCRAFTED ===

        // Capacete Griffin Mestre
        ret.put("mastercrafted_griffin_helmet", new ArmorStats(
            27,
            0,
            0,
            2000,
            35,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                        8.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Peitoral Griffin Mestre
        ret.put("mastercrafted_griffin_chestplate", new ArmorStats(
            29,
            0,
            0,
            2000,
            35,
            3,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_sign_intensity"),
                        20.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"),
                        30.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Calça Griffin Mestre
        ret.put("mastercrafted_griffin_leggings", new ArmorStats(
            29,
            0,
            0,
            2000,
            35,
            2,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"),
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                        22.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Bota Griffin Mestre
        ret.put("mastercrafted_griffin_boots", new ArmorStats(
            26,
            0,
            0,
            2000,
            35,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_sign_intensity"),
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        8.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));


     
    }
	
}
