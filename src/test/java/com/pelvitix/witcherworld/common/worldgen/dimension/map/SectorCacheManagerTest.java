/*
 * Checks that the server tick handler drops cached map and height tiles only on the 6000-tick
 * interval, and only for sectors where no player stands in the witcher dimension. One player
 * stands in sector (1, 2) of the witcher dimension. The other stands at sector (5, 5) coordinates
 * in the overworld. Both caches get an entry for each sector before ticks are posted straight to
 * the NeoForge event bus. Game time, players and the remaining cache entries are restored
 * afterwards, since the server and the caches are shared with other tests.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.awt.image.BufferedImage;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** N9: every 6000 ticks of the witcher dimension, tiles of sectors nobody stands in are dropped. */
class SectorCacheManagerTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = ExampleHost.start().server();
    }

    @Test
    void evictsOnlyUnoccupiedSectorsOnTheInterval() {
        ServerLevel witcher = server.getLevel(PayloadHandler.witcherDimension);
        ServerPlayer inWitcher = new ServerPlayer(server, witcher, new GameProfile(UUID.randomUUID(), "occupant"));
        // At 10,000 blocks per sector, x 15,000 and z 25,000 give sector (1, 2).
        inWitcher.setPos(15_000, 70, 25_000); // sector (1, 2)
        ServerPlayer inOverworld = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "elsewhere"));
        // These coordinates map to sector (5, 5), but a player outside the witcher dimension must
        // not keep that sector cached.
        inOverworld.setPos(55_000, 70, 55_000); // sector (5, 5), but in another dimension
        server.getPlayerList().placeNewPlayer(inWitcher);
        server.getPlayerList().placeNewPlayer(inOverworld);
        BufferedImage tile = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        long time = witcher.getGameTime();
        try {
            MapLoader.cache.put("sector_1_2.png", tile);
            MapLoader.cache.put("sector_5_5.png", tile);
            MapLoader.heightCache.put("height_sector_1_2.png", tile);
            MapLoader.heightCache.put("height_sector_5_5.png", tile);

            // 12,001 is not a multiple of 6000, so nothing may be evicted even though sector (5,
            // 5) is unoccupied.
            witcher.setGameTime(12_001);
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(() -> true, server));
            assertTrue(MapLoader.cache.containsKey("sector_5_5.png"), "evicted off the interval");

            // 12,000 is on the interval: sector (5, 5) must leave both caches while the occupied
            // sector (1, 2) stays.
            witcher.setGameTime(12_000);
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(() -> true, server));
            assertTrue(MapLoader.cache.containsKey("sector_1_2.png"));
            assertTrue(MapLoader.heightCache.containsKey("height_sector_1_2.png"));
            assertFalse(MapLoader.cache.containsKey("sector_5_5.png"));
            assertFalse(MapLoader.heightCache.containsKey("height_sector_5_5.png"));
        } finally {
            witcher.setGameTime(time);
            server.getPlayerList().remove(inWitcher);
            server.getPlayerList().remove(inOverworld);
            // The sector (1, 2) tiles this test put in are removed so that later tests see the
            // caches without them.
            MapLoader.cache.remove("sector_1_2.png");
            MapLoader.heightCache.remove("height_sector_1_2.png");
        }
    }
}
