// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessHeldAttack: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.behaviour.HeldBehaviour;

/**
 * This stub stores requireTarget but never checks it, and it never attacks.
 */
public class ConditionlessHeldAttack<E extends LivingEntity> extends HeldBehaviour<E> {
    protected boolean requireTarget = false;
    protected LivingEntity target = null;

    public ConditionlessHeldAttack<E> requiresTarget() {
        this.requireTarget = true;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }
}
