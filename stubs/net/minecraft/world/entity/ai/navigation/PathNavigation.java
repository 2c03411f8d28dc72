// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.navigation.PathNavigation: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// Keeps where it was asked to go; finding and following a path is the game's work and is not done here.
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private boolean canFloat;
    private boolean done = true;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * Always fails here, while the game's navigation returns true once it finds a path.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        return false;
    }

    public boolean moveTo(Entity entity, double speed) {
        return false;
    }

    public boolean isDone() {
        return done;
    }

    public void stop() {
        done = true;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public boolean canFloat() {
        return canFloat;
    }
}
