/*
 * Carries an int entity id and a Dialogue under witcherworld:sync_modified_npc_to_server; CODEC
 * writes the id first, then passes the dialogue to Dialogue.STREAM_CODEC, and reads them back in
 * that order.
 */
package com.pelvitix.witcherworld.core.networking;

import com.pelvitix.witcherworld.core.dialogue.Dialogue;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncModifiedNpcToServerPacket(int entityId, Dialogue dialogue) implements CustomPacketPayload {

    public static final Type<SyncModifiedNpcToServerPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_modified_npc_to_server"));

    /**
     * The id goes out as four fixed bytes; how many bytes the dialogue takes depends entirely on
     * Dialogue.STREAM_CODEC.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncModifiedNpcToServerPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SyncModifiedNpcToServerPacket::entityId,
            Dialogue.STREAM_CODEC, SyncModifiedNpcToServerPacket::dialogue,
            SyncModifiedNpcToServerPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
