// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.monster.PatrollingMonster: only what WitcherWorld uses.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class PatrollingMonster extends Monster {
    protected PatrollingMonster(EntityType<? extends PatrollingMonster> type, Level level) {
        super(type, level);
    }

    /** Not in bright block light, not on peaceful, and on ground that holds the mob. */
    public static boolean checkPatrollingMonsterSpawnRules(EntityType<? extends PatrollingMonster> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return level.getBrightness(net.minecraft.world.level.LightLayer.BLOCK, pos) <= 8
                && level.getDifficulty() != net.minecraft.world.Difficulty.PEACEFUL && checkMobSpawnRules(type, level, spawnType, pos, random);
    }

    /**
     * The game's patrol leaders answer true; here no mob does.
     */
    public boolean isPatrolLeader() {
        return false;
    }

}
