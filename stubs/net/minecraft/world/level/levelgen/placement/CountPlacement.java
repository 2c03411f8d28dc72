// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.CountPlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

public class CountPlacement extends PlacementModifier {
    /**
     * Any count is accepted here, while Minecraft's codec limits it to 0–256.
     */
    static final MapCodec<CountPlacement> CODEC = IntProvider.CODEC.fieldOf("count").xmap(CountPlacement::new, p -> p.count);

    private final IntProvider count;

    private CountPlacement(IntProvider count) {
        this.count = count;
    }

    public static CountPlacement of(IntProvider count) {
        return new CountPlacement(count);
    }

    public static CountPlacement of(int count) {
        return of(ConstantInt.of(count));
    }

    @Override
    public PlacementModifierType<?> type() {
        return PlacementModifierType.COUNT;
    }
}
