// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

public class RandomOffsetPlacement extends PlacementModifier {
    /**
     * Any spreads are accepted here, while Minecraft's codec limits both to providers within -16
     * to 16.
     */
    static final MapCodec<RandomOffsetPlacement> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            IntProvider.CODEC.fieldOf("xz_spread").forGetter(p -> p.xzSpread),
            IntProvider.CODEC.fieldOf("y_spread").forGetter(p -> p.ySpread)
    ).apply(i, RandomOffsetPlacement::new));

    private final IntProvider xzSpread;
    private final IntProvider ySpread;

    private RandomOffsetPlacement(IntProvider xzSpread, IntProvider ySpread) {
        this.xzSpread = xzSpread;
        this.ySpread = ySpread;
    }

    public static RandomOffsetPlacement of(IntProvider xzSpread, IntProvider ySpread) {
        return new RandomOffsetPlacement(xzSpread, ySpread);
    }

    public static RandomOffsetPlacement vertical(IntProvider ySpread) {
        return new RandomOffsetPlacement(ConstantInt.of(0), ySpread);
    }

    @Override
    public PlacementModifierType<?> type() {
        return PlacementModifierType.RANDOM_OFFSET;
    }
}
