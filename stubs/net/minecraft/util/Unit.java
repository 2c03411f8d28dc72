// Stand-in for Minecraft 1.21.1 net.minecraft.util.Unit: only what WitcherWorld uses.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
