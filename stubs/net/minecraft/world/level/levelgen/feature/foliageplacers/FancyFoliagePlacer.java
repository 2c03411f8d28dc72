// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.foliageplacers.FancyFoliagePlacer: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class FancyFoliagePlacer extends BlobFoliagePlacer {
    public FancyFoliagePlacer(IntProvider radius, IntProvider offset, int height) {
        super(radius, offset, height);
    }
}
