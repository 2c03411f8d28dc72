package com.pelvitix.witcherworld;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

/** What a connected client has: its local player, in its copy of the overworld. */
public final class ClientPlayers {
    private ClientPlayers() {
    }

    public static LocalPlayer local(String name) {
        ClientLevel level = new ClientLevel(Level.OVERWORLD) {
            @Override
            public List<AbstractClientPlayer> players() {
                return List.of();
            }

            @Override
            public RegistryAccess registryAccess() {
                return RegistryAccess.BUILT_IN;
            }
        };
        return new LocalPlayer(level, new GameProfile(UUID.randomUUID(), name), null) {
        };
    }
}
