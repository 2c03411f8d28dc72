// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.targeting.TargetingConditions: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

import java.util.function.Predicate;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions selector(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.canBeSeenAsEnemy()) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        if (isCombat && (target.isSpectator() || target.isInvulnerable()
                || (target instanceof net.minecraft.world.entity.player.Player p && (p.isCreative() || p.getAbilities().invulnerable)))) {
            return false;
        }
        // Uses range as a plain radius and checks no line of sight; the game scales it by the
        // target's visibility and requires sight.
        if (attacker != null && range >= 0.0) {
            return attacker.distanceToSqr(target) <= range * range;
        }
        return true;
    }
}
