// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.GameType: only what WitcherWorld uses.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR
}
