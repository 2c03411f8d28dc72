// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Unknown type ids decode as straight placers, unlike Minecraft, which rejects them.
 */
public abstract class TrunkPlacer {
    /** {"type": "minecraft:straight_trunk_placer" | "minecraft:fancy_trunk_placer", "base_height", "height_rand_a", "height_rand_b"}. */
    public static final Codec<TrunkPlacer> CODEC = Codec.STRING.dispatch("type",
            placer -> placer instanceof FancyTrunkPlacer ? "minecraft:fancy_trunk_placer" : "minecraft:straight_trunk_placer",
            type -> type.equals("minecraft:fancy_trunk_placer") ? fields(FancyTrunkPlacer::new) : fields(StraightTrunkPlacer::new));

    /**
     * Heights take any int, unlike Minecraft's 0–32 base and 0–24 random bounds.
     */
    private static <P extends TrunkPlacer> MapCodec<P> fields(Function3<Integer, Integer, Integer, P> factory) {
        return RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.INT.fieldOf("base_height").forGetter(p -> p.baseHeight),
                Codec.INT.fieldOf("height_rand_a").forGetter(p -> p.heightRandA),
                Codec.INT.fieldOf("height_rand_b").forGetter(p -> p.heightRandB)).apply(i, factory));
    }

    protected final int baseHeight;
    protected final int heightRandA;
    protected final int heightRandB;

    public TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.baseHeight = baseHeight;
        this.heightRandA = heightRandA;
        this.heightRandB = heightRandB;
    }
}
