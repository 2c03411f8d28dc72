// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.material.FlowingFluid: only what WitcherWorld uses.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

/** A fluid that flows; no flowing is simulated here, so its source and flowing states are its one state. */
public class FlowingFluid extends Fluid {
    private final int tickDelay;

    protected FlowingFluid(int tickDelay) {
        this.tickDelay = tickDelay;
    }

    public FluidState getSource(boolean falling) {
        return defaultFluidState();
    }

    /**
     * The level is ignored, unlike vanilla lava.
     */
    public int getTickDelay(LevelReader level) {
        return tickDelay;
    }
}
