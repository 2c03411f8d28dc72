// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessAttack: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import java.util.function.Consumer;
import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;

/**
 * SmartBrainLib runs the attack callback after the delay, but this stub stores it and never checks
 * requireTarget.
 */
public class ConditionlessAttack<E extends LivingEntity> extends DelayedBehaviour<E> {
    protected boolean requireTarget = false;
    protected Consumer<E> effect = entity -> {};
    protected LivingEntity target = null;

    public ConditionlessAttack(int delayTicks) {
        super(delayTicks);
    }

    public ConditionlessAttack<E> requiresTarget() {
        this.requireTarget = true;
        return this;
    }

    public ConditionlessAttack<E> attack(Consumer<E> callback) {
        this.effect = callback;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }
}
