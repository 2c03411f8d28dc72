/*
 * Payload that carries one diagram name as UTF-8 text; on the client, handleDiagramToast passes it
 * to DiagramReward.showToast to show a toast.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record DiagramToastPacket(String diagram) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<DiagramToastPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "diagram_toast"));

    /**
     * The single string field is the entire body of the message.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DiagramToastPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, DiagramToastPacket::diagram,
            DiagramToastPacket::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
