package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.common.datacomponents.MedallionData;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Witcher medallion. Its attribute modifiers live in the MEDALLION_DATA component and are applied
 * to the wearer while it sits in the medallion slot.
 */
public class MedallionItem extends Item {
    /**
     * Modifier ids, one per bonus kind, so a medallion bonus never replaces a bonus from
     * elsewhere. The names are kept from the UUIDs they once were.
     */
    public static final ResourceLocation AARD_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_aard");
    public static final ResourceLocation IGNI_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_igni");
    public static final ResourceLocation QUEN_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_quen");
    public static final ResourceLocation AXII_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_axii");
    public static final ResourceLocation YRDEN_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_yrden");
    public static final ResourceLocation SIGN_INTENSITY_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_sign_intensity");
    public static final ResourceLocation BLEED_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_bleed");
    public static final ResourceLocation POISON_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_poison");
    public static final ResourceLocation DODGE_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_dodge");
    public static final ResourceLocation CRIT_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_crit");
    public static final ResourceLocation STAMINA_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_stamina");
    public static final ResourceLocation DAMAGE_UUID = ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_damage");

    public MedallionItem(Properties properties) {
        super(properties);
    }

    /**
     * A stack of the medallion carrying the given modifiers, keyed by attribute id. Ids that name
     * no registered attribute are skipped.
     */
    public static ItemStack getMedallionWithAttributes(Item item, Map<ResourceLocation, AttributeModifier> attributes) {
        // A new single stack. Any modifiers come only from the map given here.
        ItemStack stack = new ItemStack(item);
        MedallionData.Builder builder = MedallionData.builder();
        for (Map.Entry<ResourceLocation, AttributeModifier> entry : attributes.entrySet()) {
            // getHolder is empty for an unknown id. Such entries are dropped silently, so the
            // stack can carry fewer modifiers than the map holds.
            BuiltInRegistries.ATTRIBUTE.getHolder(entry.getKey()).ifPresent(attribute -> builder.add(attribute, entry.getValue()));
        }
        // The component is set even when no entry resolved.
        stack.set(DataComponentRegistry.MEDALLION_DATA, builder.build());
        return stack;
    }

    /**
     * The stack's modifiers by attribute, in component order; empty for a stack without data.
     */
    public static Map<Holder<Attribute>, AttributeModifier> getMedallionAttributes(ItemStack stack) {
        // The insertion order of the LinkedHashMap keeps the component's order. If an attribute
        // appears twice, its later modifier wins.
        Map<Holder<Attribute>, AttributeModifier> map = new LinkedHashMap<>();
        // A stack without the component reads as EMPTY and yields an empty map.
        for (MedallionData.Entry entry : stack.getOrDefault(DataComponentRegistry.MEDALLION_DATA, MedallionData.EMPTY).modifiers()) {
            map.put(entry.attribute(), entry.modifier());
        }
        return map;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        MedallionData data = stack.getOrDefault(DataComponentRegistry.MEDALLION_DATA, MedallionData.EMPTY);
        // With showInTooltip off, no modifier lines are added, but the base item's lines still
        // are.
        if (data.showInTooltip()) {
            for (MedallionData.Entry entry : data.modifiers()) {
                String name = Component.translatable(entry.attribute().value().getDescriptionId()).getString();
                double amount = entry.modifier().amount();
                // Multiplied bonuses read as percentages, flat ones as the raw number.
                String value = entry.modifier().operation() == AttributeModifier.Operation.ADD_VALUE
                        ? MedallionData.ATTRIBUTE_MODIFIER_FORMAT.format(amount)
                        : MedallionData.ATTRIBUTE_MODIFIER_FORMAT.format(amount * 100.0) + "%";
                // "+" is added only for non-negative amounts, since a negative value carries its
                // own minus sign. A multiplied -0.25 reads as minus 25 percent.
                tooltipComponents.add(Component.literal((amount >= 0 ? "+" : "") + value + " " + name).withStyle(ChatFormatting.BLUE));
            }
        }

        // The medallion lines come before anything the base item adds.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
