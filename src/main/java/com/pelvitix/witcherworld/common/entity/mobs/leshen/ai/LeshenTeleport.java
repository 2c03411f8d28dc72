/*
 * Makes the attacking entity relocate to a random spot near its attack target as a SmartBrainLib
 * attack behaviour. The constructor registers Teleport as the attack callback. Teleport hands the
 * current target to performCasting, which picks random X and Z offsets and a vertical band
 * spanning both entities. endTeleport then scans downward through that band for standable ground.
 * Only when ground is found is the entity moved and made invisible and invulnerable.
 */
package com.pelvitix.witcherworld.common.entity.mobs.leshen.ai;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessAttack;

public class LeshenTeleport<E extends LivingEntity> extends ConditionlessAttack<E> {


    /**
     * The behaviour qualifies only while the brain has an attack target, no walk target and no
     * attack cooldown.
     */
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT),
            Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT),
            Pair.of(MemoryModuleType.ATTACK_COOLING_DOWN, MemoryStatus.VALUE_ABSENT)

    );

    public LeshenTeleport(int delayTicks) {
        super(delayTicks);

        attack(this::Teleport);

    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    private void Teleport(E entity) {
        // target is inherited state; if it is null the callback does nothing.
        if (target != null) performCasting(entity, entity.level(), this.target);
    }


    protected void performCasting(E entity, Level lvl, LivingEntity pl) {
        LivingEntity livingentity = pl;
        // The search band runs from the lower of the two feet heights to one above the higher; for
        // example, target at y=64 and entity at y=70 give 64 to 71.
        double d0 = Math.min(livingentity.getY(), entity.getY());
        double d1 = Math.max(livingentity.getY(), entity.getY()) + 1.0D;

        // nextInt(-20, 20) excludes the upper bound, so each offset lies in -20..19 blocks from
        // the target.
        endTeleport(entity, lvl, livingentity.getX() + lvl.random.nextInt(-20, 20), livingentity.getZ() + lvl.random.nextInt(-20, 20), d0, d1);

    }

    private void endTeleport(E entity, Level lvl, double x, double z, double minY, double maxY) {
        BlockPos blockpos = BlockPos.containing(x, maxY, z);
        boolean flag = false;
        double d0 = 0.0D;

        // Walk down from maxY until a block with a sturdy top face is found
        do {
            BlockPos blockpos1 = blockpos.below();
            BlockState blockstate = lvl.getBlockState(blockpos1);
            // The block below must have a sturdy top face to stand on; the current position then
            // becomes the landing block.
            if (blockstate.isFaceSturdy(lvl, blockpos1, Direction.UP)) {
                // If the landing position itself holds something with collision, such as a slab,
                // d0 becomes that shape's top height so the entity stands on it rather than inside
                // it.
                if (!lvl.isEmptyBlock(blockpos)) {
                    BlockState blockstate1 = lvl.getBlockState(blockpos);
                    VoxelShape voxelshape = blockstate1.getCollisionShape(lvl, blockpos);
                    if (!voxelshape.isEmpty()) {
                        d0 = voxelshape.max(Direction.Axis.Y);
                    }
                }

                flag = true;
                break;
            }

            blockpos = blockpos.below();
        } while(blockpos.getY() >= Mth.floor(minY) - 1);

        // If no ground is found in the band, the entity keeps its place and state.
        if (flag) {
            entity.setInvisible(true);
            entity.setInvulnerable(true);

            entity.setPos(x, (double)blockpos.getY() + d0, z);
        }


    }


}
