// Stand-in for NeoForge 21.1 net.neoforged.neoforge.event.entity.EntityJoinLevelEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted when an entity is added to a level; cancelling keeps it out. */
public class EntityJoinLevelEvent extends EntityEvent implements ICancellableEvent {
    private final Level level;

    /**
     * loadedFromDisk is dropped; NeoForge exposes it.
     */
    public EntityJoinLevelEvent(Entity entity, Level level, boolean loadedFromDisk) {
        super(entity);
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }
}
