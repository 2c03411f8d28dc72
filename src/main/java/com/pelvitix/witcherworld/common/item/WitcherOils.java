/*
 * Describes witcher blade oils and applies them to item stacks through the APPLIED_OIL data
 * component. applyOil writes the component, removeUse counts it down and clears it when uses run
 * out, and getOilId, isOilEffective and getOilDamage read it back. The last two decide
 * effectiveness the same way: an entity with custom mob data is checked against
 * CustomMobTypesRegistry, any other entity against MobTypesRegistry keyed by its id string. Bonus
 * damage is a configured percentage of the attacker's attack damage, picked by the stored oil
 * level.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.common.datacomponents.AppliedOil;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WitcherOils {

    private static float normalDmg = 1;
    private static float enhancedDmg = 2;
    private static float superiorDmg = 4;

    /**
     * One entry per oil and tier. id groups the three tiers of one monster type (1 beast through
     * 11 vampire), uses is the charge count applyOil grants (10, 20 or 30), level is the tier that
     * getOilDamage maps to a config percentage, and type is the monster type name stored on the
     * blade. Every listed entry uses the six-argument constructor, so refillable is true for each
     * of them.
     */
    public enum Oils {
        BEAST_OIL(1, "beast_oil", 10, 1, 1, "beast"),
        ENHANCED_BEAST_OIL(1, "enhanced_beast_oil", 20, 2, 2, "beast"),
        SUPERIOR_BEAST_OIL(1, "superior_beast_oil", 30, 3, 3, "beast"),
        CURSED_OIL(2, "cursed_oil", 10, 1, 1, "cursed"),
        ENHANCED_CURSED_OIL(2, "enhanced_cursed_oil", 20, 2, 2, "cursed"),
        SUPERIOR_CURSED_OIL(2, "superior_cursed_oil", 30, 3, 3, "cursed"),
        DRACONID_OIL(3, "draconid_oil", 10, 1, 1, "draconid"),
        ENHANCED_DRACONID_OIL(3, "enhanced_draconid_oil", 20, 2, 2, "draconid"),
        SUPERIOR_DRACONID_OIL(3, "superior_draconid_oil", 30, 3, 3, "draconid"),
        ELEMENTA_OIL(4, "elementa_oil", 10, 1, 1, "elementa"),
        ENHANCED_ELEMENTA_OIL(4, "enhanced_elementa_oil", 20, 2, 2, "elementa"),
        SUPERIOR_ELEMENTA_OIL(4, "superior_elementa_oil", 30, 3, 3, "elementa"),
        HYBRID_OIL(5, "hybrid_oil", 10, 1, 1, "hybrid"),
        ENHANCED_HYBRID_OIL(5, "enhanced_hybrid_oil", 20, 2, 2, "hybrid"),
        SUPERIOR_HYBRID_OIL(5, "superior_hybrid_oil", 30, 3, 3, "hybrid"),
        INSECTOID_OIL(6, "insectoid_oil", 10, 1, 1, "insectoid"),
        ENHANCED_INSECTOID_OIL(6, "enhanced_insectoid_oil", 20, 2, 2, "insectoid"),
        SUPERIOR_INSECTOID_OIL(6, "superior_insectoid_oil", 30, 3, 3, "insectoid"),
        NECROPHAGE_OIL(7, "necrophage_oil", 10, 1, 1, "necrophage"),
        ENHANCED_NECROPHAGE_OIL(7, "enhanced_necrophage_oil", 20, 2, 2, "necrophage"),
        SUPERIOR_NECROPHAGE_OIL(7, "superior_necrophage_oil", 30, 3, 3, "necrophage"),
        OGROID_OIL(8, "ogroid_oil", 10, 1, 1, "ogroid"),
        ENHANCED_OGROID_OIL(8, "enhanced_ogroid_oil", 20, 2, 2, "ogroid"),
        SUPERIOR_OGROID_OIL(8, "superior_ogroid_oil", 30, 3, 3, "ogroid"),
        RELICT_OIL(9, "relict_oil", 10, 1, 1, "relict"),
        ENHANCED_RELICT_OIL(9, "enhanced_relict_oil", 20, 2, 2, "relict"),
        SUPERIOR_RELICT_OIL(9, "superior_relict_oil", 30, 3, 3, "relict"),
        SPECTER_OIL(10, "specter_oil", 10, 1, 1, "specter"),
        ENHANCED_SPECTER_OIL(10, "enhanced_specter_oil", 20, 2, 2, "specter"),
        SUPERIOR_SPECTER_OIL(10, "superior_specter_oil", 30, 3, 3, "specter"),
        VAMPIRE_OIL(11, "vampire_oil", 10, 1, 1, "vampire"),
        ENHANCED_VAMPIRE_OIL(11, "enhanced_vampire_oil", 20, 2, 2, "vampire"),
        SUPERIOR_VAMPIRE_OIL(11, "superior_vampire_oil", 30, 3, 2, "vampire");

        public final int id;
        public final String oil;
        public final int uses;
        public final int level;
        public final int itemMaxUses;
        public final String type;
        public final boolean refillable;

        Oils(int id, String oil, int uses, int level, int itemMaxUses, String type) {
            this.id = id;
            this.oil = oil;
            this.uses = uses;
            this.level = level;
            this.type = type;
            this.refillable = true;
            this.itemMaxUses = itemMaxUses;
        }

        Oils(int id, String oil, int uses, int level, int itemMaxUses, String type, boolean refillable) {
            this.id = id;
            this.oil = oil;
            this.uses = uses;
            this.level = level;
            this.type = type;
            this.refillable = refillable;
            this.itemMaxUses = itemMaxUses;
        }

        /**
         * Looks the item up in the item registry under the "witcherworld" namespace, with the oil
         * string as the path, so each oil string must equal its item's registry path.
         */
        public Item asItem() {
            return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", this.oil));
        }

    }

    /**
     * Returns the group id of the oil stored on the stack, as a float, by matching the stored oil
     * string against each entry's oil field. A stack with "cursed_oil" yields 2. The result is 0
     * when there is no component, when the id is empty (the state removeUse leaves behind) or when
     * no entry matches.
     */
    public static float getOilId(ItemStack item) {
        if (!item.has(DataComponentRegistry.APPLIED_OIL)) {
            return 0;
        }
        AppliedOil oil = item.get(DataComponentRegistry.APPLIED_OIL);
        // With an empty pattern, matches is true only for the empty string, so this branch runs
        // only when an oil is actually applied.
        if (!oil.oilId().matches("")) {
            for (Oils witcherOil : Oils.values()) {
                if (witcherOil.oil.equals(oil.oilId())) {
                    return witcherOil.id;
                }
            }
        } else return 0;
        return 0;
    }

    /**
     * The ATTACK_DAMAGE attribute of source scales the bonus. With a configured percentage of 10
     * and attack damage 8, the result is 10 * 8 / 100 = 0.8. The result is 0 when there is no oil,
     * when the target's type set lacks the oil's effective type, or when the level is not 1, 2 or
     * 3. This includes level 0 after the oil has been used up.
     */
    public static float getOilDamage (ItemStack itm, ResourceLocation entity, LivingEntity source, LivingEntity ent) {
        if (!itm.has(DataComponentRegistry.APPLIED_OIL)) {
            return 0;
        }
           AppliedOil oil = itm.get(DataComponentRegistry.APPLIED_OIL);
           int level = oil.oilLevel();

            // An entity with custom mob data is judged only by its custom type set, so the
            // built-in entry for its entity id is never consulted for it.
            if (!CustomMobTypesRegistry.getCustomMobData(ent).isEmpty() && CustomMobTypesRegistry.AllCustomTypes.get(CustomMobTypesRegistry.getCustomMobData(ent)).getData().contains(oil.oilEffective())) {
                if (level == 1) {
                    return (float) (CommonConfig.BasicOilPercentDmg.get() * source.getAttribute(Attributes.ATTACK_DAMAGE).getValue() / 100);
                } else if (level == 2) {
                    return (float) (CommonConfig.EnhancedOilPercentDmg.get() * source.getAttribute(Attributes.ATTACK_DAMAGE).getValue() / 100);
                } else if (level == 3) {
                    return (float) (CommonConfig.SuperiorOilPercentDmg.get() * source.getAttribute(Attributes.ATTACK_DAMAGE).getValue() / 100);
                }
            } else if (CustomMobTypesRegistry.getCustomMobData(ent).isEmpty() && MobTypesRegistry.AllTypes.get(entity.toString()).getData().contains(oil.oilEffective())) {
                if (level == 1) {
                    return (float) (CommonConfig.BasicOilPercentDmg.get() * source.getAttribute(Attributes.ATTACK_DAMAGE).getValue() / 100);
                } else if (level == 2) {
                    return (float) (CommonConfig.EnhancedOilPercentDmg.get() * source.getAttribute(Attributes.ATTACK_DAMAGE).getValue() / 100);
                } else if (level == 3) {
                    return (float) (CommonConfig.SuperiorOilPercentDmg.get() * source.getAttribute(Attributes.ATTACK_DAMAGE).getValue() / 100);
                }
            }
        return 0;
    }
    /**
     * Uses the same two-way lookup as getOilDamage, but answers only whether the oil's effective
     * type is in the target's type set, without reading the level.
     */
    public static boolean isOilEffective(ItemStack itm, ResourceLocation entity, LivingEntity ent) {
        if (!itm.has(DataComponentRegistry.APPLIED_OIL)) {
            return false;
        }

        AppliedOil oil = itm.get(DataComponentRegistry.APPLIED_OIL);

            if (!CustomMobTypesRegistry.getCustomMobData(ent).isEmpty()) {
                if (CustomMobTypesRegistry.AllCustomTypes.get(CustomMobTypesRegistry.getCustomMobData(ent)).getData().contains(oil.oilEffective())) {
                    return true;
                }
            } else if (MobTypesRegistry.AllTypes.get(entity.toString()).getData().contains(oil.oilEffective())) {
                return true;

            }
        return false;
    }

    /**
     * Replaces any oil already on the stack. It stores the oil's name, its base uses plus
     * extraUses, its level and its type, so extraUses of 5 on an enhanced oil gives 25 charges.
     */
    public static void applyOil(ItemStack itm, Oils oil, int extraUses) {
        itm.set(DataComponentRegistry.APPLIED_OIL, new AppliedOil(oil.oil, oil.uses + extraUses, oil.level, oil.type));
    }

    /**
     * Works on a mutable copy and writes it back, because the stored component is replaced rather
     * than edited in place. Stacks without an applied oil, or with an empty id, are left
     * untouched.
     */
    public static void removeUse(ItemStack itm) {
        if (itm.has(DataComponentRegistry.APPLIED_OIL)) {
            AppliedOil.Mutable oil = new AppliedOil.Mutable(itm.get(DataComponentRegistry.APPLIED_OIL));
            if (!oil.getOilId().matches("")){
                oil.use();

                // Once uses reach zero, every field is blanked instead of the component being
                // removed. Readers then see an empty id and level 0, and treat the stack as
                // unoiled.
                if (oil.getOilUses() <= 0) {
                    oil.setOilId("");
                    oil.setOilUses(0);
                    oil.setOilLevel(0);
                    oil.setOilEffective("");
                }

                itm.set(DataComponentRegistry.APPLIED_OIL, oil.toImmutable());
            }
        }
    }
}
