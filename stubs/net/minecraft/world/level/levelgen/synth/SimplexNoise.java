// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.synth.SimplexNoise: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.synth;

import net.minecraft.util.RandomSource;

/** Noise sampling is world generation, which is not computed here: every sample is 0. */
public class SimplexNoise {
    public SimplexNoise(RandomSource random) {
    }

    public double getValue(double x, double y) {
        return 0.0D;
    }

    public double getValue(double x, double y, double z) {
        return 0.0D;
    }
}
