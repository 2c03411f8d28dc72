// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.WorldgenRandom: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom implements RandomSource {
    private final RandomSource randomSource;

    public WorldgenRandom(RandomSource randomSource) {
        this.randomSource = randomSource;
    }

    public long setDecorationSeed(long levelSeed, int minBlockX, int minBlockZ) {
        setSeed(levelSeed);
        long a = nextLong() | 1L;
        long b = nextLong() | 1L;
        long seed = (long) minBlockX * a + (long) minBlockZ * b ^ levelSeed;
        setSeed(seed);
        return seed;
    }

    @Override
    public RandomSource fork() {
        return randomSource.fork();
    }

    @Override
    public void setSeed(long seed) {
        randomSource.setSeed(seed);
    }

    @Override
    public int nextInt() {
        return randomSource.nextInt();
    }

    @Override
    public int nextInt(int bound) {
        return randomSource.nextInt(bound);
    }

    @Override
    public long nextLong() {
        return randomSource.nextLong();
    }

    @Override
    public boolean nextBoolean() {
        return randomSource.nextBoolean();
    }

    @Override
    public float nextFloat() {
        return randomSource.nextFloat();
    }

    @Override
    public double nextDouble() {
        return randomSource.nextDouble();
    }

    @Override
    public double nextGaussian() {
        return randomSource.nextGaussian();
    }
}
