/*
 * Stores the texture path of a hanged body as a string, saves it under one NBT key and copies the
 * whole saved tag to clients through the update tag and packet. Loading keeps the current value
 * when the key is absent.
 */
package com.pelvitix.witcherworld.common.blocks.entity.hangedbody;

import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps which body texture the renderer draws; the value must parse as a resource location.
 */
public class HangedBodyBlockEntity extends BlockEntity {
    /**
     * Used for new block entities and whenever a loaded tag has no ModelTexture key.
     */
    public static final String DEFAULT_TEXTURE = "witcherworld:textures/models/humans/hanged/1.png";
    private String modelTexture = DEFAULT_TEXTURE;

    public HangedBodyBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.HANGED_BODY.get(), pos, state);
    }

    public String getModelTexture() {
        return this.modelTexture;
    }

    public void setModelTexture(String modelTexture) {
        this.modelTexture = modelTexture;
        // setChanged marks the data for saving; it does not send the new value to clients by
        // itself.
        this.setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString("ModelTexture", this.modelTexture);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A tag without the key leaves the current texture, normally the default.
        if (tag.contains("ModelTexture")) {
            this.modelTexture = tag.getString("ModelTexture");
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client receives ModelTexture through this tag.
        return this.saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
