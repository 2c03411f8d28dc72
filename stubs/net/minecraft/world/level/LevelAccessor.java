// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.LevelAccessor: only what WitcherWorld uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader, EntityGetter {
    RandomSource getRandom();

    MinecraftServer getServer();

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    default boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity);

    boolean addFreshEntity(Entity entity);

    long getGameTime();

    long getDayTime();

    boolean isClientSide();

    Difficulty getDifficulty();

    /** A server level keeps the scheduled block ticks and runs them in its tick; fluid ticks (the flow) are not stood in. */
    default void scheduleTick(BlockPos pos, Block block, int delay) {
    }

    default void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
    }

    /** Level events are sounds and particles on the clients; nothing is shown here. */
    default void levelEvent(int eventId, BlockPos pos, int data) {
    }
}
