/*
 * A delayed attack for the leshen that spawns one LeshenRoots entity at the attack target's feet
 * and passes it the target's UUID. ConditionlessAttack handles the timing; this class only adds a
 * cooldown requirement and the spawning callback.
 */
package com.pelvitix.witcherworld.common.entity.mobs.leshen.ai;

import com.pelvitix.witcherworld.common.entity.mobs.leshen.roots.LeshenRoots;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessAttack;

/**
 * Attack behaviour that, once the delay is over, raises leshen roots under the attack target.
 */
public class RootsAttack<E extends LivingEntity> extends ConditionlessAttack<E> {

    /**
     * Requiring ATTACK_COOLING_DOWN to be absent makes this attack wait until the cooldown from
     * earlier attacks has ended.
     */
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT),
            Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT),
            Pair.of(MemoryModuleType.ATTACK_COOLING_DOWN, MemoryStatus.VALUE_ABSENT)
    );

    public RootsAttack(int delayTicks) {
        super(delayTicks);
        // Registers spawnRoots as the callback that ConditionlessAttack runs once the delay has
        // passed.
        attack(this::spawnRoots);
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    private void spawnRoots(E entity) {
        // Skips the spawn when the attack no longer has a target, and on the client, where new
        // entities must not be added.
        if (this.target == null || entity.level().isClientSide) {
            return;
        }
        LeshenRoots roots = new LeshenRoots(entity.level());
        roots.setPos(this.target.getX(), this.target.getY(), this.target.getZ());
        // The roots receive the target's UUID rather than the entity object.
        roots.setTarget(this.target.getUUID());
        entity.level().addFreshEntity(roots);
    }
}
