// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.projectile.SmallFireball: only what WitcherWorld uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SmallFireball extends Fireball {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }
}
