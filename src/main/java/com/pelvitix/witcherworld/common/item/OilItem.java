/*
 * An oil item whose remaining uses live in an OIL_DATA component, filled with maxUses for both
 * current and maximum the first time the stack is ticked in an inventory or hovered on the client.
 * The client tooltip explains refilling based on whether the local player's class attachment holds
 * the Oil Replenishment ability, and lists every fat-tagged item while Shift is held.
 * Right-clicking a fat-tagged stack onto the oil restores its uses to the maximum and consumes one
 * fat. Other code reads the oil kind through getOil.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.datacomponents.OilData;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils.OilReplenishment;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class OilItem extends Item {
    /**
     * Oil kind this item represents, handed out unchanged by getOil.
     */
    private WitcherOils.Oils oil;
    /**
     * Both the starting and the maximum use count written into new OilData.
     */
    private final int maxUses;
    /**
     * Copied into new OilData; refilling checks the component's flag, not this field.
     */
    private final boolean refillable;

    /**
     * Items in this tag are accepted as refill material and are the ones listed in the Shift
     * tooltip.
     */
    public static final TagKey<Item> FAT = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("witcherworld", "fat"));

    public OilItem(Properties properties, WitcherOils.Oils oil,int maxUses, boolean refillable) {
        super(properties);
        this.oil = oil;
        this.maxUses = maxUses;
        this.refillable = refillable;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // When a stack has no component yet, this call only creates it, so the refill lines first
        // appear on the next tooltip rebuild.
        if (!stack.has(DataComponentRegistry.OIL_DATA)) {
            stack.set(DataComponentRegistry.OIL_DATA, new OilData(maxUses, maxUses ,refillable));
        } else {
            tooltipComponents.addAll(OilItem.getBonusToolTip(stack));
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    @OnlyIn(Dist.CLIENT)
    public static List<Component> getBonusToolTip(ItemStack itemStack) {
        OilData oilData = itemStack.get(DataComponentRegistry.OIL_DATA);
        // Reads the local client player's attachment, so the tooltip reflects the viewer's
        // abilities rather than the stack holder's.
        PlayerClassAttachment classAttachment = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
        List<Component> tp = new ArrayList<>();


        // A non-empty ability lookup means the ability is equipped; if it is equipped but the oil
        // is not refillable, the list stays empty.
        if (!classAttachment.getAbility(OilReplenishment.INSTANCE).isEmpty()) {
            if (oilData.refillable()) {
                tp.add(Component.literal("--- Refill ---").withStyle(ChatFormatting.DARK_GRAY));
                tp.add(Component.literal("   "));
                tp.add(Component.literal("Right click on this oil with any fat"));
                if (!Screen.hasShiftDown()) {
                    tp.add(Component.literal("   "));
                    tp.add(Component.literal("Press Shift for more info:").withStyle(ChatFormatting.DARK_RED));
                    tp.add(Component.literal("   "));
                } else {
                    tp.add(Component.literal("   "));
                    // getTag gives an optional named set, so streaming it yields zero or one set;
                    // when the tag is absent, nothing is listed between the spacer lines.
                    BuiltInRegistries.ITEM.getTag(FAT).stream().distinct().forEach(item -> {
                        item.stream().forEach(itemHolder -> {
                            tp.add(Component.literal("- " + Component.translatable((itemHolder.value()).getDescriptionId()).getString()).withStyle(ChatFormatting.DARK_PURPLE));
                        });
                    });
                    tp.add(Component.literal("   "));
                }

            }
        } else {
            tp.add(Component.literal("--- Refill ---").withStyle(ChatFormatting.DARK_GRAY));
            tp.add(Component.literal( "   "));
            tp.add(Component.literal("You cannot refill this oil; you do not have the").append(Component.literal(" Oil Replenishment").withStyle(ChatFormatting.UNDERLINE)).append(" ability equipped").withStyle(ChatFormatting.DARK_RED));
        }

        return tp;
    }

    @Override
    public void inventoryTick(ItemStack itemStack, Level level, Entity entity, int slotId, boolean selected) {
        super.inventoryTick(itemStack, level, entity, slotId, selected);
        // Guarantees the component exists before any refill click reads it, even when no tooltip
        // has been shown.
        if (!itemStack.has(DataComponentRegistry.OIL_DATA)) {
            itemStack.set(DataComponentRegistry.OIL_DATA, new OilData(maxUses, maxUses ,refillable));
        }
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack carried, Slot slot, ClickAction action, Player player, SlotAccess access) {
        // Only right clicks on a slot the player may modify are handled; returning false leaves
        // the click to the normal slot logic.
        if (action != ClickAction.SECONDARY || (slot != null && !slot.allowModification(player))) {
            return false;
        }
        // Right-clicking fat onto a partly used oil refills it completely
        if (stack.has(DataComponentRegistry.OIL_DATA)) {
            // Works on a mutable copy; the change only takes effect once the immutable form is set
            // back on the stack.
            OilData.Mutable oilData = new OilData.Mutable(stack.get(DataComponentRegistry.OIL_DATA));
            PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // All four conditions must hold: something is carried, the oil is refillable, the
            // carried item is fat, and the player has Oil Replenishment equipped.
            if (!carried.isEmpty() && oilData.isRefillable() && carried.is(FAT) && !classAttachment.getAbility(OilReplenishment.INSTANCE).isEmpty()) {
                int count = oilData.getUses();
                int maxCount = oilData.getMaxUses();
                // A full oil consumes no fat; with 2 of 5 uses left, one fat is removed and uses
                // become 5 in one click regardless of how many were spent.
                if (count < maxCount) {

                    carried.shrink(1);
                    oilData.setUses(maxCount);
                    stack.set(DataComponentRegistry.OIL_DATA, oilData.toImmutable());
                }
            }
        }
        // Returns true for every qualifying right click even when nothing was refilled, so the
        // carried stack is never swapped or placed into the slot.
        return true;
    }

    public WitcherOils.Oils getOil() {
        return oil;
    }
}
