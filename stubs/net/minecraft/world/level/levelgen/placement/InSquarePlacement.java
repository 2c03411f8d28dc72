// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.InSquarePlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

public class InSquarePlacement extends PlacementModifier {
    static final MapCodec<InSquarePlacement> CODEC = MapCodec.unit(() -> InSquarePlacement.INSTANCE);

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
