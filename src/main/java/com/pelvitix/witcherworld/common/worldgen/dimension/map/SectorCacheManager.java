/*
 * Periodically evicts cached sector and height tiles that no player currently stands in.
 * onServerTick starts a sweep every 6000 ticks of the witcher dimension's game time. The sweep
 * gathers the sectors of players in that dimension, then removes every cache entry whose sector,
 * parsed back out of its file-name key, is not among them.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import com.pelvitix.witcherworld.core.networking.PayloadHandler;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class SectorCacheManager {
    private static final long CLEAN_INTERVAL_TICKS = 6000;

    public static void onServerTick(ServerTickEvent.Post event) {
        long gameTime = event.getServer().getLevel(PayloadHandler.witcherDimension).getGameTime();
        // The sweep runs when that dimension's time is a multiple of 6000, about every five
        // minutes at 20 ticks per second.
        if (gameTime % CLEAN_INTERVAL_TICKS == 0) {
            cleanUnusedSectors(event.getServer());
        }
    }

    private static void cleanUnusedSectors(MinecraftServer server) {
        try {
            Set<Point> occupiedSectors = new HashSet<>();

            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if(player.serverLevel() == null) {
                    continue;
                }

                if(player.serverLevel() != server.getLevel(PayloadHandler.witcherDimension)) {
                    continue;
                }

                // Only each player's own sector counts, so tiles of neighbouring sectors are
                // evicted even when a player stands near their edge.
                Point sector = MapManager.getSector(player.getBlockX(), player.getBlockZ());
                occupiedSectors.add(sector);
            }

            // ConcurrentHashMap key views allow removal while iterating. Evicted tiles are reread
            // from disk on their next access.
            MapLoader.cache.keySet().forEach(key -> {
                Point sector = parseSectorFromKey(key, false);
                if (sector != null && !occupiedSectors.contains(sector)) {
                    MapLoader.cache.remove(key);
                }
            });

            MapLoader.heightCache.keySet().forEach(key -> {
                Point sector = parseSectorFromKey(key, true);
                if (sector != null && !occupiedSectors.contains(sector)) {
                    MapLoader.heightCache.remove(key);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: sector_12_7.png becomes 12_7 and then the point (12, 7), and sector_-1_3.png also
     * parses. A malformed key gives null, which leaves its entry in the cache.
     */
    private static Point parseSectorFromKey(String key, boolean isHeight) {
        try {
            String prefix = isHeight ? "height_sector_" : "sector_";
            String clean = key.replace(prefix, "").replace(".png", "");
            String[] parts = clean.split("_");
            int x = Integer.parseInt(parts[0]);
            int z = Integer.parseInt(parts[1]);
            return new Point(x, z);
        } catch (Exception e) {
            return null;
        }
    }
}
