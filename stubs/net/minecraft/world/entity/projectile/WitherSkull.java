// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.projectile.WitherSkull: only what WitcherWorld uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WitherSkull extends AbstractHurtingProjectile {
    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
        super(type, level);
    }
}
