// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.RandomState: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
