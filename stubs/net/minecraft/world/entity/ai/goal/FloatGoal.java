// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.goal.FloatGoal: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
    }

    /**
     * Only water counts here, while the game's goal also floats the mob in lava.
     */
    @Override
    public boolean canUse() {
        return mob.isInWater();
    }
}
