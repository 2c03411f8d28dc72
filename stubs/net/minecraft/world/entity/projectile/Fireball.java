// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.projectile.Fireball: only what WitcherWorld uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Carries no item stack, unlike Minecraft's fireball.
 */
public abstract class Fireball extends AbstractHurtingProjectile {
    public Fireball(EntityType<? extends Fireball> type, Level level) {
        super(type, level);
    }
}
