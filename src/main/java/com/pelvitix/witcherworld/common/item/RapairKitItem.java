/*
 * A repair kit that is used by placing it onto an armor piece or sword in an inventory slot. It
 * lowers the target's damage by repairValue percent of its maximum durability, costs the kit one
 * durability on the server and plays a toolsmith sound on the client. If the player has the
 * matching witcherworld damaged-gear modifier and the piece had reached the 70% damage threshold
 * before repair, that modifier is removed. The tooltip states the repair percentage.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.bjornlib.util.BjornLibUtil;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;

public class RapairKitItem extends Item {

    /**
     * Percentage of the target's maximum durability restored per use, also shown in the tooltip.
     */
    private final int repairValue;

    public RapairKitItem(Properties properties, int repairValue) {
        super(properties);
        this.repairValue = repairValue;
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {


        if (slot.getItem().getItem() instanceof ArmorItem armorItem) {
            // Snapshot taken before repair so the 70% check below uses the damage the piece had
            // before this use.
            ItemStack old = slot.getItem().copy();
            // The subtraction is done in floating point and truncated to int before being stored
            // as the new damage.
            armorItem.setDamage(slot.getItem(), (int) (slot.getItem().getDamageValue() - BjornLibUtil.percentValue(repairValue, slot.getItem().getMaxDamage())));
            // Durability loss on the kit happens only on the server, which owns the item state.
            if (!player.level().isClientSide) {
                stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            }
            // The sound is played only on the client for the acting player.
            if (player.level().isClientSide) {
                ((ClientLevel) player.level()).playSound(player, player.getOnPos(), SoundEvents.VILLAGER_WORK_TOOLSMITH, SoundSource.PLAYERS, 1, 1);
            }
            // The modifier id includes the armor's equipment slot name, so each armor piece has
            // its own penalty to lift.
            if (player.getAttributes().hasModifier(Attributes.ARMOR, ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_armor_damaged_" + armorItem.getEquipmentSlot().getName()))) {
                // Lift the damaged-armor penalty if the piece was worn to at least 70%
                if ((int) BjornLibUtil.percentValue(70.0, old.getMaxDamage()) <= old.getDamageValue()) {

                    slot.getItem().getAttributeModifiers();

                    player.getAttributes().getInstance(Attributes.ARMOR).removeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_armor_damaged_" + armorItem.getEquipmentSlot().getName()));
                }
            }
            // Returning true marks the click as handled, so the kit is not swapped into the slot.
            return true;
        }
        else if (slot.getItem().getItem() instanceof SwordItem swordItem) {
            ItemStack old = slot.getItem().copy();
            swordItem.setDamage(slot.getItem(), (int) (slot.getItem().getDamageValue() - BjornLibUtil.percentValue(repairValue, slot.getItem().getMaxDamage())));
            if (!player.level().isClientSide) {
                stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            }
            if (player.level().isClientSide) {
                ((ClientLevel) player.level()).playSound(player, player.getOnPos(), SoundEvents.VILLAGER_WORK_TOOLSMITH, SoundSource.PLAYERS, 1, 1);
            }
            if (player.getAttributes().hasModifier(Attributes.ATTACK_DAMAGE, ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_weapon_damaged"))) {
                // Same threshold as for armor: the modifier is removed only if pre-repair damage
                // was at least 70% of maximum.
                if ((int) BjornLibUtil.percentValue(70.0, old.getMaxDamage()) <= old.getDamageValue()) {

                    slot.getItem().getAttributeModifiers();

                    player.getAttributes().getInstance(Attributes.ATTACK_DAMAGE).removeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_weapon_damaged"));
                }
            }
            return true;
        }
            // Reached for other items only.
            return super.overrideStackedOnOther(stack, slot, action, player);
        }
        /**
         * The translated description receives the repair value with a percent sign, e.g. "25%" for
         * a value of 25.
         */
        @Override
        public void appendHoverText (ItemStack stack, TooltipContext context, List<Component> tooltipComponents,
        TooltipFlag tooltipFlag){
            super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.translatable("item.witcherworld.rapair_tools.desc", repairValue + "%"));
        }
    }
