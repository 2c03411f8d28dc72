/*
 * Quest reward that grants experience to the player through the player-level attachment,
 * optionally growing with the player's current level. The base amount and the scaling flag are its
 * only state, and both codecs encode them in the order the two-argument constructor expects.
 */
package com.pelvitix.witcherworld.common.quest;

import com.pelvitix.bjornlib.quest.rewards.Reward;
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

public class PlayerXpReward extends Reward<PlayerXpReward> {
    private float xp;
    /**
     * When true, a bonus based on the player's level is added to xp at grant time.
     */
    private boolean scalePerLevel;

    public PlayerXpReward() {
    }

    public boolean scalePerLevel() {
        return scalePerLevel;
    }

    @Override
    public MapCodec<PlayerXpReward> codec() {
        return CODEC;
    }

    public PlayerXpReward(float xp, boolean scalePerLevel) {
        this.xp = xp;
        this.scalePerLevel = scalePerLevel;
    }

    @Override
    public ResourceLocation getRewardType() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "xp_reward");
    }

    public float getXp() {
        return xp;
    }

    @Override
    public void rewardPlayer(Player player) {
        LevelingAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_LEVEL);

        float levelXP = xp;
        // The bonus is 0.2 times the level squared. It is computed as a double and narrowed back
        // to float by the compound assignment, so a base of 10 gives 15 at level 5 and 30 at level
        // 10.
        if (scalePerLevel)
            levelXP += 0.2f * Math.pow(attachment.getLevel(), 2);

        // addXp receives the attachment's current xp plus levelXP, with false as its second
        // argument. For example, a stored 40 xp and a levelXP of 15 pass 55.
        attachment.addXp(attachment.getXp() + levelXP, false, player);
    }

    public static final MapCodec<PlayerXpReward> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.fieldOf("xp").forGetter(PlayerXpReward::getXp),
            Codec.BOOL.fieldOf("scalePerLevel").forGetter(PlayerXpReward::scalePerLevel)
    ).apply(instance, PlayerXpReward::new));

    /**
     * Encodes a float and then a boolean on the wire, matching the constructor order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerXpReward> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, PlayerXpReward::getXp,
            ByteBufCodecs.BOOL, PlayerXpReward::scalePerLevel,
            PlayerXpReward::new
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, List<PlayerXpReward>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, PlayerXpReward> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<PlayerXpReward>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }
}
