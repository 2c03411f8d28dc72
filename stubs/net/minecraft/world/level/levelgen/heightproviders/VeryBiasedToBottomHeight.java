// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.heightproviders.VeryBiasedToBottomHeight: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.heightproviders;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public class VeryBiasedToBottomHeight extends HeightProvider {
    public final VerticalAnchor minInclusive;
    public final VerticalAnchor maxInclusive;
    public final int inner;

    private VeryBiasedToBottomHeight(VerticalAnchor minInclusive, VerticalAnchor maxInclusive, int inner) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
        this.inner = inner;
    }

    public static VeryBiasedToBottomHeight of(VerticalAnchor minInclusive, VerticalAnchor maxInclusive, int inner) {
        return new VeryBiasedToBottomHeight(minInclusive, maxInclusive, inner);
    }

    /** Height sampling belongs to world generation, which does not run here: the lowest height. */
    @Override
    public int sample(RandomSource random, WorldGenerationContext context) {
        return minInclusive.resolveY(context);
    }
}
