// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.heightproviders.ConstantHeight: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.heightproviders;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public class ConstantHeight extends HeightProvider {
    private final VerticalAnchor value;

    private ConstantHeight(VerticalAnchor value) {
        this.value = value;
    }

    public static ConstantHeight of(VerticalAnchor value) {
        return new ConstantHeight(value);
    }

    public VerticalAnchor getValue() {
        return value;
    }

    @Override
    public int sample(RandomSource random, WorldGenerationContext context) {
        return value.resolveY(context);
    }
}
