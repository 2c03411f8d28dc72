// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
        this.targetType = targetType;
    }

    @Override
    public boolean canUse() {
        // Always false in this stub, so no target is ever chosen; the game's goal searches nearby
        // for the nearest targetType.
        return false;
    }
}
