// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.entity.LevelEntityGetter: only what WitcherWorld uses.
package net.minecraft.world.level.entity;

import java.util.UUID;

public interface LevelEntityGetter<T> {
    T get(int id);

    T get(UUID uuid);

    Iterable<T> getAll();
}
