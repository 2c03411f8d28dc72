// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.goal.RangedCrossbowAttackGoal: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.Monster;

public class RangedCrossbowAttackGoal<T extends Monster & CrossbowAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private final float attackRadius;

    public RangedCrossbowAttackGoal(T mob, double speedModifier, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackRadius = attackRadius;
    }

    @Override
    public boolean canUse() {
        // Always false in this stub, so no crossbow attack ever starts; the game's goal runs when
        // the mob has a target and holds a crossbow.
        return false;
    }
}
