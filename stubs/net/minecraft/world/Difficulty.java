// Stand-in for Minecraft 1.21.1 net.minecraft.world.Difficulty: only what WitcherWorld uses.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD;

    public int getId() { return ordinal(); }
}
