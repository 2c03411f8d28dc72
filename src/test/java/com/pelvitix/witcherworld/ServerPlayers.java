/*
 * Builds a player who has joined the shared started server: a profile with a random UUID and the
 * given name, placed in the overworld, given a game packet listener, added to the player list and
 * then to the level, with no position of its own set.
 */
package com.pelvitix.witcherworld;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** A new player who joined the started server, standing in the overworld. */
public final class ServerPlayers {
    private ServerPlayers() {
    }

    public static ServerPlayer joined(String name) {
        MinecraftServer server = ExampleHost.start().server();
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), name));
        player.connection = new ServerGamePacketListenerImpl(player);
        server.getPlayerList().placeNewPlayer(player);
        server.overworld().addFreshEntity(player);
        return player;
    }
}
