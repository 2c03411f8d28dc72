// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.steps;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/** Kill a number of mobs of one entity type. */
public class KillMobQuestStep extends QuestStep<KillMobQuestStep> {
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath("bjornlib", "kill_mob_step");

    private ResourceLocation entityType = ResourceLocation.withDefaultNamespace("pig");
    private int amount;
    private int killed;

    public KillMobQuestStep() {
    }

    public KillMobQuestStep(String descriptionKey, ResourceLocation entityType, int amount) {
        super(descriptionKey);
        this.entityType = entityType;
        this.amount = amount;
    }

    public KillMobQuestStep(String descriptionKey, ResourceLocation entityType, int amount, int killed, boolean completed, boolean unlocksNextStep) {
        super(descriptionKey, completed, unlocksNextStep);
        this.entityType = entityType;
        this.amount = amount;
        this.killed = killed;
    }

    /** Counts one kill when the killed mob is of the step's type. */
    public void onMobKilled(EntityType<?> type) {
        if (!isCompleted() && entityType.equals(BuiltInRegistries.ENTITY_TYPE.getKey(type)))
            killed++;
    }

    @Override
    public boolean tick(Player player) {
        if (killed >= amount) {
            complete();
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        super.reset();
        killed = 0;
    }

    public ResourceLocation getEntityType() {
        return entityType;
    }

    public int getAmount() {
        return amount;
    }

    public int getKilled() {
        return killed;
    }

    @Override
    public ResourceLocation getStepType() {
        return TYPE;
    }

    public static final MapCodec<KillMobQuestStep> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.STRING.fieldOf("description").forGetter(QuestStep::getDescriptionKey),
            ResourceLocation.CODEC.fieldOf("entity").forGetter(KillMobQuestStep::getEntityType),
            Codec.INT.fieldOf("amount").forGetter(KillMobQuestStep::getAmount),
            Codec.INT.optionalFieldOf("killed", 0).forGetter(KillMobQuestStep::getKilled),
            Codec.BOOL.optionalFieldOf("completed", false).forGetter(QuestStep::isCompleted),
            Codec.BOOL.fieldOf("unlockNext").forGetter(QuestStep::doesUnlockNextStep)
    ).apply(i, KillMobQuestStep::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, KillMobQuestStep> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, QuestStep::getDescriptionKey,
            ResourceLocation.STREAM_CODEC, KillMobQuestStep::getEntityType,
            ByteBufCodecs.INT, KillMobQuestStep::getAmount,
            ByteBufCodecs.INT, KillMobQuestStep::getKilled,
            ByteBufCodecs.BOOL, QuestStep::isCompleted,
            ByteBufCodecs.BOOL, QuestStep::doesUnlockNextStep,
            KillMobQuestStep::new);

    public static final StreamCodec<RegistryFriendlyByteBuf, List<KillMobQuestStep>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    @Override
    public MapCodec<KillMobQuestStep> codec() {
        return CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, KillMobQuestStep> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<KillMobQuestStep>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }

    private Component text() {
        return Component.translatable(getDescriptionKey()).append(Component.literal(" " + Math.min(killed, amount) + "/" + amount));
    }

    @Override
    public int renderStep(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow) {
        return drawLine(guiGraphics, text(), x, y, color, shadow);
    }

    @Override
    public float renderStepWithMargin(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow, int border, float scale) {
        return drawWrapped(guiGraphics, text(), x, y, color, border, scale);
    }
}
