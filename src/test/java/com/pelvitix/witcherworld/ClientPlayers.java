/*
 * Test helper that creates a LocalPlayer inside a stub overworld ClientLevel. The level reports no
 * players and the built-in registries, and it records each particle's position instead of showing
 * it, so tests can check where particles appeared.
 */
package com.pelvitix.witcherworld;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** What a connected client has: its local player, in its copy of the overworld. */
public final class ClientPlayers {
    private ClientPlayers() {
    }

    /** The client's copy of the overworld; it keeps where particles were added. */
    public static final class Overworld extends ClientLevel {
        /**
         * Holds positions only, in the order they arrived; particle type and speed are dropped.
         */
        public final List<Vec3> particles = new ArrayList<>();

        Overworld() {
            super(Level.OVERWORLD);
        }

        @Override
        public List<AbstractClientPlayer> players() {
            // Empty, so code that walks the level's players finds none.
            return List.of();
        }

        @Override
        public RegistryAccess registryAccess() {
            return RegistryAccess.BUILT_IN;
        }

        @Override
        public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            particles.add(new Vec3(x, y, z));
        }
    }

    /**
     * Each call creates a new level and a random UUID, so players from separate calls never share
     * a level or an id.
     */
    public static LocalPlayer local(String name) {
        return new LocalPlayer(new Overworld(), new GameProfile(UUID.randomUUID(), name), null) {
        };
    }
}
