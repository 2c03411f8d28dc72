// Stand-in for Minecraft 1.21.1 net.minecraft.world.TickRateManager: only what WitcherWorld uses.
package net.minecraft.world;

/** The level's tick rate, in ticks a second (the game's normal rate unless changed). */
public class TickRateManager {
    private final float tickrate = 20.0F;

    public float tickrate() {
        return tickrate;
    }
}
