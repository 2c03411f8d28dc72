/*
 * Places a monster nest in a remote corner of a joined player's level and sets its spawner to the
 * mod's drowned entity. It fetches the block's server ticker and calls it by hand while the player
 * stands beside the nest. Twenty ticks must pass with no drowned nearby; the twenty-first must put
 * at least one within six blocks. The spawned mobs and the player are discarded at the end so they
 * do not linger in the shared level.
 */
package com.pelvitix.witcherworld.common.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.common.blocks.entity.MonsterNestBlockEntity;
import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedEntity;
import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.SpawnData;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** A monster nest near a player spawns its spawn data's mob when its delay has run down (the block's server ticker). */
class MonsterNestTest {
    @Test
    void aNestNearAPlayerSpawnsItsMobAfterItsDelay() {
        ServerPlayer player = ServerPlayers.joined("Nester");
        ServerLevel level = player.serverLevel();
        // At -30000, -30000 the nest's search box is far from anything else placed in the same
        // level, so the count below sees only this nest's mobs.
        BlockPos pos = new BlockPos(-30000, 64, -30000);
        level.setBlockAndUpdate(pos, BlockRegistry.MONSTER_NEST.get().defaultBlockState());
        // The cast relies on the nest block creating a MonsterNestBlockEntity when it is placed.
        MonsterNestBlockEntity nest = (MonsterNestBlockEntity) level.getBlockEntity(pos);
        CompoundTag drowner = new CompoundTag();
        drowner.putString("id", EntityRegistry.DROWNED.getId().toString());
        // The spawn data tag carries only the entity id, so the spawner creates a plain drowned
        // with default data.
        nest.getSpawner().setNextSpawnData(level, pos, new SpawnData(drowner));
        BlockState state = level.getBlockState(pos);
        // Taking the ticker the block hands the level lets the test step the nest directly,
        // without ticking the whole world.
        BlockEntityTicker<MonsterNestBlockEntity> ticker = BlockRegistry.MONSTER_NEST.get().getTicker(level, state, BlockEntityRegistry.MONTER_NEST.get());

        // The player stands 3 blocks east of the nest, close enough for the spawner's
        // nearby-player check, which it needs before counting down or spawning.
        player.setPos(pos.getX() + 3.5, 64, pos.getZ() + 0.5);
        for (int i = 0; i < 20; i++) {
            ticker.tick(level, pos, state, nest);
        }
        // Twenty calls only run the delay down, so no drowned exists yet.
        assertEquals(0, drowners(level, pos).size(), "the delay of 20 ticks counts down first");
        // The twenty-first call is the first one allowed to spawn.
        ticker.tick(level, pos, state, nest);
        List<DrownedEntity> spawned = drowners(level, pos);
        assertTrue(!spawned.isEmpty(), "drowners near the nest");
        spawned.forEach(DrownedEntity::discard);
        player.discard();
    }

    /**
     * Searches a box grown 6 blocks in every direction around the nest block, accepting every
     * drowned found in it.
     */
    private static List<DrownedEntity> drowners(ServerLevel level, BlockPos pos) {
        return level.getEntitiesOfClass(DrownedEntity.class, new AABB(pos).inflate(6), e -> true);
    }
}
