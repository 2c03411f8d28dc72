// Stand-in for Minecraft 1.21.1 net.minecraft.world.inventory.ClickAction: only what WitcherWorld uses.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY,
    SECONDARY
}
