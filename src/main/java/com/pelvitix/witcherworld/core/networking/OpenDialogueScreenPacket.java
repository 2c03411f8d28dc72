/*
 * Sends an NBT compound alongside a Dialogue object in one payload, both passed through
 * serialization Codecs rather than native stream codecs.
 */
package com.pelvitix.witcherworld.core.networking;

import com.pelvitix.witcherworld.core.dialogue.Dialogue;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenDialogueScreenPacket(CompoundTag mobTag, Dialogue dialogue) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenDialogueScreenPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "open_dialogue_screen"));
    /**
     * fromCodec encodes each value with its Codec into an NBT element before writing. Dialogue
     * must therefore be fully representable by Dialogue.CODEC, and a value it cannot encode makes
     * sending throw.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenDialogueScreenPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.fromCodec(CompoundTag.CODEC),
            OpenDialogueScreenPacket::mobTag,
            ByteBufCodecs.fromCodec(Dialogue.CODEC),
            OpenDialogueScreenPacket::dialogue,
            OpenDialogueScreenPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
