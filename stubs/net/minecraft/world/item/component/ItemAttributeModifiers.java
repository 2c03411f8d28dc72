// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.component.ItemAttributeModifiers: only what WitcherWorld uses.
package net.minecraft.world.item.component;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<Entry> modifiers, boolean showInTooltip) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of(), true);

    public static Builder builder() { return new Builder(); }

    public ItemAttributeModifiers withTooltip(boolean showInTooltip) {
        return new ItemAttributeModifiers(modifiers, showInTooltip);
    }

    /** Adds the modifier, replacing one with the same attribute and modifier id. */
    public ItemAttributeModifiers withModifierAdded(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        List<Entry> list = new ArrayList<>(modifiers.size() + 1);
        for (Entry e : modifiers) if (!e.matches(attribute, modifier.id())) list.add(e);
        list.add(new Entry(attribute, modifier, slot));
        return new ItemAttributeModifiers(List.copyOf(list), showInTooltip);
    }

    public void forEach(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        for (Entry e : modifiers) if (e.slot().test(slot)) action.accept(e.attribute(), e.modifier());
    }

    public double compute(double base, EquipmentSlot slot) {
        double value = base;
        for (Entry e : modifiers) {
            if (!e.slot().test(slot)) continue;
            double amount = e.modifier().amount();
            value += switch (e.modifier().operation()) {
                case ADD_VALUE -> amount;
                case ADD_MULTIPLIED_BASE -> amount * base;
                case ADD_MULTIPLIED_TOTAL -> amount * value;
            };
        }
        return value;
    }

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        public boolean matches(Holder<Attribute> attribute, net.minecraft.resources.ResourceLocation id) {
            return attribute.equals(this.attribute) && modifier.is(id);
        }
    }

    public static class Builder {
        /** Open (and replaceable) as NeoForge's access transformer leaves it: the mod builds on it directly. */
        public ImmutableList.Builder<Entry> entries = ImmutableList.builder();

        Builder() {}

        public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public ItemAttributeModifiers build() { return new ItemAttributeModifiers(entries.build(), true); }
    }
}
