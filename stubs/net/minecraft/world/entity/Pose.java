// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.Pose: only what WitcherWorld uses.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, DYING
}
