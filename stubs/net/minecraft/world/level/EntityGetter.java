// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.EntityGetter: only what WitcherWorld uses.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area, Predicate<? super T> filter);

    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area) {
        // Keeps spectators; Minecraft's version filters them out.
        return getEntitiesOfClass(clazz, area, e -> true);
    }
}
