// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.behavior.OneShot: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.Trigger;

public abstract class OneShot<E extends LivingEntity> implements BehaviorControl<E>, Trigger<E> {
    private Behavior.Status status = Behavior.Status.STOPPED;

    @Override
    public Behavior.Status getStatus() {
        return status;
    }

    /**
     * Never calls trigger here, unlike the game, which runs it and reports whether it fired.
     */
    @Override
    public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        return false;
    }

    @Override
    public final void tickOrStop(ServerLevel level, E entity, long gameTime) {
    }

    @Override
    public final void doStop(ServerLevel level, E entity, long gameTime) {
        status = Behavior.Status.STOPPED;
    }
}
