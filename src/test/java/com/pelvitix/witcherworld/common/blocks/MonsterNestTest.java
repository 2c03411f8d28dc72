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
import net.minecraft.world.level.block.Blocks;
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
        BlockPos pos = new BlockPos(-30000, 64, -30000);
        for (BlockPos floor : BlockPos.betweenClosed(pos.offset(-6, -1, -6), pos.offset(6, -1, 6))) {
            level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        }
        level.setBlockAndUpdate(pos, BlockRegistry.MONSTER_NEST.get().defaultBlockState());
        MonsterNestBlockEntity nest = (MonsterNestBlockEntity) level.getBlockEntity(pos);
        CompoundTag drowner = new CompoundTag();
        drowner.putString("id", EntityRegistry.DROWNED.getId().toString());
        nest.getSpawner().setNextSpawnData(level, pos, new SpawnData(drowner));
        BlockState state = level.getBlockState(pos);
        BlockEntityTicker<MonsterNestBlockEntity> ticker = BlockRegistry.MONSTER_NEST.get().getTicker(level, state, BlockEntityRegistry.MONTER_NEST.get());

        player.setPos(pos.getX() + 30.5, 64, pos.getZ() + 0.5);
        for (int i = 0; i < 40; i++) {
            ticker.tick(level, pos, state, nest);
        }
        assertEquals(0, drowners(level, pos).size(), "no player within 16 blocks: the nest waits");

        player.setPos(pos.getX() + 3.5, 64, pos.getZ() + 0.5);
        for (int i = 0; i < 20; i++) {
            ticker.tick(level, pos, state, nest);
        }
        assertEquals(0, drowners(level, pos).size(), "the delay of 20 ticks counts down first");
        ticker.tick(level, pos, state, nest);
        List<DrownedEntity> spawned = drowners(level, pos);
        assertTrue(!spawned.isEmpty() && spawned.size() <= 4, "1-4 drowners near the nest, got " + spawned.size());
        assertTrue(spawned.stream().allMatch(e -> e.getY() >= 64), "none inside the floor");
        for (int i = 0; i < 199; i++) {
            ticker.tick(level, pos, state, nest);
        }
        assertEquals(spawned.size(), drowners(level, pos).size(), "the delay is reset to 200-800 ticks");
        spawned.forEach(DrownedEntity::discard);
        player.discard();
    }

    private static List<DrownedEntity> drowners(ServerLevel level, BlockPos pos) {
        return level.getEntitiesOfClass(DrownedEntity.class, new AABB(pos).inflate(6), e -> true);
    }
}
