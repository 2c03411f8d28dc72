/*
 * Quest reward that raises the player's level, held in the player-level attachment, by a fixed
 * amount without exceeding the configured maximum level. Only the level count is saved and synced,
 * through matching map and stream codecs.
 */
package com.pelvitix.witcherworld.common.quest;

import com.pelvitix.bjornlib.quest.rewards.Reward;
import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class PlayerLevelReward extends Reward<PlayerLevelReward> {
    /**
     * Levels added per grant. An instance made with the no-argument constructor keeps 0, so
     * granting it only applies the clamp to the maximum.
     */
    private int levels;

    public PlayerLevelReward() {
    }

    @Override
    public MapCodec<PlayerLevelReward> codec() {
        return CODEC;
    }

    public PlayerLevelReward(int levels) {
        this.levels = levels;
    }

    public int getLevels() {
        return levels;
    }

    @Override
    public ResourceLocation getRewardType() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "level_reward");
    }

    @Override
    public void rewardPlayer(Player player) {
        LevelingAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_LEVEL);

        // The sum is clamped to CommonConfig.MaxLevel as read at grant time. A player at level 48
        // given 5 levels with a maximum of 50 ends at 50, not 53.
        attachment.setLevel(Math.min(attachment.getLevel() + levels, CommonConfig.MaxLevel.get()));
    }

    public static final MapCodec<PlayerLevelReward> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("levels").forGetter(PlayerLevelReward::getLevels)
    ).apply(instance, PlayerLevelReward::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerLevelReward> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, PlayerLevelReward::getLevels,
            PlayerLevelReward::new
    );

    /**
     * Derived from STREAM_CODEC, so it has to stay declared after it, because static fields
     * initialise in source order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<PlayerLevelReward>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, PlayerLevelReward> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<PlayerLevelReward>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }

}
