/*
 * Sends one int, entityId, as a payload.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenNpcEditorScreenPacket(int entityId) implements CustomPacketPayload {

    public static final Type<OpenNpcEditorScreenPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "open_npc_editor_screen"));
    /**
     * ByteBufCodecs.INT writes four fixed bytes regardless of magnitude. The payload carries the
     * number alone, with no check here that it refers to anything.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenNpcEditorScreenPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, OpenNpcEditorScreenPacket::entityId,
            OpenNpcEditorScreenPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
