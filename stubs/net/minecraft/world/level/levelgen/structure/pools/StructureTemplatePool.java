// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A jigsaw pool: its elements with their weights (rawTemplates) and each element repeated by its weight
 * (templates). Both lists are open to the libraries that add pieces to vanilla's pools.
 */
public class StructureTemplatePool {
    /** A pool named by its id. */
    public static final Codec<Holder<StructureTemplatePool>> CODEC = ResourceLocation.CODEC.xmap(
            id -> Holder.Reference.createStandAlone(ResourceKey.create(Registries.TEMPLATE_POOL, id), (StructureTemplatePool) null),
            holder -> holder.unwrapKey().orElseThrow().location());

    private final Holder<StructureTemplatePool> fallback;
    public final List<Pair<StructurePoolElement, Integer>> rawTemplates;
    public final List<StructurePoolElement> templates = new ArrayList<>();

    public StructureTemplatePool(Holder<StructureTemplatePool> fallback, List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        this.fallback = fallback;
        this.rawTemplates = new ArrayList<>(rawTemplates);
        for (Pair<StructurePoolElement, Integer> entry : rawTemplates) {
            for (int i = 0; i < entry.getSecond(); i++) {
                templates.add(entry.getFirst());
            }
        }
    }

    public int size() {
        return templates.size();
    }

    public enum Projection {
        RIGID
    }
}
