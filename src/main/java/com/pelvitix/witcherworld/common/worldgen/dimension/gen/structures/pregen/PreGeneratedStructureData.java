/*
 * Keeps the blocks and entities of one pre-generated structure in two maps keyed by world
 * position, and stores them as a compressed NBT file. Blocks and entities are added one at a time,
 * looked up by exact position, and written by save or rebuilt by load. Each saved entry holds the
 * map key as a position tag next to a codec-encoded value, so load restores the same key-to-value
 * pairs. The two codecs below define the value formats; save and load rely on them staying
 * unchanged.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.gen.structures.pregen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.Vec3;

public class PreGeneratedStructureData {

        /**
         * Encodes a StructureBlockInfo as "blockpos", "blockstate" and an optional "nbt"; a null
         * nbt is written as an empty compound and a missing one decodes to an empty compound, so
         * this codec alone never yields null nbt.
         */
        public static final Codec<StructureTemplate.StructureBlockInfo> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                                (BlockPos.CODEC.fieldOf("blockpos")).forGetter(StructureTemplate.StructureBlockInfo::pos),
                                (BlockState.CODEC.fieldOf("blockstate")).forGetter(StructureTemplate.StructureBlockInfo::state),
                                (CompoundTag.CODEC.lenientOptionalFieldOf("nbt", new CompoundTag())).forGetter(info -> info.nbt() != null ? info.nbt() : new CompoundTag())
                        )
                        .apply(instance, (pos, state, nbt) -> new StructureTemplate.StructureBlockInfo(pos, state, nbt))
        );

    /**
     * Plain holder for one entity entry; every field is set once in the constructor.
     */
    public static class StructureEntityInfo {
        public final Vec3 pos;
        public final BlockPos blockPos;
        public final CompoundTag nbt;
        public final Rotation rotation;
        public final Mirror mirror;

        public StructureEntityInfo(Vec3 pos, BlockPos blockPos, Rotation rotation, Mirror mirror, CompoundTag nbt) {
            this.pos = pos;
            this.blockPos = blockPos;
            this.nbt = nbt;
            this.rotation = rotation;
            this.mirror = mirror;
        }
    }

    /**
     * Encodes an entity entry as "position", "blockpos", "rotation", "mirror" and an optional
     * "nbt" that falls back to an empty compound when absent on decode.
     */
    public static final Codec<StructureEntityInfo> ENTITY_INFO_CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                            (Vec3.CODEC.fieldOf("position")).forGetter(object -> object.pos),
                            (BlockPos.CODEC.fieldOf("blockpos")).forGetter(object -> object.blockPos),
                            (Rotation.CODEC.fieldOf("rotation")).forGetter(object -> object.rotation),
                            (Mirror.CODEC.fieldOf("mirror")).forGetter(object -> object.mirror),
                            (CompoundTag.CODEC.lenientOptionalFieldOf("nbt", new CompoundTag())).forGetter(object -> object.nbt)
                    )
                    .apply(instance, (pos, blockPos, rotation, mirror, nbt) -> new StructureEntityInfo(pos, blockPos, rotation, mirror, nbt))
    );

        /**
         * Both maps allow one entry per position, so adding a second entry at the same position
         * replaces the first.
         */
        private final Map<BlockPos, StructureTemplate.StructureBlockInfo> blocks = new HashMap<>();

        private final Map<BlockPos, StructureEntityInfo> entities = new HashMap<>();

        /**
         * The key is stored through immutable() so that a mutable position passed in and later
         * moved by the caller cannot change the key's hash inside the map.
         */
        public void addBlock(BlockPos worldPos, StructureTemplate.StructureBlockInfo blockInfo) {
            blocks.put(worldPos.immutable(), blockInfo);
        }

        public void addEntity(BlockPos worldPos, StructureEntityInfo entityInfo) {
            entities.put(worldPos.immutable(), entityInfo);
        }

        /**
         * Returns the live map itself, so changes made by the caller show up in this object.
         */
        public Map<BlockPos, StructureTemplate.StructureBlockInfo> getBlocks() {
            return blocks;
        }

        public Map<BlockPos, StructureEntityInfo> getEntities() {
            return entities;
        }

        /**
         * Lookup needs an exact position match; an empty Optional means nothing was stored there.
         */
        public Optional<StructureTemplate.StructureBlockInfo> getBlock(BlockPos worldPos) {
            return Optional.ofNullable(blocks.get(worldPos));
        }

        public Optional<StructureEntityInfo> getEntity(BlockPos worldPos) {
            return Optional.ofNullable(entities.get(worldPos));
        }

        public void save(Path path) throws IOException {
            CompoundTag rootTag = new CompoundTag();

            ListTag blockList = new ListTag();

            for (Map.Entry<BlockPos, StructureTemplate.StructureBlockInfo> entry : blocks.entrySet()) {
                CompoundTag blockTag = new CompoundTag();

                // The map key is written separately under "pos", while "state" holds the whole
                // encoded block info, including its own position; getOrThrow raises if encoding
                // fails.
                blockTag.put("pos", BlockPos.CODEC.encodeStart(NbtOps.INSTANCE, entry.getKey()).getOrThrow());

                blockTag.put("state",
                        CODEC.encodeStart(NbtOps.INSTANCE, entry.getValue()).getOrThrow());

                // Written again outside the codec so that load can tell a missing tag from an
                // empty one.
                if (entry.getValue().nbt() != null) {
                    blockTag.put("nbt", entry.getValue().nbt());
                }

                blockList.add(blockTag);
            }
            rootTag.put("blocks", blockList);

            ListTag entitiesList = new ListTag();
            for (Map.Entry<BlockPos, StructureEntityInfo> entry : entities.entrySet()) {
                CompoundTag entityTag = new CompoundTag();

                entityTag.put("blockpos", BlockPos.CODEC.encodeStart(NbtOps.INSTANCE, entry.getKey()).getOrThrow());

                entityTag.put("state",
                        ENTITY_INFO_CODEC.encodeStart(NbtOps.INSTANCE, entry.getValue()).getOrThrow());

                entitiesList.add(entityTag);
            }
            rootTag.put("entities", entitiesList);

            // The whole tree is written gzip-compressed in one call.
            NbtIo.writeCompressed(rootTag, path);
        }


        public static PreGeneratedStructureData load(Path path) throws IOException {
            CompoundTag rootTag = NbtIo.readCompressed(path, NbtAccounter.unlimitedHeap());
            PreGeneratedStructureData data = new PreGeneratedStructureData();

            // The list is read as compounds only, so a file with no "blocks" list loads with no
            // blocks.
            ListTag blockList = rootTag.getList("blocks", Tag.TAG_COMPOUND);
            for (int i = 0; i < blockList.size(); i++) {
                CompoundTag blockTag = blockList.getCompound(i);

                BlockPos pos = BlockPos.CODEC.parse(NbtOps.INSTANCE, blockTag.get("pos")).getOrThrow();

                StructureTemplate.StructureBlockInfo blockInfo = CODEC.parse(NbtOps.INSTANCE, blockTag.get("state")).getOrThrow();

                // The nbt from the codec is dropped and the outer "nbt" tag is used instead, so a
                // block saved with null nbt comes back with null rather than an empty compound;
                // the block info keeps the position from its codec data, not the key.
                CompoundTag nbt = blockTag.contains("nbt") ? blockTag.getCompound("nbt") : null;
                StructureTemplate.StructureBlockInfo finalBlockInfo = new StructureTemplate.StructureBlockInfo(blockInfo.pos(), blockInfo.state(), nbt);

                data.addBlock(pos, finalBlockInfo);
            }

            ListTag entitiesList = rootTag.getList("entities", Tag.TAG_COMPOUND);
            for (int i = 0; i < entitiesList.size(); i++) {
                CompoundTag entityTag = entitiesList.getCompound(i);

                BlockPos pos = BlockPos.CODEC.parse(NbtOps.INSTANCE, entityTag.get("blockpos")).getOrThrow();


                StructureEntityInfo entityInfo = ENTITY_INFO_CODEC.parse(NbtOps.INSTANCE, entityTag.get("state")).getOrThrow();

                // The entity is rebuilt with the key read from "blockpos" as its block position,
                // replacing the one decoded from "state".
                StructureEntityInfo finalEntityInfo = new StructureEntityInfo(entityInfo.pos, pos, entityInfo.rotation, entityInfo.mirror, entityInfo.nbt);

                data.addEntity(pos, finalEntityInfo);
            }

            return data;
        }
}
