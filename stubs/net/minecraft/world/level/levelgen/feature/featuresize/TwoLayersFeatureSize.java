// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.featuresize;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.OptionalInt;

public class TwoLayersFeatureSize extends FeatureSize {
    /**
     * Limit, lower_size and upper_size accept any int here, unlike Minecraft, which bounds them.
     */
    static final MapCodec<TwoLayersFeatureSize> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.INT.fieldOf("limit").forGetter(s -> s.limit),
            Codec.INT.fieldOf("lower_size").forGetter(s -> s.lowerSize),
            Codec.INT.fieldOf("upper_size").forGetter(s -> s.upperSize),
            Codec.INT.optionalFieldOf("min_clipped_height").forGetter(s -> s.minClippedHeight.isPresent() ? Optional.of(s.minClippedHeight.getAsInt()) : Optional.empty())
    ).apply(i, (limit, lower, upper, min) -> new TwoLayersFeatureSize(limit, lower, upper, min.map(OptionalInt::of).orElse(OptionalInt.empty()))));

    private final int limit;
    private final int lowerSize;
    private final int upperSize;

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) {
        this(limit, lowerSize, upperSize, OptionalInt.empty());
    }

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize, OptionalInt minClippedHeight) {
        super(minClippedHeight);
        this.limit = limit;
        this.lowerSize = lowerSize;
        this.upperSize = upperSize;
    }
}
