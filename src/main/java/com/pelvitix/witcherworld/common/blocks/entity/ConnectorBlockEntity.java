/*
 * Holds a link from one structure piece to the next: the next piece's id, an anchor offset, a
 * rotation and that piece's size. The fields are set through plain setters and written to NBT
 * under fixed keys; loading reads the same keys with fallbacks for missing or bad values. The
 * update tag and packet carry the full saved data to clients.
 */
package com.pelvitix.witcherworld.common.blocks.entity;

import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Link to the next structure piece. StructurePregenerator reads the saved keys straight from the
 * template NBT: "NextPiece", the anchor offset "posX"/"posY"/"posZ" and the "rotation" name.
 * The size of the next piece is filled in by the server when the link is edited.
 */
public class ConnectorBlockEntity extends BlockEntity {
    /**
     * Null means no next piece is linked.
     */
    @Nullable
    private ResourceLocation nextPiece;
    /**
     * Anchor offset for the next piece, relative to this connector; defaults to zero.
     */
    private BlockPos offset = BlockPos.ZERO;
    private Rotation rotation = Rotation.NONE;
    /**
     * Stays zero until set; a missing or zero size reads back as Vec3i.ZERO.
     */
    private Vec3i size = Vec3i.ZERO;

    public ConnectorBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.CONNECTOR.get(), pos, state);
    }

    @Nullable
    public ResourceLocation getNextPiece() {
        return nextPiece;
    }

    public void setNextPiece(@Nullable ResourceLocation nextPiece) {
        this.nextPiece = nextPiece;
    }

    public BlockPos getOffset() {
        return offset;
    }

    public void setOffset(BlockPos offset) {
        this.offset = offset;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public Vec3i getSize() {
        return size;
    }

    public void setSize(Vec3i size) {
        this.size = size;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Null is stored as an empty string, which loadAdditional turns back into null.
        tag.putString("NextPiece", this.nextPiece == null ? "" : this.nextPiece.toString());
        tag.putInt("posX", this.offset.getX());
        tag.putInt("posY", this.offset.getY());
        tag.putInt("posZ", this.offset.getZ());
        // Stored by enum constant name, e.g. CLOCKWISE_90, which valueOf reads back.
        tag.putString("rotation", this.rotation.name());
        tag.putInt("sizeX", this.size.getX());
        tag.putInt("sizeY", this.size.getY());
        tag.putInt("sizeZ", this.size.getZ());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        String piece = tag.getString("NextPiece");
        // tryParse returns null for text that is not a valid resource location, so a malformed id
        // also leaves the link empty.
        this.nextPiece = piece.isEmpty() ? null : ResourceLocation.tryParse(piece);
        // getInt yields 0 for missing keys, so an old tag without an offset loads as the origin.
        this.offset = new BlockPos(tag.getInt("posX"), tag.getInt("posY"), tag.getInt("posZ"));
        try {
            // valueOf throws for an empty or unknown name, so a missing key falls back to NONE
            // below.
            this.rotation = Rotation.valueOf(tag.getString("rotation"));
        } catch (IllegalArgumentException e) {
            this.rotation = Rotation.NONE;
        }
        // Missing size keys load as 0 on each axis.
        this.size = new Vec3i(tag.getInt("sizeX"), tag.getInt("sizeY"), tag.getInt("sizeZ"));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the full saved state, including the link fields, when the chunk reaches a client.
        return this.saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
