// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.LegacySinglePoolElement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Either;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class LegacySinglePoolElement extends SinglePoolElement {
    protected LegacySinglePoolElement(Either<ResourceLocation, StructureTemplate> template, Holder<StructureProcessorList> processors,
                                      StructureTemplatePool.Projection projection) {
        super(template, processors, projection);
    }
}
