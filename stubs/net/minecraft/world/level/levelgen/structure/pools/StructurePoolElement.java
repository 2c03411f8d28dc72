// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Either;
import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

/** One piece a jigsaw pool can place, with its projection. */
public abstract class StructurePoolElement {
    private final StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    /** The piece of the template with that id, run through the processors. */
    public static Function<StructureTemplatePool.Projection, LegacySinglePoolElement> legacy(String id, Holder<StructureProcessorList> processors) {
        return projection -> new LegacySinglePoolElement(Either.left(ResourceLocation.parse(id)), processors, projection);
    }
}
