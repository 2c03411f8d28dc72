// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.material.Fluid: only what WitcherWorld uses.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;

public class Fluid {
    private final FluidState defaultFluidState = new FluidState(this);

    protected Fluid() {
    }

    public FluidState defaultFluidState() {
        return defaultFluidState;
    }
}
