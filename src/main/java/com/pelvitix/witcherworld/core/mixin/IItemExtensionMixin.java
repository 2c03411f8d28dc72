/*
 * Replaces NeoForge's default canEquip so that a player cannot equip a stack whose required-level
 * component is above the player's level attachment. Every path that allows equipping still needs
 * the stack's own equipment slot to match the requested slot, so only the level check can refuse a
 * stack that fits its slot.
 */
package com.pelvitix.witcherworld.core.mixin;

import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.extensions.IItemExtension;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(IItemExtension.class)
public interface IItemExtensionMixin {

    /**
     * @reason Add new level param
     */
    @Overwrite(remap = false)
    default boolean canEquip(ItemStack stack, EquipmentSlot armorType, LivingEntity entity)
    {
        if(entity instanceof Player player){
            LevelingAttachment lvl = player.getData(AttachmentsRegistry.PLAYER_LEVEL);
            if(lvl != null){
                if(stack.has(DataComponentRegistry.ITEM_REQUIRED_LEVEL)){
                    int itemLevel = stack.get(DataComponentRegistry.ITEM_REQUIRED_LEVEL);
                    // A required level of 0 sets no limit. Otherwise the player's level must be at
                    // least the requirement: required 5 with player level 3 refuses, and required
                    // 5 with player level 5 allows.
                    if(itemLevel == 0){
                        return entity.getEquipmentSlotForItem(stack) == armorType;
                    }else if (itemLevel <= lvl.getLevel()){
                            return entity.getEquipmentSlotForItem(stack) == armorType;
                    }else{
                        return false;
                    }
                }else{
                    return entity.getEquipmentSlotForItem(stack) == armorType;
                }
            }
            // Players without a level attachment, and all non-player entities, get the plain
            // slot-match test.
            return entity.getEquipmentSlotForItem(stack) == armorType;
        }

        return entity.getEquipmentSlotForItem(stack) == armorType;
    }
}
