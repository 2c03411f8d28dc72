// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.pools;

public class StructureTemplatePool {
}
