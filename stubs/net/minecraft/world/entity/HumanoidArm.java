// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.HumanoidArm: only what WitcherWorld uses.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
