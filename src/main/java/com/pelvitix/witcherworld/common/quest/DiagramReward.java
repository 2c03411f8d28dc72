/*
 * Quest reward that teaches the player one diagram, named by a string, by storing it in the
 * player's diagram attachment and showing a client toast when it is newly learned. CODEC and
 * STREAM_CODEC carry only that string and rebuild the reward through the one-argument constructor.
 * The overridden accessors hand those codecs to the Reward base.
 */
package com.pelvitix.witcherworld.common.quest;

import com.pelvitix.bjornlib.quest.rewards.Reward;
import com.pelvitix.witcherworld.client.quest.DiagramToast;
import com.pelvitix.witcherworld.common.attachments.DiagramAttachment;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class DiagramReward extends Reward<DiagramReward> {
    /**
     * Stays as the empty string when the no-argument constructor is used; decoded rewards always
     * come from the one-argument constructor instead.
     */
    private String diagram = "";

    public DiagramReward() {
    }

    public DiagramReward(String diagram) {
        this.diagram = diagram;
    }

    @Override
    public MapCodec<DiagramReward> codec() {
        return CODEC;
    }

    public String getDiagram() {
        return diagram;
    }

    @Override
    public ResourceLocation getRewardType() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "diagram_reward");
    }

    @Override
    public void rewardPlayer(Player player) {
        DiagramAttachment diagramAttachment = player.getData(AttachmentsRegistry.DIAGRAMS);
        // A diagram is added only if the player does not already know it, so granting the same
        // reward twice changes nothing and the toast appears at most once per diagram.
        if (!diagramAttachment.knowsDiagram(diagram)) {
            diagramAttachment.addDiagram(diagram);
            // The toast is raised only on the logical client, so a server never reaches the
            // client-only showToast method.
            if (player.level().isClientSide)
                showToast(diagram);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void showToast(String diagram) {
        Minecraft.getInstance().getToasts().addToast(new DiagramToast(diagram));
    }


    public static final MapCodec<DiagramReward> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("diagram").forGetter(DiagramReward::getDiagram)
    ).apply(instance, DiagramReward::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, DiagramReward> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, DiagramReward::getDiagram,
            DiagramReward::new
    );

    /**
     * Built from STREAM_CODEC, so it must stay declared after it: static fields initialise in
     * source order, and an earlier position would read null.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<DiagramReward>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, DiagramReward> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<DiagramReward>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }
}
