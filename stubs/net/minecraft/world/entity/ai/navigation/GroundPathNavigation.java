// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.navigation.GroundPathNavigation: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Only stores canOpenDoors; moveTo returns false in this stub, so no ground path is made.
 */
public class GroundPathNavigation extends PathNavigation {
    private boolean canOpenDoors;

    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }
}
