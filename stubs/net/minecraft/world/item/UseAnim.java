// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.UseAnim: only what WitcherWorld uses.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW,
    SPEAR,
    CROSSBOW,
    SPYGLASS,
    TOOT_HORN,
    BRUSH,
    CUSTOM
}
