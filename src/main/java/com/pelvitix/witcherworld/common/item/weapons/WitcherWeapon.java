/*
 * Base item for witcher weapons: a sword that also stores a required level, a map of extra
 * attribute modifiers, the ids of the player classes allowed to use it, and a rune count.
 * createWitcherAttributes builds a main-hand modifier set from the base damage, the tier bonus,
 * the attack speed and the extra attributes. A right-click with a runestone on a weapon that has a
 * runes component puts the stone into the first empty rune slot. canClassUseWeapon and
 * getAvailableClassesName both work from the same list of class ids.
 */
package com.pelvitix.witcherworld.common.item.weapons;

import com.pelvitix.witcherworld.common.datacomponents.ItemRunes;
import com.pelvitix.witcherworld.common.item.RunestoneItem;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class WitcherWeapon extends SwordItem {

    private final int reqLevel;

    private final Map<ResourceLocation, AttributeModifier> attributes;
    /**
     * Class ids are matched by equals in canClassUseWeapon and looked up in PlayerClassRegistry
     * for display names.
     */
    public final List<ResourceLocation> canUse;
    private final int maxRunes;
    public WitcherWeapon(Tier tier, Item.Properties properties, int runes, int reqLevel, Map<ResourceLocation, AttributeModifier> atts, List<ResourceLocation> canUseItem) {
        super(tier, properties);
        this.reqLevel = reqLevel;
        this.attributes = atts;
        this.canUse = canUseItem;
        this.maxRunes = runes;
    }
    public int getReqLvl(){
        return this.reqLevel;
    }

    public int getMaxRunes(){
        return this.maxRunes;
    }
    /**
     * Widens the int damage to float and defers to the float version.
     */
    public static ItemAttributeModifiers createWitcherAttributes(Tier tier, int attackDamage, float attackSpeed, Map<ResourceLocation, AttributeModifier> attributes) {
        return createWitcherAttributes(tier, (float)attackDamage, attackSpeed, attributes);
    }

    public static ItemAttributeModifiers createWitcherAttributes(Tier tier, float attackDamage, float attackSpeed, Map<ResourceLocation, AttributeModifier> attributes) {
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        EquipmentSlotGroup equipmentslotgroup = EquipmentSlotGroup.bySlot(EquipmentSlot.MAINHAND);
        // The damage modifier adds the tier bonus to the given damage, so 6 with a tier bonus of 2
        // stores 8. Speed is stored as given, and both apply only in the main hand.
        builder.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, (double)(attackDamage + tier.getAttackDamageBonus()), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, (double)attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
        for (var entry : attributes.entrySet()){
            // Every extra modifier gets the main-hand group. An id missing from the attribute
            // registry makes get() throw.
            builder.add(BuiltInRegistries.ATTRIBUTE.getHolder(entry.getKey()).get().getDelegate(), entry.getValue(), equipmentslotgroup);
        }
        return builder.build();
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack weapon, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        // Only right-clicks on a slot the player may change are handled; all other clicks return
        // false and keep their vanilla behaviour.
        if (action == ClickAction.SECONDARY && slot.allowModification(player)) {
            // A stack without a runes component returns false so the normal swap still happens.
            if(weapon.has(DataComponentRegistry.ITEM_RUNES)) {
                if (!other.isEmpty() && other.getItem() instanceof RunestoneItem) {
                    ItemRunes.Mutable runes = new ItemRunes.Mutable(weapon.get(DataComponentRegistry.ITEM_RUNES));
                    // If every slot is full, the runestone stays where it is but the click is
                    // still consumed.
                    if (runes.getFirstEmptySlot() != -1) {
                        // tryInsert returns how many items to take off the runestone stack;
                        // nothing is removed unless that count is positive.
                        int i = runes.tryInsert(other, runes.getFirstEmptySlot());
                        if (i > 0) {
                            other.shrink(i);
                        }
                        weapon.set(DataComponentRegistry.ITEM_RUNES, runes.toImmutable());
                    }
                }
                // Any right-click on a stack that has runes is consumed, even one with nothing or
                // a non-runestone on the cursor.
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean canClassUseWeapon(AbstractPlayerClass cl){
        // True when any allowed id equals the class's id; an empty list allows no class.
        return !canUse.stream().filter(pcl -> pcl.equals(cl.getId())).toList().isEmpty();
    }

    public List<String> getAvailableClassesName() {
        List<String> names = new ArrayList<>();
        for (ResourceLocation cl : canUse){
            // Names come out in the same order as the id list, one per id.
            names.add(PlayerClassRegistry.getClass(cl).getName().getString());
        }
        return names;
    }
}
