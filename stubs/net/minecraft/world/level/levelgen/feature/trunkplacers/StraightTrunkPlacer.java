// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

public class StraightTrunkPlacer extends TrunkPlacer {
    public StraightTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }
}
