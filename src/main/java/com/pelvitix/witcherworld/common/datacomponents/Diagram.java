/*
 * Item data component naming, by item id string, which item a diagram stands for. It resolves that
 * id to an Item, a new one-item ItemStack or a display name, and it has static helpers that write
 * the component onto a stack and read it back as an Optional.
 */
package com.pelvitix.witcherworld.common.datacomponents;

import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Diagram(String diagramId) {

    public static final Codec<Diagram> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(Codec.STRING.fieldOf("diagramId").forGetter(Diagram::diagramId)).apply(instance, Diagram::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, Diagram> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, Diagram::diagramId,
            Diagram::new
    );

    public ResourceLocation getDiagramIdResource() {
        // ResourceLocation.parse adds the "minecraft" namespace when the string has no colon, and
        // throws on characters a resource location does not allow.
        return ResourceLocation.parse(this.diagramId);
    }

    public Item getItem() {
        // BuiltInRegistries.ITEM is a defaulted registry, so an id with no registered item gives
        // air rather than null.
        return BuiltInRegistries.ITEM.get(getDiagramIdResource());
    }

    public ItemStack getItemStack() {
        return new ItemStack(BuiltInRegistries.ITEM.get(getDiagramIdResource()));
    }

    public Component getDescription() {
        // The translation is turned into a plain string here, on whichever side calls this, and
        // wrapped in a literal after the "Diagram - " prefix.
        return Component.literal("Diagram - " + Component.translatable(getItem().getDescriptionId()).getString());
    }

    public static void saveDiagram(ItemStack itemStack, Diagram diagram) {
        itemStack.set(DataComponentRegistry.DIAGRAM.get(), diagram);
    }

    /**
     * Same write as saveDiagram; it changes the stack passed in rather than a copy and returns it
     * so calls can be chained.
     */
    public static ItemStack saveDiagramInItem(ItemStack itemStack, Diagram diagram) {
        itemStack.set(DataComponentRegistry.DIAGRAM.get(), diagram);
        return itemStack;
    }

    public static Optional<Diagram> readDiagram(ItemStack itemStack) {
        // If the component is missing the result is empty; if it is present, getOrDefault returns
        // it and ofNullable wraps it.
        if (itemStack.has(DataComponentRegistry.DIAGRAM))
            return Optional.ofNullable(itemStack.getOrDefault(DataComponentRegistry.DIAGRAM, null));
        else return Optional.empty();
    }
}
