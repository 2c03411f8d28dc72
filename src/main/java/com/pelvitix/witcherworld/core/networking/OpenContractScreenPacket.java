/*
 * Defines an empty signal payload. Nothing is written and nothing is read, so receiving the type
 * id is the whole message.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenContractScreenPacket() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<OpenContractScreenPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "open_contract_screen"));
    /**
     * The instance write and the buffer-taking constructor satisfy CustomPacketPayload.codec and
     * are both no-ops on the buffer. Adding a component later means filling in both, in matching
     * order.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenContractScreenPacket> CODEC = CustomPacketPayload.codec(OpenContractScreenPacket::write, OpenContractScreenPacket::new);

    public OpenContractScreenPacket(FriendlyByteBuf friendlyByteBuf) {
        this();
    }

    private void write(FriendlyByteBuf friendlyByteBuf) {
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
