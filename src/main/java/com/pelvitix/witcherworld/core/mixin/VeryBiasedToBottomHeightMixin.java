/*
 * Replaces the very-bottom-biased height sampling for features placed by
 * WitcherWorldChunkGenerator and leaves every other generator on the vanilla path. The shadowed
 * anchors and inner width come from the instance being sampled.
 */
package com.pelvitix.witcherworld.core.mixin;

import com.pelvitix.witcherworld.common.worldgen.dimension.gen.WitcherWorldChunkGenerator;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.heightproviders.VeryBiasedToBottomHeight;
import net.minecraft.world.level.levelgen.placement.PlacementContext;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VeryBiasedToBottomHeight.class)
public class VeryBiasedToBottomHeightMixin {
    @Shadow
    @Final
    public VerticalAnchor minInclusive;

    @Shadow
    @Final
    public VerticalAnchor maxInclusive;

    @Shadow
    @Final
    public int inner;

    @Inject(method = "sample", at = @At(value = "HEAD"), cancellable = true)
    private void sample(RandomSource random, WorldGenerationContext context, CallbackInfoReturnable<Integer> info) {
        // Any other context returns without setting a value, so the vanilla sample body still
        // runs.
        if (context instanceof PlacementContext) {
            PlacementContext context1 = (PlacementContext)context;
            ChunkGenerator generator = context1.generator();
            if (generator instanceof WitcherWorldChunkGenerator) {
                int i = this.minInclusive.resolveY(context);
                int j = this.maxInclusive.resolveY(context);
                // If the span j - i + 1 is no wider than inner, for example i = j = 5 with inner
                // 1, the lowest height i is returned.
                if (j - i - this.inner + 1 <= 0) {
                    info.setReturnValue(i);
                } else {
                    // Three nested draws each lower the upper bound, which biases results toward
                    // i. With i 0, j 10 and inner 1, k might be 4, l then falls in 0..3 (say 2),
                    // and the result falls in 0..2.
                    int k = Mth.nextInt(random, i + this.inner, j);
                    int l = Mth.nextInt(random, i, k - 1);
                    info.setReturnValue(Mth.nextInt(random, i, l - 1 + this.inner));
                }
            }
        }
    }
}
