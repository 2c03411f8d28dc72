// Stand-in for Minecraft 1.21.1 net.minecraft.server.level.ServerPlayer: only what WitcherWorld uses.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;
    private GameType gameMode = GameType.SURVIVAL;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private BlockPos respawnPosition;
    private float respawnAngle;
    private boolean respawnForced;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, BlockPos.ZERO, 0.0F, gameProfile);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        teleportTo(level, x, y, z, java.util.Set.of(), yRot, xRot);
    }

    // What the player's connection runs every tick; NeoForge posts the entity tick events around it.
    public void doTick() {
        if (!NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(this)).isCanceled()) {
            tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(this));
        }
    }

    /** Copies what the old entity of this player keeps: everything when it was not a death; NeoForge then posts the clone event. */
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        if (keepEverything) {
            getInventory().replaceWith(that.getInventory());
            setHealth(that.getHealth());
        }
        gameMode = that.gameMode;
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /**
     * This stub ignores sendMessage; when it is true and the point changes, Minecraft sends the
     * player the message that the respawn point is set.
     */
    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        this.respawnDimension = dimension;
        this.respawnPosition = pos;
        this.respawnAngle = angle;
        this.respawnForced = forced;
    }

    public ResourceKey<Level> getRespawnDimension() {
        return respawnDimension;
    }

    public BlockPos getRespawnPosition() {
        return respawnPosition;
    }

    public GameType getGameMode() {
        return gameMode;
    }

    public boolean setGameMode(GameType gameMode) {
        if (this.gameMode == gameMode) {
            return false;
        }
        this.gameMode = gameMode;
        // Unlike Minecraft, flying and mayBuild are left as they are, so spectator mode does not
        // set the player flying and survival does not stop flight.
        getAbilities().instabuild = gameMode == GameType.CREATIVE;
        getAbilities().mayfly = gameMode == GameType.CREATIVE || gameMode == GameType.SPECTATOR;
        getAbilities().invulnerable = gameMode == GameType.CREATIVE || gameMode == GameType.SPECTATOR;
        return true;
    }

    @Override
    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }
}
