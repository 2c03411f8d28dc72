// Stand-in for Minecraft 1.21.1 net.minecraft.world.ItemInteractionResult: only what WitcherWorld uses.
package net.minecraft.world;

public enum ItemInteractionResult {
    PASS_TO_DEFAULT_BLOCK_INTERACTION
}
