/*
 * Defines a payload carrying one BjornLibImpl.SkillEvent constant, encoded by CODEC and tagged
 * with TYPE.
 */
package com.pelvitix.witcherworld.core.networking;

import com.pelvitix.bjornlib.BjornLibImpl;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.codec.NeoForgeStreamCodecs;

public record UseAbilityPacket(BjornLibImpl.SkillEvent skillEvent) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<UseAbilityPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "use_ability"));

    public static final StreamCodec<FriendlyByteBuf, UseAbilityPacket> CODEC = StreamCodec.composite(
            NeoForgeStreamCodecs.enumCodec(BjornLibImpl.SkillEvent.class),
            UseAbilityPacket::skillEvent,
            UseAbilityPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
