/*
 * Signpost block entity holding one optional PostData record: a fixed id, an editable name, a
 * dimension and a position. The record goes in and out of NBT through its codec under the PostData
 * key, and the same saved tag is what clients receive in update tags and packets.
 */
package com.pelvitix.witcherworld.common.blocks.entity.post;

import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.UUIDUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A fast-travel signpost. postData stays null until the post is first placed or used; the same
 * data is copied into each player's PostDataAttachment.
 */
public class PostBlockEntity extends BlockEntity {
    /**
     * Public and mutable; null means no post data yet, and then nothing is saved.
     */
    public PostData postData;

    public PostBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.POST.get(), pos, state);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (this.postData != null) {
            // resultOrPartial drops encoding errors, so a failed encode leaves the tag without a
            // PostData entry.
            PostData.CODEC.encodeStart(NbtOps.INSTANCE, this.postData).resultOrPartial().ifPresent(data -> tag.put("PostData", data));
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("PostData")) {
            // If parsing fails, orElse keeps whatever postData was already held instead of
            // clearing it.
            this.postData = PostData.CODEC.parse(NbtOps.INSTANCE, tag.get("PostData")).resultOrPartial().orElse(this.postData);
        }
    }

    /**
     * Carries postData, since the rename screen sends this tag back as a BESyncPacket.
     */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return this.saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public static class PostData {
        /**
         * All four fields use fieldOf, so a tag missing any of them fails to parse.
         */
        public static final Codec<PostData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                UUIDUtil.CODEC.fieldOf("id").forGetter(PostData::getId),
                Codec.STRING.fieldOf("name").forGetter(PostData::getName),
                ResourceLocation.CODEC.fieldOf("dimension").forGetter(PostData::getDimension),
                BlockPos.CODEC.fieldOf("location").forGetter(PostData::getLocation)
        ).apply(instance, PostData::new));

        private final UUID id;
        /**
         * Only the name can change after creation, through setName; id, dimension and location are
         * fixed.
         */
        private String name;
        private final ResourceLocation dimension;
        private final BlockPos location;

        public PostData(UUID id, String name, ResourceLocation dimension, BlockPos location) {
            this.id = id;
            this.name = name;
            this.dimension = dimension;
            this.location = location;
        }

        public UUID getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Changes only this object; it is not saved or sent to clients until the owner's data is
         * written out again.
         */
        public void setName(String name) {
            this.name = name;
        }

        public ResourceLocation getDimension() {
            return dimension;
        }

        public BlockPos getLocation() {
            return location;
        }
    }
}
