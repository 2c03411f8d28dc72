/*
 * Defines a payload carrying a list of WitcherRecipesRegistry values; CODEC applies the element
 * codec to every list entry, and type() returns TYPE for codec lookup.
 */
package com.pelvitix.witcherworld.core.networking.data;

import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RecipeTradeSyncPacket(List<WitcherRecipesRegistry> recipeList) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<RecipeTradeSyncPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_trade_recipe"));

    public static final StreamCodec<RegistryFriendlyByteBuf, RecipeTradeSyncPacket> CODEC = StreamCodec.composite(
            WitcherRecipesRegistry.STREAM_CODEC.apply(ByteBufCodecs.list()),
            RecipeTradeSyncPacket::recipeList,
            RecipeTradeSyncPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
