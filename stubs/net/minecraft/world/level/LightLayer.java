// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.LightLayer: only what WitcherWorld uses.
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
