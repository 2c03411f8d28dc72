// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureProcessorList {
}
