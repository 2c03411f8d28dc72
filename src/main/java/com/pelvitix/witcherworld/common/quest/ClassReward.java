/*
 * A quest reward that moves the player to a given class on the server. It fires a removal event
 * for each tree ability and resets the ability lists and roots. It refunds all skill points by
 * setting them to the current level and clears Old Blood state if that class was active. It then
 * sets both the active and selected class, sending the level data and the class data to the client
 * in separate packets. The class id is the only field carried by both codecs.
 */
package com.pelvitix.witcherworld.common.quest;

import com.pelvitix.bjornlib.BjornLibImpl;
import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.bjornlib.quest.rewards.Reward;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.core.networking.UpdateEntityLevelPacket;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

public class ClassReward extends Reward<ClassReward> {

    /**
     * Looked up in PlayerClassRegistry when the reward is granted; it stays null after the
     * no-argument constructor.
     */
    private ResourceLocation playerClass;

    public static final MapCodec<ClassReward> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                            ResourceLocation.CODEC.fieldOf("playerClass").forGetter(ClassReward::getPlayerClass)
                    )
                    .apply(instance, ClassReward::new)
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, ClassReward> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC,
            ClassReward::getPlayerClass,
            ClassReward::new
    );

    /**
     * Wraps the single-reward codec to send a whole list, read back into a NonNullList sized to
     * the incoming count.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ClassReward>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));


    public ClassReward() {
        super();
    }

    @Override
    public MapCodec<ClassReward> codec() {
        return CODEC;
    }

    public ClassReward(ResourceLocation playerClass) {
        this.playerClass = playerClass;
    }

    public ResourceLocation getPlayerClass() {
        return playerClass;
    }

    @Override
    public ResourceLocation getRewardType() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "class_reward");
    }


    @Override
    public void rewardPlayer(Player player) {
        // Only the server applies the change, and the client learns of it through the two packets
        // below; the ServerPlayer casts depend on this check.
        if(!player.level().isClientSide) {
            PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // The events fire before the list is cleared, so each listener still sees the ability
            // as it is removed.
            for (Ability ability : classAttachment.getTreeAbilities()) {
                BjornLibImpl.INSTANCE.fireAbilityEvent(player, classAttachment, ability.type, BjornLibImpl.SkillEvent.REMOVE);
            }
            classAttachment.getTreeAbilities().clear();
            // The tree is refilled with the default actives rather than left empty.
            classAttachment.getTreeAbilities().addAll(PlayerClassAttachment.defaultActives);
            classAttachment.getClassAbilities().clear();
            classAttachment.getRoots().clear();
            classAttachment.getRoots().addAll(Collections.emptyList());


            LevelingAttachment lvl = player.getData(AttachmentsRegistry.PLAYER_LEVEL);

            // The refund equals the level: a level 12 player ends with 12 points and 0 spent.
            lvl.setPoints(lvl.getLevel());
            lvl.setSpendPoints(0);

            // The level packet is sent before the class changes, so the client gets the refund
            // even though the class data comes later.
            PacketDistributor.sendToPlayer((ServerPlayer) player, new UpdateEntityLevelPacket(lvl.serializeNBT(player.registryAccess())));

            // This is checked before setActiveClass replaces the class, so the outgoing Old Blood
            // object is the one reset to no elder unlock and 100 max chaos.
            if (classAttachment.getActiveClass() instanceof OldBloodClass oldBloodClass) {
                oldBloodClass.unlockElder(false);
                oldBloodClass.setMaxChaos(100);
            }

            // Active and selected class are both set, so the two never differ after this reward.
            classAttachment.setActiveClass(PlayerClassRegistry.getClass(playerClass));
            classAttachment.setSelectedClass(PlayerClassRegistry.getClass(playerClass));

            // The packet carries the player's entity id, so the client applies the data to that
            // entity.
            PacketDistributor.sendToPlayer((ServerPlayer) player, new UpdatePlayerAbilitiesPacket(classAttachment.serializeNBT(player.registryAccess()), player.getId()));
        }
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, ClassReward> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<ClassReward>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }
}
