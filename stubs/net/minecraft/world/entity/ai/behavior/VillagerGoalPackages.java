// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.behavior.VillagerGoalPackages: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.behavior;

public class VillagerGoalPackages {
}
