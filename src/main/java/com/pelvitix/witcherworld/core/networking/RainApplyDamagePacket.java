/*
 * Carries one target identifier as plain text under the id witcherworld:rain_apply_damage; CODEC
 * writes it as a UTF-8 string and reads it back into a new record.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RainApplyDamagePacket(String targetUUID) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<RainApplyDamagePacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("witcherworld", "rain_apply_damage"));

    /**
     * The string is sent exactly as given; nothing here checks that it is a well-formed UUID.
     */
    public static final StreamCodec<FriendlyByteBuf, RainApplyDamagePacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, RainApplyDamagePacket::targetUUID,
            RainApplyDamagePacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
