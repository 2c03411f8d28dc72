/*
 * Computes the extra attribute modifiers an item stack grants whenever the game asks for them:
 * movement penalties for armor by weight class, attribute bonuses from glyphs socketed in Witcher
 * armor, and bonuses from runestones set in Witcher weapons. Each handler reads a data component
 * on the stack and adds modifiers tied to the slot where the item applies. Modifier ids include
 * the slot or the socket index, so several sources of the same attribute add up instead of
 * replacing one another.
 */
package com.pelvitix.witcherworld.common.events;

import com.pelvitix.witcherworld.common.datacomponents.ItemGlyphs;
import com.pelvitix.witcherworld.common.datacomponents.ItemRunes;
import com.pelvitix.witcherworld.common.item.GlyphItem;
import com.pelvitix.witcherworld.common.item.RunestoneItem;
import com.pelvitix.witcherworld.common.item.WitcherGlyphs;
import com.pelvitix.witcherworld.common.item.WitcherRunestones;
import com.pelvitix.witcherworld.common.item.armor.WitcherArmor;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

public class ItemHandler {

    @SubscribeEvent
    public static void addWeightAttributes(ItemAttributeModifierEvent event) {
        // Only armor that carries the weight component is affected. Weight values other than
        // medium and heavy add nothing.
        if (event.getItemStack().getItem() instanceof ArmorItem armorItem && event.getItemStack().has(DataComponentRegistry.ARMOR_WEIGHT)) {
            String weight = event.getItemStack().get(DataComponentRegistry.ARMOR_WEIGHT);
            if (weight.equals("medium")) {
                // Medium armor takes 0.0025 off movement speed per piece, and the slot name in the
                // id lets four pieces stack to -0.01.
                event.addModifier(
                        Attributes.MOVEMENT_SPEED,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "medium_weight_" + armorItem.getEquipmentSlot().getName().toLowerCase()), -0.0025, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.bySlot(armorItem.getEquipmentSlot()));
            } else if (weight.equals("heavy")) {
                // Heavy armor takes 0.00455 per piece, so a full set removes 0.0182.
                event.addModifier(
                        Attributes.MOVEMENT_SPEED,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "heavy_weight_" + armorItem.getEquipmentSlot().getName().toLowerCase()), -0.00455, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.bySlot(armorItem.getEquipmentSlot()));
            }
        }
    }

    @SubscribeEvent
    public static void addGlyphAttributes(ItemAttributeModifierEvent event) {
        // The stack is later cast to ArmorItem to get its slot, so a WitcherArmor here must also
        // be an ArmorItem.
        if (event.getItemStack().getItem() instanceof WitcherArmor witcherArmor && event.getItemStack().has(DataComponentRegistry.ITEM_GLYPHS)) {
            // The component is wrapped in a Mutable only so its socketed stacks can be read by
            // index.
            ItemGlyphs.Mutable glyphs = new ItemGlyphs.Mutable(event.getItemStack().get(DataComponentRegistry.ITEM_GLYPHS));
            for (int i = 0; i < glyphs.size(); i++) {
                // Sockets whose stack is not a GlyphItem, such as empty ones, are skipped, but
                // their index still counts toward later ids.
                if (glyphs.items().get(i).getItem() instanceof GlyphItem glyphItem) {
                    // One glyph may add several attributes, and each gets its own modifier.
                    for (Map.Entry<Holder<Attribute>, WitcherGlyphs.AttributeModifierData> types : glyphItem.getGlyph().attribute.entrySet()) {
                        // The id combines the attribute with the armor slot and glyph index, so equal glyphs in
                        // different sockets or armor pieces do not overwrite each other.
                        event.addModifier(types.getKey(), Objects.requireNonNull(WitcherGlyphs.getGlyphAttributeMod(glyphs.items().get(i), types.getKey().value().getDescriptionId() + "_" + ((ArmorItem) event.getItemStack().getItem()).getEquipmentSlot().getName().toLowerCase() + "_" + i, types.getValue())), EquipmentSlotGroup.bySlot(((ArmorItem) event.getItemStack().getItem()).getEquipmentSlot()));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void addRuneAttributes(ItemAttributeModifierEvent event) {
        // Rune bonuses apply only while the weapon is in the main hand.
        if (event.getItemStack().getItem() instanceof WitcherWeapon witcherWeapon && event.getItemStack().has(DataComponentRegistry.ITEM_RUNES)) {
            ItemRunes.Mutable runes = new ItemRunes.Mutable(event.getItemStack().get(DataComponentRegistry.ITEM_RUNES));
            for (int i = 0; i < runes.size(); i++) {
                if (runes.items().get(i).getItem() instanceof RunestoneItem runestoneItem) {
                    // Each rune adds a single attribute, and its id is just the socket index, so
                    // two runes in different sockets on the same weapon stay separate.
                    // requireNonNull throws if no modifier can be built for a socket.
                    event.addModifier(runestoneItem.getRune().attribute, Objects.requireNonNull(WitcherRunestones.getRuneAttributeMod(runes.items().get(i), String.valueOf(i))), EquipmentSlotGroup.MAINHAND);
                }
            }
        }
    }
}
