/*
 * Creates a brain behaviour that, whenever the entity remembers an attack target, asks the brain
 * to switch to the FIGHT activity and reports success.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc.goals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;

public class ReactToEnemy {
    public static BehaviorControl<LivingEntity> create() {
        return BehaviorBuilder.create((instance) -> {
            return instance.group(instance.present(MemoryModuleType.ATTACK_TARGET)).apply(instance, (attackTarget) -> {
                return (level, entity, gameTime) -> {
                    // setActiveActivityIfPossible switches only if FIGHT's own memory requirements
                    // are met, so the activity may stay unchanged.
                    entity.getBrain().setActiveActivityIfPossible(Activity.FIGHT);
                    return true;
                };
            });
        });
    }
}
