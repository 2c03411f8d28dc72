// Stand-in for Minecraft 1.21.1 net.minecraft.data.worldgen.features.VegetationFeatures: only what WitcherWorld uses.
package net.minecraft.data.worldgen.features;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class VegetationFeatures {
    public static final ResourceKey<ConfiguredFeature<?, ?>> MANGROVE_VEGETATION =
            ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.withDefaultNamespace("mangrove_vegetation"));

    private VegetationFeatures() {
    }
}
