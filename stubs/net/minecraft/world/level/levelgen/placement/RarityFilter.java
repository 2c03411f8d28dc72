// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.RarityFilter: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class RarityFilter extends PlacementModifier {
    /**
     * Any chance decodes here, while Minecraft requires a positive one.
     */
    static final MapCodec<RarityFilter> CODEC = Codec.INT.fieldOf("chance").xmap(RarityFilter::new, f -> f.chance);

    private final int chance;

    private RarityFilter(int chance) {
        this.chance = chance;
    }

    public static RarityFilter onAverageOnceEvery(int chance) {
        return new RarityFilter(chance);
    }

    @Override
    public PlacementModifierType<?> type() {
        return PlacementModifierType.RARITY_FILTER;
    }
}
