// Stand-in for Minecraft 1.21.1 net.minecraft.resources.RegistryDataLoader: only what WitcherWorld uses.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** The data-pack registries and the codecs of their entries, in the order they are loaded (each may refer to those before it). */
public final class RegistryDataLoader {
    /**
     * Only four registries here; Minecraft's list holds many more, such as structures and noise
     * settings.
     */
    public static final List<RegistryData<?>> WORLDGEN_REGISTRIES = List.of(
            new RegistryData<>(Registries.DIMENSION_TYPE, DimensionType.DIRECT_CODEC),
            new RegistryData<>(Registries.CONFIGURED_FEATURE, ConfiguredFeature.DIRECT_CODEC),
            new RegistryData<>(Registries.PLACED_FEATURE, PlacedFeature.DIRECT_CODEC),
            new RegistryData<>(Registries.BIOME, Biome.DIRECT_CODEC));
    /** The levels, read once the worldgen registries they name are loaded. */
    public static final List<RegistryData<?>> DIMENSION_REGISTRIES = List.of(new RegistryData<>(Registries.LEVEL_STEM, LevelStem.CODEC));

    private RegistryDataLoader() {
    }

    public record RegistryData<T>(ResourceKey<? extends Registry<T>> key, Codec<T> elementCodec) {
    }
}
