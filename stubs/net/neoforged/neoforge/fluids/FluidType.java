// Stand-in for NeoForge 21.1 net.neoforged.neoforge.fluids.FluidType: only what WitcherWorld uses.
package net.neoforged.neoforge.fluids;


/** A kind of fluid; EMPTY stands for no fluid (air). */
public class FluidType {
    public static final FluidType EMPTY = new FluidType();

    public boolean isAir() {
        return this == EMPTY;
    }
}
