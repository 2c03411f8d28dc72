// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.animal.IronGolem: only what WitcherWorld uses.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class IronGolem extends AbstractGolem implements NeutralMob {
    private int remainingPersistentAngerTime;
    private UUID persistentAngerTarget;

    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
    }

    @Override
    public int getRemainingPersistentAngerTime() {
        return remainingPersistentAngerTime;
    }

    @Override
    public void setRemainingPersistentAngerTime(int time) {
        this.remainingPersistentAngerTime = time;
    }

    @Override
    public UUID getPersistentAngerTarget() {
        return persistentAngerTarget;
    }

    @Override
    public void setPersistentAngerTarget(UUID target) {
        this.persistentAngerTarget = target;
    }

    /**
     * Empty here, so no anger time is set, unlike Minecraft's iron golem, which picks a random
     * one.
     */
    @Override
    public void startPersistentAngerTimer() {
    }
}
