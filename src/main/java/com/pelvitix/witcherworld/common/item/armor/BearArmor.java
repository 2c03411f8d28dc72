/*
 * Defines the Bear school armor pieces: they render with a two-layer texture and, through static
 * helpers, count how many Bear pieces a living entity wears plus the Bear medallion in a witcher
 * player's medallion slot. Five counted parts make a full set; the tooltip builder reports the
 * count and colors the bonus line by whether the set is complete.
 */
package com.pelvitix.witcherworld.common.item.armor;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.WitcherEquipmentTiers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class BearArmor extends WitcherArmor{
    /**
     * Passes every argument straight to WitcherArmor; this class adds no state of its own.
     */
    public BearArmor(Holder<ArmorMaterial> material, WitcherEquipmentTiers tier, ArmorItem.Type type, Item.Properties properties, int reqlvl, int maxGlyphs, Map<ResourceLocation, AttributeModifier> atts, List<ResourceLocation> canUseItem) {
        super(material, tier, type, properties, reqlvl, maxGlyphs, atts, canUseItem);
    }

    @Override
    public @Nullable ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        // Layer 2 for the inner model and layer 1 otherwise; stack, entity, slot and layer do not
        // affect the result.
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/models/armor/bear_armor_layer_"+ (innerModel ? 2 : 1) +".png");
    }


    /**
     * Blank spacer lines frame a header, a part count and the bonus text; the bonus line reads the
     * same either way and only its color, green when complete and red otherwise, shows whether it
     * applies.
     */
    public static List<Component> getBonusToolTip(LivingEntity ent) {
        List<Component> tp = new ArrayList<>();
        tp.add(Component.literal("   "));
        tp.add(Component.literal("--- Bear School Set ---"));
        tp.add(Component.literal("   "));
        if (AllSetEquipped(ent)) {
            tp.add(Component.literal(" " + getSetEquippedParts(ent) + " / 5 Equipped Parts").withStyle(ChatFormatting.GREEN));
            tp.add(Component.literal(" Quen Damage increased by 200%").withStyle(ChatFormatting.GREEN));
        } else {
            tp.add(Component.literal(" " + getSetEquippedParts(ent) + " / 5 Equipped Parts").withStyle(ChatFormatting.RED));
            tp.add(Component.literal(" Quen Damage increased by 200%").withStyle(ChatFormatting.RED));
        }
        tp.add(Component.literal("   "));
        return tp;
    }

    private static int getSetEquippedParts(LivingEntity ent) {
        AtomicInteger i = new AtomicInteger();
        // Any BearArmor item in any armor slot adds one, whatever the piece.
        for (ItemStack itm : ent.getArmorSlots()) {
            if (itm.getItem() instanceof BearArmor) {
                i.getAndIncrement();
            }
        }
        // Only players carry the class attachment, so a non-player reaches at most 4 and never
        // completes the set.
        if (ent instanceof Player player) {
            PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // The medallion counts only while the active class is a WitcherClass whose medallion
            // slot holds the Bear medallion.
            if (classAttachment.getActiveClass() instanceof WitcherClass witcherClass) {
                if (witcherClass.getMedallionSlot().is(ItemRegistry.BEAR_MEDALLION.get())) {
                    i.getAndIncrement();
                }
            }
        }
        return i.get();
    }

    /**
     * Repeats the counting of getSetEquippedParts and requires exactly 5, four armor slots plus
     * the medallion; e.g. four pieces without the medallion give false.
     */
    public static boolean AllSetEquipped(LivingEntity ent) {
        AtomicInteger i = new AtomicInteger();
        for (ItemStack itm : ent.getArmorSlots()) {
            if (itm.getItem() instanceof BearArmor) {
                i.getAndIncrement();
            }
        }
        if (ent instanceof Player player) {
            PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (classAttachment.getActiveClass() instanceof WitcherClass witcherClass) {
                if (witcherClass.getMedallionSlot().is(ItemRegistry.BEAR_MEDALLION.get())) {
                    i.getAndIncrement();
                }
            }
        }
        return i.get() == 5;
    }
}
