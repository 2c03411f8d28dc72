/*
 * Item data component for grindstone sharpening: remaining uses and a boost amount. CODEC and
 * STREAM_CODEC handle saved data and the network. Mutable lets code change the values. It can also
 * add the boost to the stack's attribute modifiers as a critical chance modifier with the fixed id
 * "witcherworld:grind_stone_crit", or remove it again. Both of those rewrite the stack's whole
 * ATTRIBUTE_MODIFIERS component.
 */
package com.pelvitix.witcherworld.common.datacomponents;

import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public record GrindStoneSharpening(int uses, double boost) {

    /**
     * The keys "uses" and "boost" are the names in saved data and must stay stable for existing
     * items to decode.
     */
    public static final Codec<GrindStoneSharpening> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(Codec.INT.fieldOf("uses").forGetter(GrindStoneSharpening::uses),
                            Codec.DOUBLE.fieldOf("boost").forGetter(GrindStoneSharpening::boost))
                    .apply(instance, GrindStoneSharpening::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, GrindStoneSharpening> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, GrindStoneSharpening::uses,
            ByteBufCodecs.DOUBLE, GrindStoneSharpening::boost,
            GrindStoneSharpening::new
    );

    /**
     * Changeable copy of the sharpening state; besides getters and setters it owns adding and
     * removing the matching attribute modifier on a stack.
     */
    public static class Mutable {
        private int uses;
        private double boost;

        public Mutable(GrindStoneSharpening sharpening) {
            this.uses = sharpening.uses;
            this.boost = sharpening.boost;
        }

        public int getUses() {
            return this.uses;
        }

        public double getBoost() {
            return this.boost;
        }

        public void setBoost(double boost) {
            this.boost = boost;
        }

        public void setUses(int uses) {
            this.uses = uses;
        }

        /**
         * Lowers uses by one with no clamp; a caller tracking exhaustion reads getUses afterward.
         */
        public void use() {
            this.uses--;
        }

        public void applyEffectToItem(ItemStack itemStack) {
            ItemAttributeModifiers.Builder itemattributemodifiers = ItemAttributeModifiers.builder();
            // Starts a fresh list; the builder's own entries field is swapped for this one so
            // existing modifiers are kept.
            ImmutableList.Builder<ItemAttributeModifiers.Entry> old = ImmutableList.builder();
            // start from the item's current modifiers, then add the crit bonus
            itemattributemodifiers.entries = old.addAll(itemStack.getAttributeModifiers().modifiers());
            // The boost is added flat to CRITICAL_CHANCE while the item is in the main hand; for
            // example, a boost of 0.1 adds 0.1 to critical chance.
            itemattributemodifiers.add(AttributeRegistry.CRITICAL_CHANCE,
                    new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "grind_stone_crit"), this.getBoost(), AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.MAINHAND);
            // Replaces the whole ATTRIBUTE_MODIFIERS component with the rebuilt list, so the old
            // entries survive only because they were copied in above.
            itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemattributemodifiers.build());
        }

        public void removeEffect(ItemStack itemStack) {

            ItemAttributeModifiers.Builder itemattributemodifiers = ItemAttributeModifiers.builder();
            ImmutableList.Builder<ItemAttributeModifiers.Entry> newEntries = ImmutableList.builder();
            // Keeps every entry except those matching both the CRITICAL_CHANCE attribute and the
            // grind_stone_crit id, so every copy the apply step added is removed at once.
            for (ItemAttributeModifiers.Entry entry : itemStack.getAttributeModifiers().modifiers().stream().toList()) {
                if (!entry.matches(AttributeRegistry.CRITICAL_CHANCE, ResourceLocation.fromNamespaceAndPath("witcherworld", "grind_stone_crit"))) {
                    newEntries.add(entry);
                }
            }
            itemattributemodifiers.entries = newEntries;
            // Writes the filtered list back as the stack's full modifier component; this stays set
            // even when the list is empty.
            itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemattributemodifiers.build());
        }

        /**
         * Returns a new record of the current uses and boost; the attribute modifiers live on the
         * stack and are not part of it.
         */
        public GrindStoneSharpening toImmutable() {
            return new GrindStoneSharpening(this.uses, this.boost);
        }
    }
}
