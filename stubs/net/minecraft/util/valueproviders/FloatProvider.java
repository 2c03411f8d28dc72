// Stand-in for Minecraft 1.21.1 net.minecraft.util.valueproviders.FloatProvider: only what WitcherWorld uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class FloatProvider {
    public abstract float sample(RandomSource random);

    public abstract float getMinValue();

    public abstract float getMaxValue();
}
