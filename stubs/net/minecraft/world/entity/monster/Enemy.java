// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.monster.Enemy: only what WitcherWorld uses.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
