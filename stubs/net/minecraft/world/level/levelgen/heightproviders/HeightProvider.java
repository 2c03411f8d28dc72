// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.heightproviders.HeightProvider: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public abstract class HeightProvider {
    /** A height provider is written as its anchor; only constant heights can be written. */
    public static final Codec<HeightProvider> CODEC = VerticalAnchor.CODEC.flatXmap(
            anchor -> DataResult.success(ConstantHeight.of(anchor)),
            provider -> provider instanceof ConstantHeight constant
                    ? DataResult.success(constant.getValue())
                    : DataResult.error(() -> "Only constant heights can be encoded"));

    public abstract int sample(RandomSource random, WorldGenerationContext context);
}
