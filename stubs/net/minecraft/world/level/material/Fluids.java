// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.material.Fluids: only what WitcherWorld uses.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final FlowingFluid WATER = new FlowingFluid(5);
    public static final FlowingFluid LAVA = new FlowingFluid(30);

    private Fluids() {
    }
}
