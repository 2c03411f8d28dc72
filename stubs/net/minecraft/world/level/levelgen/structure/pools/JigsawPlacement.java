// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

public final class JigsawPlacement {
    private JigsawPlacement() {
    }

    /** Assembling jigsaw pieces is structure placement, which does not run here: no start is made. */
    public static Optional<Structure.GenerationStub> addPieces(Structure.GenerationContext context, Holder<StructureTemplatePool> startPool,
                                                               Optional<ResourceLocation> startJigsawName, int maxDepth, BlockPos startPos,
                                                               boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap,
                                                               int maxDistanceFromCenter, PoolAliasLookup aliasLookup,
                                                               DimensionPadding dimensionPadding, LiquidSettings liquidSettings) {
        return Optional.empty();
    }
}
