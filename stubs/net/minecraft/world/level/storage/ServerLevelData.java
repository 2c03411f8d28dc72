// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.ServerLevelData: only what WitcherWorld uses.
package net.minecraft.world.level.storage;

public interface ServerLevelData {
}
