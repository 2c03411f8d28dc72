// Stand-in for Minecraft 1.21.1 net.minecraft.world.inventory.tooltip.TooltipComponent: only what WitcherWorld uses.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
