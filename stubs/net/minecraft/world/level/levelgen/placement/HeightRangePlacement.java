// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.HeightRangePlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.levelgen.VerticalAnchor;

/**
 * Whatever type id the height names, it decodes as a uniform range here, while Minecraft
 * dispatches to the named height provider type.
 */
public class HeightRangePlacement extends PlacementModifier {
    /** The uniform height between the two anchors: {"height": {"type": "minecraft:uniform", "min_inclusive", "max_inclusive"}}. */
    static final MapCodec<HeightRangePlacement> CODEC = Codec.STRING.dispatch("type", p -> "minecraft:uniform", type -> RecordCodecBuilder.<HeightRangePlacement>mapCodec(i -> i.group(
            VerticalAnchor.CODEC.fieldOf("min_inclusive").forGetter(p -> p.minInclusive),
            VerticalAnchor.CODEC.fieldOf("max_inclusive").forGetter(p -> p.maxInclusive)
    ).apply(i, HeightRangePlacement::new))).fieldOf("height");

    private final VerticalAnchor minInclusive;
    private final VerticalAnchor maxInclusive;

    private HeightRangePlacement(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static HeightRangePlacement uniform(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        return new HeightRangePlacement(minInclusive, maxInclusive);
    }

    @Override
    public PlacementModifierType<?> type() {
        return PlacementModifierType.HEIGHT_RANGE;
    }
}
