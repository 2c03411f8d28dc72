// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class SurfaceWaterDepthFilter extends PlacementModifier {
    static final MapCodec<SurfaceWaterDepthFilter> CODEC = Codec.INT.fieldOf("max_water_depth").xmap(SurfaceWaterDepthFilter::new, f -> f.maxWaterDepth);

    private final int maxWaterDepth;

    private SurfaceWaterDepthFilter(int maxWaterDepth) {
        this.maxWaterDepth = maxWaterDepth;
    }

    public static SurfaceWaterDepthFilter forMaxDepth(int maxWaterDepth) {
        return new SurfaceWaterDepthFilter(maxWaterDepth);
    }

    @Override
    public PlacementModifierType<?> type() {
        return PlacementModifierType.SURFACE_WATER_DEPTH_FILTER;
    }
}
