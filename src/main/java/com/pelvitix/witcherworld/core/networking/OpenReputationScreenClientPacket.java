/*
 * Sends one NBT compound, tag, as a payload.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenReputationScreenClientPacket(CompoundTag tag) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenReputationScreenClientPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "open_reputation_screen"));
    /**
     * This routes the compound through CompoundTag.CODEC via fromCodec, encoding it as an NBT
     * element first, rather than using COMPOUND_TAG. Decoding fails if the element read back is
     * not a compound.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenReputationScreenClientPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.fromCodec(CompoundTag.CODEC), OpenReputationScreenClientPacket::tag,
            OpenReputationScreenClientPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
