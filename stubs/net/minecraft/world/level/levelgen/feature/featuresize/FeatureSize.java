// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.featuresize;

import com.mojang.serialization.Codec;
import java.util.OptionalInt;

public abstract class FeatureSize {
    /** {"type": "minecraft:two_layers_feature_size", ...} (the one size the mod's data uses). */
    public static final Codec<FeatureSize> CODEC = Codec.lazyInitialized(() -> Codec.STRING.dispatch("type", size -> "minecraft:two_layers_feature_size", type -> TwoLayersFeatureSize.CODEC));

    protected final OptionalInt minClippedHeight;

    public FeatureSize(OptionalInt minClippedHeight) {
        this.minClippedHeight = minClippedHeight;
    }
}
