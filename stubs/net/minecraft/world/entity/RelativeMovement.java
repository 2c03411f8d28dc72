// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.RelativeMovement: only what WitcherWorld uses.
package net.minecraft.world.entity;

public enum RelativeMovement {
    X, Y, Z, Y_ROT, X_ROT
}
