// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.blending.Blender: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
}
