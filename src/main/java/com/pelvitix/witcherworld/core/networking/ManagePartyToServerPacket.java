/*
 * Sends a UUID, a Party action and a free-text name as one payload, with the action encoded
 * through the nested enum's name-based codec. Party also resolves serialized names back to
 * constants, falling back when a name is unknown.
 */
package com.pelvitix.witcherworld.core.networking;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

public record ManagePartyToServerPacket(UUID player, ManagePartyToServerPacket.Party party, String partyName) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ManagePartyToServerPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "manage_party_packet"));
    /**
     * The action goes through the Codec bridge, so it travels as its serialized name, such as
     * join, rather than an ordinal, and an unrecognised name makes decoding fail. partyName is
     * always written, so it must be non-null even for actions that ignore it.
     */
    public static final StreamCodec<FriendlyByteBuf, ManagePartyToServerPacket> CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, ManagePartyToServerPacket::player,
            ByteBufCodecs.fromCodec(Party.CODEC), ManagePartyToServerPacket::party,
            ByteBufCodecs.STRING_UTF8, ManagePartyToServerPacket::partyName,
            ManagePartyToServerPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public enum Party implements StringRepresentable {
        CREATE(0, "create"),
        REMOVE(1, "remove"),
        JOIN(1, "join"),
        LEAVE(1, "leave");

        /**
         * Maps the lowercase serialized names to constants, and both the stream codec and byName
         * consult it.
         */
        public static final StringRepresentable.EnumCodec<Party> CODEC = StringRepresentable.fromEnum(Party::values);

        final int id;
        final String name;

        Party(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Unknown names resolve to LEAVE, so a missing or misspelt name never yields null. For
         * example, byName("join") gives JOIN, while byName("quit") gives LEAVE.
         */
        public static Party byName(String name) {
            return byName(name, LEAVE);
        }

        /**
         * Returns the constant whose serialized name matches, otherwise the given fallback, which
         * may itself be null. The contract records that a non-null fallback guarantees a non-null
         * result.
         */
        @Contract("_,!null->!null;_,null->_")
        @Nullable
        public static Party byName(String name, @Nullable Party party) {
            Party Party = CODEC.byName(name);
            return Party != null ? Party : party;
        }

        /**
         * This string is the wire form used by CODEC, so changing one breaks decoding of payloads
         * that carry the old name.
         */
        public String getSerializedName() {
            return this.name;
        }
    }
}
