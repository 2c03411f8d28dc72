// Stand-in for Minecraft 1.21.1 net.minecraft.world.RandomSequences: only what WitcherWorld uses.
package net.minecraft.world;

public class RandomSequences {
}
