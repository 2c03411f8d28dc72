// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.carver;

/** A carver with its configuration; carving is world generation, which does not run here. */
public class ConfiguredWorldCarver<WC> {
}
