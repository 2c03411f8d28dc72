/*
 * After the delay passed to ConditionlessAttack, drops a spreading poison cloud at the attacker's
 * own position. It runs only with an attack target, no walk target and no attack cooldown. The
 * constructor registers spawnPoison as the attack callback.
 */
package com.pelvitix.witcherworld.common.entity.mobs.aracha.ai;

import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.ParticleRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.alchemy.PotionContents;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessAttack;

public class PoisonAttack<E extends LivingEntity> extends ConditionlessAttack<E> {

    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT),
            Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT),
            Pair.of(MemoryModuleType.ATTACK_COOLING_DOWN, MemoryStatus.VALUE_ABSENT));

    public PoisonAttack(int delayTicks) {
        super(delayTicks);

        attack(this::spawnPoison);
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    private void spawnPoison(E entity) {
        AreaEffectCloud cloud = new AreaEffectCloud(entity.level(), entity.position().x, entity.position().y, entity.position().z);
        // The attacker owns the cloud.
        cloud.setOwner(entity);
        cloud.setParticle(ParticleRegistry.POISON.get());
        // The cloud grows by 0.04 blocks per tick and lasts 300 ticks.
        cloud.setRadiusPerTick(0.04F);
        cloud.setDuration(300);
        int lvl = 1;
        // The level comes from persistent data and defaults to 1.
        if (entity.getPersistentData().contains("entityLevel")) {
            lvl = entity.getPersistentData().getInt("entityLevel");
        }
        // The amplifier uses integer division: level 1 gives 0, level 11 gives 1 and level 22
        // gives 2. Each application lasts 100 ticks, with the ambient and visible flags off.
        cloud.setPotionContents(PotionContents.EMPTY.withEffectAdded(new MobEffectInstance(EffectRegistry.POISON, 100, 2 * lvl / 22, false, false)));
        entity.level().addFreshEntity(cloud);
    }

}
