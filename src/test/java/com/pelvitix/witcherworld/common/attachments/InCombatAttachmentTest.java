/*
 * Checks the in-combat attachment, which decides through canTeleport whether a player may travel.
 * Only damage that names an attacker starts combat: a mob hitting the player or the player hitting
 * a mob. Combat then lasts 400 PlayerTickEvent.Pre ticks or until a login event clears it. Players
 * are built directly on one shared server level and are never added to it.
 */
package com.pelvitix.witcherworld.common.attachments;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.common.entity.mobs.bandits.BanditEntity;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Q10: being hit by or hitting a mob puts a player in combat for 20 seconds, which blocks the travel screen. */
class InCombatAttachmentTest {
    /**
     * The server is started once for the class; every test uses its overworld.
     */
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        server = ExampleHost.start().server();
        level = server.overworld();
    }

    /**
     * The player gets a connection but is not added to the level or the player list.
     */
    private static ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "fighter"));
        player.setPos(0, 70, 0);
        player.setOnGround(true);
        player.connection = new ServerGamePacketListenerImpl(player); // what joining gives a player
        return player;
    }

    private static boolean canTravel(ServerPlayer player) {
        return player.getData(AttachmentsRegistry.IN_COMBAT).canTeleport(player);
    }

    @Test
    void hitStartsCombatForTwentySeconds() {
        ServerPlayer player = player();
        // The bandit only gives the damage source an attacker; it is never added to the level.
        BanditEntity bandit = EntityRegistry.BANDIT.get().create(level);
        assertTrue(canTravel(player));
        // Generic damage has no attacker, so travel must still be allowed afterwards.
        player.hurt(level.damageSources().generic(), 1f);
        assertTrue(canTravel(player), "damage without an attacker is not combat");

        player.hurt(level.damageSources().mobAttack(bandit), 1f);
        assertFalse(canTravel(player));
        // Runs 399 Pre events; the 400th, posted below, is the one that ends combat.
        for (int tick = 1; tick < 400; tick++) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        }
        assertFalse(canTravel(player), "combat ended before 400 ticks");
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        assertTrue(canTravel(player), "combat still on after 400 ticks");
    }

    @Test
    void attackingStartsCombatAndLoginClearsIt() {
        ServerPlayer player = player();
        BanditEntity bandit = EntityRegistry.BANDIT.get().create(level);
        // The player hurting a mob starts combat too, even though the player took no damage.
        bandit.hurt(level.damageSources().playerAttack(player), 1f);
        assertFalse(canTravel(player));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertTrue(canTravel(player));
    }
}
