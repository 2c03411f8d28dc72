// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.NeutralMob: only what WitcherWorld uses.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import java.util.UUID;

public interface NeutralMob {
    int getRemainingPersistentAngerTime();

    void setRemainingPersistentAngerTime(int time);

    UUID getPersistentAngerTarget();

    void setPersistentAngerTarget(UUID target);

    void startPersistentAngerTimer();

    default void addPersistentAngerSaveData(CompoundTag tag) {
        tag.putInt("AngerTime", getRemainingPersistentAngerTime());
        if (getPersistentAngerTarget() != null) {
            tag.putUUID("AngryAt", getPersistentAngerTarget());
        }
    }

    default void readPersistentAngerSaveData(Level level, CompoundTag tag) {
        setRemainingPersistentAngerTime(tag.getInt("AngerTime"));
        setPersistentAngerTarget(tag.hasUUID("AngryAt") ? tag.getUUID("AngryAt") : null);
    }

    default boolean isAngryAt(LivingEntity entity) {
        return entity.getUUID().equals(getPersistentAngerTarget());
    }

    /**
     * Unlike the game, this only counts down and clears the target; it never takes up or checks
     * the mob's current target.
     */
    default void updatePersistentAnger(ServerLevel level, boolean updateAnger) {
        int time = getRemainingPersistentAngerTime();
        if (updateAnger && time > 0) {
            setRemainingPersistentAngerTime(time - 1);
            if (time == 1) {
                setPersistentAngerTarget(null);
            }
        }
    }
}
