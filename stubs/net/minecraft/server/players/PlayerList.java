// Stand-in for Minecraft 1.21.1 net.minecraft.server.players.PlayerList: only what WitcherWorld uses.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** The players on the server; placeNewPlayer adds one (the game does it when a player joins). */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void placeNewPlayer(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
    }

    /** The player (dead, or back from the End) comes back as a new entity in the same level, made from the old one. */
    public ServerPlayer respawn(ServerPlayer player, boolean keepInventory, Entity.RemovalReason reason) {
        players.remove(player);
        player.remove(reason);
        // Stays in the old level; the game uses the player's spawn point, perhaps in another
        // level.
        ServerPlayer respawned = new ServerPlayer(server, player.serverLevel(), player.getGameProfile());
        respawned.connection = player.connection;
        respawned.restoreFrom(player, keepInventory);
        respawned.setId(player.getId());
        player.serverLevel().addFreshEntity(respawned);
        players.add(respawned);
        return respawned;
    }

    public List<ServerPlayer> getPlayers() {
        return Collections.unmodifiableList(players);
    }

    public MinecraftServer getServer() {
        return server;
    }
}
