// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.InSquarePlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class InSquarePlacement extends PlacementModifier {
    static final MapCodec<InSquarePlacement> CODEC = Codec.BOOL.optionalFieldOf("unused", false).xmap(b -> InSquarePlacement.INSTANCE, f -> false);

    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    private InSquarePlacement() {
    }

    public static InSquarePlacement spread() {
        return INSTANCE;
    }

    @Override
    public PlacementModifierType<?> type() {
        return PlacementModifierType.IN_SQUARE;
    }
}
