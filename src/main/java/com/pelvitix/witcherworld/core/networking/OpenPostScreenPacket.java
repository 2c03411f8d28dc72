/*
 * Sends a Menu choice and a block position. The menu travels through NeoForge's enum stream codec,
 * while Menu separately exposes a name-based Codec.
 */
package com.pelvitix.witcherworld.core.networking;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.neoforged.neoforge.network.codec.NeoForgeStreamCodecs;

public record OpenPostScreenPacket(OpenPostScreenPacket.Menu menuType, BlockPos postPos) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenPostScreenPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "open_post_screen"));
    /**
     * enumCodec writes the constant's ordinal, not its serialized name, so TP goes out as 0 and
     * RENAME as 1. Reordering or inserting constants changes what both sides decode.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenPostScreenPacket> CODEC = StreamCodec.composite(
            NeoForgeStreamCodecs.enumCodec(Menu.class), OpenPostScreenPacket::menuType,
            BlockPos.STREAM_CODEC, OpenPostScreenPacket::postPos,
            OpenPostScreenPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public enum Menu implements StringRepresentable {
        TP("tp"),
        RENAME("rename");

        /**
         * Keyed by serializedName, this codec does not depend on declaration order, unlike the
         * stream codec above.
         */
        public static final Codec<Menu> CODEC = StringRepresentable.fromEnum(Menu::values);
        private final String serializedName;

        Menu(String serializedName) {
            this.serializedName = serializedName;
        }

        @Override
        public String getSerializedName() {
            return serializedName;
        }
    }
}
