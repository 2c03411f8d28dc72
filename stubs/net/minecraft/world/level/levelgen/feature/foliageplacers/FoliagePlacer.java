// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.valueproviders.IntProvider;

public abstract class FoliagePlacer {
    /** {"type": "minecraft:blob_foliage_placer" | "minecraft:fancy_foliage_placer", "radius", "offset", "height"}. */
    public static final Codec<FoliagePlacer> CODEC = Codec.STRING.dispatch("type",
            placer -> placer instanceof FancyFoliagePlacer ? "minecraft:fancy_foliage_placer" : "minecraft:blob_foliage_placer",
            type -> type.equals("minecraft:fancy_foliage_placer") ? blob(FancyFoliagePlacer::new) : blob(BlobFoliagePlacer::new));

    private static <P extends BlobFoliagePlacer> MapCodec<P> blob(Function3<IntProvider, IntProvider, Integer, P> factory) {
        return RecordCodecBuilder.mapCodec(i -> i.group(
                IntProvider.CODEC.fieldOf("radius").forGetter(p -> p.radius),
                IntProvider.CODEC.fieldOf("offset").forGetter(p -> p.offset),
                Codec.INT.fieldOf("height").forGetter(p -> p.height)).apply(i, factory));
    }

    protected final IntProvider radius;
    protected final IntProvider offset;

    public FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.radius = radius;
        this.offset = offset;
    }
}
