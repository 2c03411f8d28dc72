// Stand-in for Minecraft 1.21.1 net.minecraft.util.datafix.DataFixTypes: only what WitcherWorld uses.
package net.minecraft.util.datafix;

/** Which data fixer a saved file goes through; nothing is upgraded here. */
public enum DataFixTypes {
}
