// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.BiomeFilter: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

public class BiomeFilter extends PlacementModifier {
    static final MapCodec<BiomeFilter> CODEC = MapCodec.unit(() -> BiomeFilter.INSTANCE);

    private static final BiomeFilter INSTANCE = new BiomeFilter();

    private BiomeFilter() {
    }

    public static BiomeFilter biome() {
        return INSTANCE;
    }

    @Override
    public PlacementModifierType<?> type() {
        return PlacementModifierType.BIOME_FILTER;
    }
}
