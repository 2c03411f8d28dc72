/*
 * Sends a single string, profession, as a payload.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenCraftingScreenPacket(String profession) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenCraftingScreenPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "open_crafting_screen"));
    /**
     * STRING_UTF8 prefixes the UTF-8 bytes with their length. The value is free text, so the
     * receiver sees exactly what was sent, with no check here against any known set of values.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenCraftingScreenPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, OpenCraftingScreenPacket::profession,
            OpenCraftingScreenPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
