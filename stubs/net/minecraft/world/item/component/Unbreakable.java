// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.component.Unbreakable: only what WitcherWorld uses.
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {
    public Unbreakable withTooltip(boolean showInTooltip) { return new Unbreakable(showInTooltip); }
}
