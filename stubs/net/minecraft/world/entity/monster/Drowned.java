// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.monster.Drowned: only what WitcherWorld uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Drowned extends Zombie {
    public Drowned(EntityType<? extends Drowned> type, Level level) {
        super(type, level);
    }

    /** Whom the drowned's target goal may pick: anyone at night, only those in water by day. */
    public boolean okTarget(LivingEntity target) {
        return target != null && (!level().isDay() || target.isInWater());
    }
}
