// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.trunkplacers.FancyTrunkPlacer: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

public class FancyTrunkPlacer extends TrunkPlacer {
    public FancyTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }
}
