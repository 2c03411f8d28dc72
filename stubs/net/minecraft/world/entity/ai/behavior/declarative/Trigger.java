// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.behavior.declarative.Trigger: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.behavior.declarative;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface Trigger<E extends LivingEntity> {
    boolean trigger(ServerLevel level, E entity, long gameTime);
}
