// Stand-in for Minecraft 1.21.1 net.minecraft.core.QuartPos: only what WitcherWorld uses.
package net.minecraft.core;

/** Biome ("quart", 4-block) coordinates. */
public final class QuartPos {
    private QuartPos() {
    }

    public static int fromBlock(int block) {
        return block >> 2;
    }

    public static int toBlock(int quart) {
        return quart << 2;
    }
}
