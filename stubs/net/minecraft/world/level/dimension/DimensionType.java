// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.dimension.DimensionType: only what WitcherWorld uses.
package net.minecraft.world.level.dimension;

public record DimensionType(int minY, int height, int logicalHeight, int monsterSpawnBlockLightLimit) {
    public static final DimensionType DEFAULT = new DimensionType(-64, 384, 384, 0);
}
