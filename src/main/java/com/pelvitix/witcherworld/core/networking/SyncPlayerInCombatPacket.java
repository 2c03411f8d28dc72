/*
 * Wraps one NBT compound under witcherworld:sync_player_in_combat; CODEC encodes it with
 * COMPOUND_TAG and decodes it straight into the record.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncPlayerInCombatPacket(CompoundTag compoundTag) implements CustomPacketPayload {
    public static final Type<SyncPlayerInCombatPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_player_in_combat"));

    /**
     * The tag is passed as is, so any structure the receiver expects must be in place before the
     * sender constructs this packet.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncPlayerInCombatPacket> CODEC = StreamCodec.composite(ByteBufCodecs.COMPOUND_TAG, SyncPlayerInCombatPacket::compoundTag,
            SyncPlayerInCombatPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
