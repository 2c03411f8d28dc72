// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.SimpleWaterloggedBlock: only what WitcherWorld uses.
package net.minecraft.world.level.block;

/** A block that can hold water (its WATERLOGGED state). */
public interface SimpleWaterloggedBlock {
}
