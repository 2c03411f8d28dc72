package com.pelvitix.witcherworld.common.blocks.redsculk;

import com.pelvitix.witcherworld.core.networking.RedSculkEffectsPacket;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Red sculk, spread around rifts. Like vanilla sculk it drops one experience point when mined
 * without silk touch.
 */
public class RedSculkBlock extends DropExperienceBlock {
    public static final MapCodec<RedSculkBlock> CODEC = simpleCodec(RedSculkBlock::new);

    public RedSculkBlock(Properties properties) {
        // The same fixed single point on every qualifying break, with no random range.
        super(ConstantInt.of(1), properties);
    }

    @Override
    public MapCodec<RedSculkBlock> codec() {
        return CODEC;
    }

    /**
     * Shows red sculk charge effects at pos to the players watching it, where vanilla sculk plays
     * level event 3006: data is (charge << 6) | packed faces, and a charge of 0 is the final pop.
     * Nothing is sent during world generation.
     */
    public static void sendChargeEffects(LevelAccessor level, BlockPos pos, int data) {
        if (level instanceof ServerLevel serverLevel) {
            // Only players tracking this chunk receive it. For example, charge 3 on faces 0b000101
            // sends (3 << 6) | 5 = 197.
            PacketDistributor.sendToPlayersTrackingChunk(serverLevel, new ChunkPos(pos), new RedSculkEffectsPacket(pos, data));
        }
    }
}
