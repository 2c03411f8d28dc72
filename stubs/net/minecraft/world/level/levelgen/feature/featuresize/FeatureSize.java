// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

public abstract class FeatureSize {
    protected final OptionalInt minClippedHeight;

    public FeatureSize(OptionalInt minClippedHeight) {
        this.minClippedHeight = minClippedHeight;
    }
}
