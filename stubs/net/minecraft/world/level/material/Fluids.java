// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.material.Fluids: only what WitcherWorld uses.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

/** The vanilla fluids, in the fluid registry once this class is loaded. */
public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid());
    public static final FlowingFluid WATER = register("water", new FlowingFluid(5));
    public static final FlowingFluid LAVA = register("lava", new FlowingFluid(30));

    private Fluids() {
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.register(BuiltInRegistries.getOrCreate(Registries.FLUID), name, fluid);
    }
}
