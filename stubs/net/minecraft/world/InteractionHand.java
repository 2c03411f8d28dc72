// Stand-in for Minecraft 1.21.1 net.minecraft.world.InteractionHand: only what WitcherWorld uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
