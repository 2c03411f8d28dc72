/*
 * Signpost block that faces the player who placed it and links each post to the players who touch
 * it. On the server, placing or using the post runs discover. The first time, that gives the post
 * its identity data; every time, it records the post in the player's POST_DATA attachment. Using
 * the post then sends the client a packet naming which screen to open for this position. FACING is
 * the only state property and stays correct under structure rotation and mirroring.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.common.blocks.entity.post.PostBlockEntity;
import com.pelvitix.witcherworld.core.networking.OpenPostScreenPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.serialization.MapCodec;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Fast-travel signpost. Using it records the post for the player and opens the travel list;
 * sneaking opens the rename screen instead. Travellers arrive one block in front of its face.
 */
public class PostBlock extends BaseEntityBlock {
    public static final MapCodec<PostBlock> CODEC = simpleCodec(PostBlock::new);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public PostBlock(Properties properties) {
        super(properties);
        // The default faces north; normal placement replaces it through getStateForPlacement.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Uses the opposite of the player's horizontal looking direction, so the face points back
        // at them: a player facing east places a post facing west.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is turned into the matching rotation of FACING, so both paths change only that
        // property.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PostBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Only a player placer on the server counts; a placement without one leaves postData empty
        // until a player uses the post.
        if (!level.isClientSide && placer instanceof Player player && level.getBlockEntity(pos) instanceof PostBlockEntity post) {
            discover(level, pos, post, player);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (level.isClientSide) {
            // The client returns at once; only the server records the post and chooses the screen.
            return InteractionResult.SUCCESS;
        }
        if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof PostBlockEntity post) {
            discover(level, pos, post, player);
            // Sneaking selects the rename screen, otherwise the travel list; the client opens it
            // from the packet, which also carries the position.
            OpenPostScreenPacket.Menu menu = player.isShiftKeyDown() ? OpenPostScreenPacket.Menu.RENAME : OpenPostScreenPacket.Menu.TP;
            PacketDistributor.sendToPlayer(serverPlayer, new OpenPostScreenPacket(menu, pos));
        }
        // CONSUME is returned even when no post block entity is found, so a use of this block
        // never falls through to item actions.
        return InteractionResult.CONSUME;
    }

    /**
     * Gives the post its data on first contact (posts placed by structures have none yet) and adds
     * it to the player's known posts; a post already known is left as it is.
     */
    private static void discover(Level level, BlockPos pos, PostBlockEntity post, Player player) {
        if (post.postData == null) {
            // A random UUID identifies the post, with the default name Post, the current
            // dimension's id and an immutable copy of pos, so the stored position cannot change
            // later.
            post.postData = new PostBlockEntity.PostData(UUID.randomUUID(), "Post", level.dimension().location(), pos.immutable());
            // setChanged marks the block entity for saving, and sendBlockUpdated pushes the new
            // data to clients watching the block, so a screen opened afterwards sees it.
            post.setChanged();
            level.sendBlockUpdated(pos, post.getBlockState(), post.getBlockState(), Block.UPDATE_ALL);
        }
        // Runs on every discover call, for new and old posts alike; addPost receives the player
        // along with the data.
        player.getData(AttachmentsRegistry.POST_DATA).addPost(post.postData, player);
    }
}
