/*
 * A SmartBrainLib ConditionlessAttack that may start only when there is an ATTACK_TARGET, no
 * ATTACK_COOLING_DOWN, clear line of sight and the target within attackRadius. After the delay,
 * shoot creates a CobwebProjectile aimed from the mob's mid-height towards the target's
 * mid-height, spawns it, plays the cobweb sound and sets the cooldown. The damage and radius are
 * builder settings.
 */
package com.pelvitix.witcherworld.common.entity.mobs.ai;

import com.pelvitix.witcherworld.common.entity.projectiles.CobwebProjectile;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessAttack;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Spits a cobweb at an attack target that is in sight and within attackRadius. The web deals
 * attackDamage on a direct hit. Afterwards ATTACK_COOLING_DOWN is set for COOLDOWN ticks.
 */
public class RangedAttack<E extends Mob> extends ConditionlessAttack<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT),
            Pair.of(MemoryModuleType.ATTACK_COOLING_DOWN, MemoryStatus.VALUE_ABSENT));
    /**
     * The cooldown is fixed at 40 ticks, two seconds, whatever the builder settings are.
     */
    private static final int COOLDOWN = 40;

    protected float attackDamage = 3.0F;
    protected float attackRadius = 8.0F;

    public RangedAttack(int delayTicks) {
        super(delayTicks);
        // Set in the constructor, so every instance needs a target.
        requiresTarget();
        attack(this::shoot);
    }

    public RangedAttack<E> attackDamage(float damage) {
        this.attackDamage = damage;
        return this;
    }

    public RangedAttack<E> attackRadius(float radius) {
        this.attackRadius = radius;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        // The radius is squared to match distanceToSqr: 8 becomes 64, so targets up to 8 blocks
        // away qualify.
        return target != null && entity.distanceToSqr(target) <= this.attackRadius * this.attackRadius
                && entity.hasLineOfSight(target) && super.checkExtraStartConditions(level, entity);
    }

    private void shoot(E entity) {
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        if (target == null || !target.isAlive()) {
            // Returning here sets no cooldown, so the behaviour may start again as soon as its
            // conditions hold.
            return;
        }
        double dx = target.getX() - entity.getX();
        // Both heights are taken at half the bounding box, so the shot aims body centre to body
        // centre.
        double dy = target.getY(0.5D) - entity.getY(0.5D);
        double dz = target.getZ() - entity.getZ();
        CobwebProjectile web = new CobwebProjectile(entity.level(), entity, dx, dy, dz, this.attackDamage);
        // Places the web at the mob's mid-height, level with where the aim vector was measured
        // from.
        web.setPos(entity.getX(), entity.getY(0.5D), entity.getZ());
        entity.level().addFreshEntity(web);
        entity.playSound(SoundRegistry.ARACHA_COBWEB.get());
        // The cooldown only follows a shot that was actually fired.
        BrainUtils.setForgettableMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN, true, COOLDOWN);
    }
}
