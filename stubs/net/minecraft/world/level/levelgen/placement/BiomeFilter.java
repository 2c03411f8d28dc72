// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.BiomeFilter: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    private BiomeFilter() {
    }

    public static BiomeFilter biome() {
        return INSTANCE;
    }
}
