// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.PlacementModifier: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

/** A step of feature placement, written as {"type": its type's id, ...}; running placement is world generation, which does not happen here. */
public abstract class PlacementModifier {
    public static final Codec<PlacementModifier> CODEC = Codec.lazyInitialized(() -> {
        // The vanilla types are in their registry once PlacementModifierType is loaded.
        List.of(PlacementModifierType.BIOME_FILTER);
        return BuiltInRegistries.<PlacementModifierType<?>>getOrCreate(Registries.PLACEMENT_MODIFIER_TYPE)
                .byNameCodec().dispatch(PlacementModifier::type, PlacementModifierType::codec);
    });

    public abstract PlacementModifierType<?> type();
}
