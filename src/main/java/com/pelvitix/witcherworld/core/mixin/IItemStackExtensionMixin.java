/*
 * Replaces NeoForge's getAttributeModifiers so that armor and swords past a durability threshold
 * lose part of their stat. It starts from the stack's attribute-modifier component and falls back
 * to the item's defaults when that component is empty. It then adds or removes a penalty modifier
 * on the stack itself, depending on how damaged the stack is. Because the penalty is written into
 * the stack's component, later calls read it back, and the noneMatch and anyMatch checks stop it
 * being added twice or staying after repair. The result then goes through
 * CommonHooks.computeModifiedAttributes.
 */
package com.pelvitix.witcherworld.core.mixin;

import com.pelvitix.bjornlib.util.BjornLibUtil;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.extensions.IItemStackExtension;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(IItemStackExtension.class)
public interface IItemStackExtensionMixin {

    @Shadow
    ItemStack self();


    /**
     * @reason Reduce the armor or attack damage of armor and weapons that are heavily damaged.
     */
    @Overwrite(remap = false)
    default ItemAttributeModifiers getAttributeModifiers() {
        ItemAttributeModifiers defaultModifiers = self().getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);

        ItemStack stack = self();

        // An empty component means nothing is stored on the stack, so the item's built-in
        // modifiers become the base.
        if (defaultModifiers.modifiers().isEmpty()) {
            defaultModifiers = self().getItem().getDefaultAttributeModifiers(self());
        }

        if (stack.getItem() instanceof ArmorItem armorItem) {
            // The id includes the slot name, so each armor slot gets its own penalty id.
            ResourceLocation ARMOR_DAMAGED_PIECE = ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_armor_damaged_" + armorItem.getEquipmentSlot().getName());
            // The penalty applies once damage reaches the threshold from
            // BjornLibUtil.percentValue(70, maxDamage), cast to int. Below that threshold the
            // penalty is stripped instead.
            if ((int) BjornLibUtil.percentValue(70, stack.getMaxDamage()) <= stack.getDamageValue()) {
                double totalArmor = 0;

                // Sums the amount of every ARMOR entry. The penalty is absent on this path, so the
                // sum covers only the base armor.
                for (ItemAttributeModifiers.Entry entry : defaultModifiers.modifiers()) {
                    if (entry.attribute().is(Attributes.ARMOR)) {
                        totalArmor += entry.modifier().amount();
                    }
                }

                // Skips the step if the penalty is already present, so repeated calls never stack
                // it.
                if (defaultModifiers.modifiers().stream().noneMatch(entry -> entry.matches(Attributes.ARMOR, ARMOR_DAMAGED_PIECE))) {

                    // Stores a flat negative armor modifier for this slot, sized by
                    // percentValue(50, totalArmor), in the stack's component.
                    stack.set(DataComponents.ATTRIBUTE_MODIFIERS, defaultModifiers.withModifierAdded(Attributes.ARMOR,
                            new AttributeModifier(ARMOR_DAMAGED_PIECE, -BjornLibUtil.percentValue(50, (float) totalArmor), AttributeModifier.Operation.ADD_VALUE),
                            EquipmentSlotGroup.bySlot(armorItem.getEquipmentSlot())
                    ));
                }
            } else {
                // Once damage is below the threshold, for example after repair, the penalty entry
                // is filtered out and the tooltip flag is kept.
                if (defaultModifiers.modifiers().stream().anyMatch(entry -> entry.matches(Attributes.ARMOR, ARMOR_DAMAGED_PIECE))) {
                    stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(
                            defaultModifiers.modifiers().stream()
                                    .filter(entry -> !entry.matches(Attributes.ARMOR, ARMOR_DAMAGED_PIECE))
                                    .toList(),
                            defaultModifiers.showInTooltip()
                    ));
                }
            }
        } else if (stack.getItem() instanceof SwordItem swordItem) {
            // All swords share one penalty id and apply it to the main hand only.
            ResourceLocation WEAPON_DAMAGED_PIECE = ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_weapon_damaged");
            if ((int) BjornLibUtil.percentValue(70, stack.getMaxDamage()) <= stack.getDamageValue()) {
                double totalDamage = 0;

                for (ItemAttributeModifiers.Entry entry : defaultModifiers.modifiers()) {
                    if (entry.attribute().is(Attributes.ATTACK_DAMAGE)) {
                        totalDamage += entry.modifier().amount();
                    }
                }

                if (defaultModifiers.modifiers().stream().noneMatch(entry -> entry.matches(Attributes.ATTACK_DAMAGE, WEAPON_DAMAGED_PIECE))) {

                    // Follows the same pattern as armor, but the attack-damage penalty is sized by
                    // percentValue(80, totalDamage).
                    stack.set(DataComponents.ATTRIBUTE_MODIFIERS, defaultModifiers.withModifierAdded(Attributes.ATTACK_DAMAGE,
                            new AttributeModifier(WEAPON_DAMAGED_PIECE, (-BjornLibUtil.percentValue(80, (float) totalDamage)), AttributeModifier.Operation.ADD_VALUE),
                            EquipmentSlotGroup.MAINHAND
                    ));
                }
            } else {
                if (defaultModifiers.modifiers().stream().anyMatch(entry -> entry.matches(Attributes.ATTACK_DAMAGE, WEAPON_DAMAGED_PIECE))) {
                    stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(
                            defaultModifiers.modifiers().stream()
                                    .filter(entry -> !entry.matches(Attributes.ATTACK_DAMAGE, WEAPON_DAMAGED_PIECE))
                                    .toList(),
                            defaultModifiers.showInTooltip()
                    ));
                }
            }
        }

        // The returned modifiers are the ones read at the start of this call, so a component
        // change made in this call only shows in the result of the next call.
        return CommonHooks.computeModifiedAttributes(self(), defaultModifiers);
    }
}
