// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.parameters.LootContextParamSet: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.parameters;

/** The kind of loot table (its context parameters are not checked here). */
public record LootContextParamSet(String name) {
}
