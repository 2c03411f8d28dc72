// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.MobSpawnType: only what WitcherWorld uses.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, STRUCTURE, SPAWNER, EVENT
}
