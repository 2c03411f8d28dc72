/*
 * A delayed leshen attack that summons wolves. In single-target mode, two wolves spawn near the
 * brain's attack target. In multiTarget mode, two spawn near each living player within area blocks
 * who is not in creative or spectator mode. Each wolf tries up to ten random collision-free spots
 * before falling back to its target's own position, and it is given that target as its
 * ATTACK_TARGET.
 */
package com.pelvitix.witcherworld.common.entity.mobs.leshen.ai;

import com.pelvitix.witcherworld.common.entity.mobs.wolf.WolfEntity;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessAttack;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Summons wolves that go for the attack target once the delay is over. With multiTarget it
 * summons them around every living, non-creative player within area blocks instead.
 */
public class SpawnEntities<E extends LivingEntity> extends ConditionlessAttack<E> {

    /**
     * Runs only while there is an attack target and no walk target.
     */
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT),
            Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT)
    );
    /**
     * Wolves summoned around each target, each within 4 blocks of it on x and z.
     */
    private static final int WOLVES_PER_TARGET = 2;
    private static final int SPREAD = 4;
    /**
     * The number of random spots tried for each wolf before it stays at the target's own position.
     */
    private static final int TRIES = 10;

    /**
     * Switched on only through multiTarget(); there is no way to switch it back off.
     */
    protected boolean multiTarget = false;
    /**
     * This inflates the caster's bounding box on all sides, so 20 searches 20 blocks beyond the
     * box.
     */
    protected int area = 20;

    public SpawnEntities(int delayTicks) {
        super(delayTicks);
        // Registers spawn as the callback that ConditionlessAttack runs once the delay has passed.
        attack(this::spawn);
    }

    public SpawnEntities<E> multiTarget() {
        this.multiTarget = true;
        return this;
    }

    public SpawnEntities<E> setArea(int area) {
        this.area = area;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    private void spawn(E entity) {
        Level level = entity.level();
        if (level.isClientSide) {
            return;
        }
        if (this.multiTarget) {
            // Spectator players are also left out, along with dead and creative ones.
            List<Player> players = level.getEntitiesOfClass(Player.class, entity.getBoundingBox().inflate(this.area),
                    player -> player.isAlive() && !player.isCreative() && !player.isSpectator());
            for (Player player : players) {
                // Each player gets its own two wolves, so three nearby players mean six wolves.
                spawnAround(entity, player);
            }
        } else {
            // The null check covers an attack target that was cleared before the delay ended.
            LivingEntity target = BrainUtils.getTargetOfEntity(entity);
            if (target != null) {
                spawnAround(entity, target);
            }
        }
    }

    private void spawnAround(E entity, LivingEntity target) {
        Level level = entity.level();
        for (int i = 0; i < WOLVES_PER_TARGET; i++) {
            WolfEntity wolf = new WolfEntity(level);
            // A spot free of collisions near the target, or the target's own spot.
            wolf.moveTo(target.getX(), target.getY(), target.getZ(), entity.getRandom().nextFloat() * 360.0F, 0.0F);
            for (int t = 0; t < TRIES; t++) {
                // nextInt(-4, 5) returns -4 to 4. Example: a target at x = 100 gives candidate x
                // values from 96 to 104.
                double x = target.getX() + entity.getRandom().nextInt(-SPREAD, SPREAD + 1);
                double z = target.getZ() + entity.getRandom().nextInt(-SPREAD, SPREAD + 1);
                // The test uses the wolf type's spawn box at the candidate spot, with y kept at
                // the target's height.
                if (level.noCollision(wolf.getType().getSpawnAABB(x, target.getY(), z))) {
                    // The random yaw chosen in the first moveTo is kept.
                    wolf.moveTo(x, target.getY(), z, wolf.getYRot(), 0.0F);
                    break;
                }
            }
            // If all ten tries collided, the wolf is added at the target's exact position.
            level.addFreshEntity(wolf);
            // Each wolf attacks the player or target it was spawned around, not the caster's
            // target.
            BrainUtils.setMemory(wolf, MemoryModuleType.ATTACK_TARGET, target);
        }
    }
}
