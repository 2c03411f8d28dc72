// Stand-in for Minecraft 1.21.1 net.minecraft.server.level.ServerEntity: only what WitcherWorld uses.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

/** The server's tracking of one entity for the clients. */
public class ServerEntity {
    private final ServerLevel level;
    private final Entity entity;

    public ServerEntity(ServerLevel level, Entity entity) {
        this.level = level;
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerLevel getLevel() {
        return level;
    }
}
