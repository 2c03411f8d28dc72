// Stand-in for Minecraft 1.21.1 net.minecraft.util.valueproviders.ConstantInt: only what WitcherWorld uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.util.RandomSource;

public class ConstantInt extends IntProvider {
    static final MapCodec<ConstantInt> MAP_CODEC = Codec.INT.fieldOf("value").xmap(ConstantInt::of, ConstantInt::getValue);

    private final int value;

    private ConstantInt(int value) {
        this.value = value;
    }

    public static ConstantInt of(int value) {
        return new ConstantInt(value);
    }

    public int getValue() {
        return value;
    }

    @Override
    public int sample(RandomSource random) {
        return value;
    }

    @Override
    public int getMinValue() {
        return value;
    }

    @Override
    public int getMaxValue() {
        return value;
    }

    @Override
    String typeName() {
        return "minecraft:constant";
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
