// Stand-in for Minecraft 1.21.1 net.minecraft.world.phys.shapes.BooleanOp: only what WitcherWorld uses.
package net.minecraft.world.phys.shapes;

/** How two shapes combine, point by point. */
public interface BooleanOp {
    BooleanOp AND = (a, b) -> a && b;

    boolean apply(boolean first, boolean second);
}
