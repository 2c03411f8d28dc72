// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import java.util.function.BiFunction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * SmartBrainLib sets the walk target to the attack target at speedMod, but this stub never sets
 * it.
 */
public class SetWalkTargetToAttackTarget<E extends Mob> extends ExtendedBehaviour<E> {
    protected BiFunction<E, LivingEntity, Float> speedMod = (owner, target) -> 1.0F;

    public SetWalkTargetToAttackTarget<E> speedMod(float modifier) {
        return speedMod((owner, target) -> modifier);
    }

    public SetWalkTargetToAttackTarget<E> speedMod(BiFunction<E, LivingEntity, Float> modifier) {
        this.speedMod = modifier;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }
}
