// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.MobCategory: only what WitcherWorld uses.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
