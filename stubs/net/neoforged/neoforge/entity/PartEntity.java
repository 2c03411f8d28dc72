// Stand-in for NeoForge 21.1 net.neoforged.neoforge.entity.PartEntity: only what WitcherWorld uses.
package net.neoforged.neoforge.entity;

import net.minecraft.world.entity.Entity;

/** A part of a multi-part entity, tied to its parent. */
public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.getType(), parent.level());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
