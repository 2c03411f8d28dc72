/*
 * A SmartBrainLib ConditionlessAttack that may start only while the mob has an ATTACK_TARGET, no
 * ATTACK_COOLING_DOWN, is standing on the ground and is 2 to 4 blocks from the target. start
 * launches the leap once by setting the mob's velocity. After the delay, the registered bite
 * callback runs and sets the cooldown memory for the supplied interval, which blocks new starts
 * until that memory expires.
 */
package com.pelvitix.witcherworld.common.entity.mobs.ai;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessAttack;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Leaps at the attack target with a vertical speed of yd, then bites once the delay is over if
 * the target is within reach. The attack interval is kept as an ATTACK_COOLING_DOWN memory.
 */
public class LeapAttack<E extends Mob> extends ConditionlessAttack<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT),
            Pair.of(MemoryModuleType.ATTACK_COOLING_DOWN, MemoryStatus.VALUE_ABSENT));

    /**
     * This replaces the vertical speed outright; it is not added to the current motion.
     */
    protected float yd = 0.4F;
    /**
     * Asked for again on each bite, so the interval can depend on the mob; the default is 20
     * ticks.
     */
    protected Function<E, Integer> attackIntervalSupplier = entity -> 20;

    public LeapAttack(int delayTicks) {
        super(delayTicks);
        // Registers bite as the callback that ConditionlessAttack runs after delayTicks.
        attack(this::bite);
    }

    public LeapAttack<E> setYD(float yd) {
        this.yd = yd;
        return this;
    }

    @Override
    public LeapAttack<E> requiresTarget() {
        // Overridden only to return LeapAttack, so chained calls keep this class's builder
        // methods.
        super.requiresTarget();
        return this;
    }

    public LeapAttack<E> attackInterval(Function<E, Integer> supplier) {
        this.attackIntervalSupplier = supplier;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    /**
     * Like a wolf's pounce: only from the ground and with the target 2 to 4 blocks away.
     */
    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        if (target == null || !entity.onGround()) {
            return false;
        }
        double distSqr = entity.distanceToSqr(target);
        // Squared distances avoid a square root: 4 and 16 are 2 and 4 blocks.
        return distSqr >= 4.0D && distSqr <= 16.0D && super.checkExtraStartConditions(level, entity);
    }

    @Override
    protected void start(E entity) {
        super.start(entity);
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) {
            // super.start has already run, so bite still fires later and still sets the cooldown.
            return;
        }
        entity.lookAt(target, 30.0F, 30.0F);
        Vec3 motion = entity.getDeltaMovement();
        Vec3 toTarget = new Vec3(target.getX() - entity.getX(), 0.0D, target.getZ() - entity.getZ());
        // A target straight above or below gives a near-zero horizontal vector, which is left
        // unscaled, so the leap is then almost purely vertical.
        if (toTarget.lengthSqr() > 1.0E-7D) {
            // Example: target 3 blocks east with current motion x 0.1 gives 0.4 + 0.02 = 0.42 on
            // x; the y part of this sum is dropped below.
            toTarget = toTarget.normalize().scale(0.4D).add(motion.scale(0.2D));
        }
        entity.setDeltaMovement(toTarget.x, this.yd, toTarget.z);
    }

    private void bite(E entity) {
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        // Range is checked when the bite fires, so a leap that falls short does no damage.
        if (target != null && target.isAlive() && entity.isWithinMeleeAttackRange(target)) {
            entity.swing(InteractionHand.MAIN_HAND);
            entity.doHurtTarget(target);
        }
        // The cooldown is set whether or not the bite landed.
        BrainUtils.setForgettableMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN, true, this.attackIntervalSupplier.apply(entity));
    }
}
