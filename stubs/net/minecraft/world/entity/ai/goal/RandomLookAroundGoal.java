// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.goal.RandomLookAroundGoal: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
    }

    /**
     * Never starts here, while the game's goal starts at random when idle.
     */
    @Override
    public boolean canUse() {
        return false;
    }
}
