// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.extensions.IItemStackExtension: only what WitcherWorld uses.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.common.CommonHooks;

/** NeoForge's additions to ItemStack. */
public interface IItemStackExtension {
    private ItemStack self() {
        return (ItemStack) this;
    }

    /** The stack's attribute modifiers (its component, else the item's defaults), after the ItemAttributeModifierEvent. */
    default ItemAttributeModifiers getAttributeModifiers() {
        ItemAttributeModifiers modifiers = self().getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        if (modifiers.modifiers().isEmpty()) {
            modifiers = self().getItem().getDefaultAttributeModifiers(self());
        }
        return CommonHooks.computeModifiedAttributes(self(), modifiers);
    }

    /** Whether the stack may go into the armor slot on this entity: the item decides. */
    default boolean canEquip(EquipmentSlot armorType, LivingEntity entity) {
        return self().getItem().canEquip(self(), armorType, entity);
    }
}
