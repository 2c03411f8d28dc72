// Stand-in for Minecraft 1.21.1 net.minecraft.core.component.DataComponents: only what WitcherWorld uses.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Unbreakable;

/**
 * The game's item components the mod uses, registered into BuiltInRegistries.DATA_COMPONENT_TYPE
 * when this class loads. Attribute modifiers and food carry no codec here (not saved).
 */
public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data",
            b -> b.persistent(CustomData.CODEC).networkSynchronized(ByteBufCodecs.fromCodec(CustomData.CODEC)));
    /**
     * Saved as a bare boolean here, whereas Minecraft saves an object whose optional
     * show_in_tooltip field defaults to true.
     */
    public static final DataComponentType<Unbreakable> UNBREAKABLE = register("unbreakable",
            b -> b.persistent(Codec.BOOL.xmap(Unbreakable::new, Unbreakable::showInTooltip))
                    .networkSynchronized(ByteBufCodecs.BOOL.map(Unbreakable::new, Unbreakable::showInTooltip)));
    /**
     * Saved through ComponentSerialization.CODEC here; Minecraft saves custom names with its flat
     * codec, as a JSON string.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name",
            b -> b.persistent(ComponentSerialization.CODEC).networkSynchronized(ComponentSerialization.STREAM_CODEC));
    /**
     * With neither codec set, these two are also left out of sent patches, unlike Minecraft, where
     * both attribute modifiers and food are saved and synchronized.
     */
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", b -> b);
    public static final DataComponentType<FoodProperties> FOOD = register("food", b -> b);

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name),
                builder.apply(DataComponentType.builder()).build());
    }
}
