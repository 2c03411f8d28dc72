// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplatePool {
    /** A pool named by its id (pools themselves come from data packs, and none are loaded here). */
    public static final Codec<Holder<StructureTemplatePool>> CODEC = ResourceLocation.CODEC.xmap(
            id -> Holder.Reference.createStandAlone(ResourceKey.create(Registries.TEMPLATE_POOL, id), (StructureTemplatePool) null),
            holder -> holder.unwrapKey().orElseThrow().location());
}
