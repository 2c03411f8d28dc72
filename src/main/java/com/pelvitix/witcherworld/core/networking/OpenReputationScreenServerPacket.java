/*
 * Defines a payload with no fields whose arrival is the entire message.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenReputationScreenServerPacket() implements CustomPacketPayload {

    /**
     * The id differs from open_reputation_screen only by its suffix. These are distinct payload
     * types, and the two records cannot stand in for each other.
     */
    public static final CustomPacketPayload.Type<OpenReputationScreenServerPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "open_reputation_screen_server"));
    /**
     * Both codec halves ignore the buffer, giving a zero-byte body.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenReputationScreenServerPacket> CODEC = CustomPacketPayload.codec(OpenReputationScreenServerPacket::write, OpenReputationScreenServerPacket::new);

    public OpenReputationScreenServerPacket(FriendlyByteBuf friendlyByteBuf) {
        this();
    }

    private void write(FriendlyByteBuf friendlyByteBuf) {
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
