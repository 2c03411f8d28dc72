// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.PlacementModifier: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

/** A step of feature placement; running placement is world generation, which does not happen here. */
public abstract class PlacementModifier {
}
