// Stand-in for Minecraft 1.21.1 net.minecraft.core.Position: only what WitcherWorld uses.
package net.minecraft.core;

/** A point with double coordinates (Vec3 is one). */
public interface Position {
    double x();

    double y();

    double z();
}
