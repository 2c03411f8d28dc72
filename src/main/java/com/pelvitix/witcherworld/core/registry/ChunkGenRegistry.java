/*
 * Registers the codec for the mod's chunk generator under witcherworld:witcher, through a NeoForge
 * DeferredRegister.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.worldgen.dimension.gen.WitcherWorldChunkGenerator;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ChunkGenRegistry {

    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GEN = DeferredRegister.create(Registries.CHUNK_GENERATOR, "witcherworld");

    /**
     * What is registered is the codec, not a generator. Dimension JSON selects it by writing the
     * id witcherworld:witcher as its generator "type".
     */
    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<? extends ChunkGenerator>> WITCHER = CHUNK_GEN.register("witcher", ()->WitcherWorldChunkGenerator.CODEC);

}
