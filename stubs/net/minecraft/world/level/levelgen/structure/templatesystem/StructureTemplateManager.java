// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

/** Templates come from structure files in data packs, and none are loaded here. */
public class StructureTemplateManager {
    public Optional<StructureTemplate> get(ResourceLocation id) {
        return Optional.empty();
    }
}
