/*
 * Defines another field-free payload. Its write hook and buffer constructor do nothing, so the
 * type id alone signals the receiver.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenRaceClassSelectorPacket() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<OpenRaceClassSelectorPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "open_race_class_selector"));
    /**
     * Encoding writes zero bytes, so every instance is interchangeable. Records with no components
     * are also equal to one another under the generated equals.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenRaceClassSelectorPacket> CODEC = CustomPacketPayload.codec(OpenRaceClassSelectorPacket::write, OpenRaceClassSelectorPacket::new);

    public OpenRaceClassSelectorPacket(FriendlyByteBuf friendlyByteBuf) {
        this();
    }

    private void write(FriendlyByteBuf friendlyByteBuf) {
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
