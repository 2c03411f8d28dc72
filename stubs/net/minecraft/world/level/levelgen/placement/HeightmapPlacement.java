// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.HeightmapPlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.levelgen.Heightmap;

public class HeightmapPlacement extends PlacementModifier {
    static final MapCodec<HeightmapPlacement> CODEC = Heightmap.Types.CODEC.fieldOf("heightmap").xmap(HeightmapPlacement::new, p -> p.heightmap);

    private final Heightmap.Types heightmap;

    private HeightmapPlacement(Heightmap.Types heightmap) {
        this.heightmap = heightmap;
    }

    public static HeightmapPlacement onHeightmap(Heightmap.Types heightmap) {
        return new HeightmapPlacement(heightmap);
    }

    @Override
    public PlacementModifierType<?> type() {
        return PlacementModifierType.HEIGHTMAP;
    }
}
