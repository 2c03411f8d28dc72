// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.RandomSupport: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen;

import java.util.concurrent.atomic.AtomicLong;

public final class RandomSupport {
    private static final AtomicLong SEED_UNIQUIFIER = new AtomicLong(8682522807148012L);

    private RandomSupport() {
    }

    public static long generateUniqueSeed() {
        return SEED_UNIQUIFIER.updateAndGet(v -> v * 1181783497276652981L) ^ System.nanoTime();
    }
}
