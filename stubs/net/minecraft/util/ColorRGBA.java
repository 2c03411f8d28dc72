// Stand-in for Minecraft 1.21.1 net.minecraft.util.ColorRGBA: only what WitcherWorld uses.
package net.minecraft.util;

public record ColorRGBA(int rgba) {
}
