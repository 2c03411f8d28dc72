// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.monster.Guardian: only what WitcherWorld uses.
package net.minecraft.world.entity.monster;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Guardian extends Monster {
    public Guardian(EntityType<? extends Guardian> type, Level level) {
        super(type, level);
    }

    /** A living attacker that hits the guardian directly takes 2 thorns damage back. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Moving game guardians return no thorns; here they do.
        if (!level().isClientSide && source.getDirectEntity() instanceof LivingEntity attacker && !source.is(DamageTypeTags.AVOIDS_GUARDIAN_THORNS)) {
            attacker.hurt(damageSources().thorns(this), 2.0F);
        }
        return super.hurt(source, amount);
    }
}
