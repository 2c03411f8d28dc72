// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.extensions.IItemExtension: only what WitcherWorld uses.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** NeoForge's additions to Item. */
public interface IItemExtension {
    /** Whether the stack may go into the armor slot on this entity: by default when it is the stack's own slot. */
    default boolean canEquip(ItemStack stack, EquipmentSlot armorType, LivingEntity entity) {
        return entity.getEquipmentSlotForItem(stack) == armorType;
    }
}
