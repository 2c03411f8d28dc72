// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.steps;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/** Kill a number of mobs of one entity type. */
public class KillMobQuestStep extends CountedQuestStep<KillMobQuestStep> {
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath("bjornlib", "kill_mob_step");

    private ResourceLocation entityType = ResourceLocation.withDefaultNamespace("pig");

    public KillMobQuestStep() {
    }

    public KillMobQuestStep(String descriptionKey, ResourceLocation entityType, int amount) {
        super(descriptionKey, amount);
        this.entityType = entityType;
    }

    public KillMobQuestStep(String descriptionKey, ResourceLocation entityType, int amount, int killed, boolean completed, boolean unlocksNextStep) {
        super(descriptionKey, amount, killed, completed, unlocksNextStep);
        this.entityType = entityType;
    }

    /** Counts one kill when the killed mob is of the step's type. */
    public void onMobKilled(EntityType<?> type) {
        if (!isCompleted() && entityType.equals(BuiltInRegistries.ENTITY_TYPE.getKey(type)))
            setCount(getCount() + 1);
    }

    public ResourceLocation getEntityType() {
        return entityType;
    }

    @Override
    public ResourceLocation getStepType() {
        return TYPE;
    }

    public static final MapCodec<KillMobQuestStep> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.STRING.fieldOf("description").forGetter(QuestStep::getDescriptionKey),
            ResourceLocation.CODEC.fieldOf("entity").forGetter(KillMobQuestStep::getEntityType),
            Codec.INT.fieldOf("amount").forGetter(CountedQuestStep::getAmount),
            Codec.INT.optionalFieldOf("killed", 0).forGetter(CountedQuestStep::getCount),
            Codec.BOOL.optionalFieldOf("completed", false).forGetter(QuestStep::isCompleted),
            Codec.BOOL.fieldOf("unlockNext").forGetter(QuestStep::doesUnlockNextStep)
    ).apply(i, KillMobQuestStep::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, KillMobQuestStep> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, QuestStep::getDescriptionKey,
            ResourceLocation.STREAM_CODEC, KillMobQuestStep::getEntityType,
            ByteBufCodecs.INT, CountedQuestStep::getAmount,
            ByteBufCodecs.INT, CountedQuestStep::getCount,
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
}
