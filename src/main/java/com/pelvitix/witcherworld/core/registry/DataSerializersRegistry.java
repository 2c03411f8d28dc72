/*
 * Registers the mod's custom entity data serializers with NeoForge under the witcherworld
 * namespace. Each one wraps a value type's stream codec with EntityDataSerializer.forValueType.
 * This lets entities keep values of that type in their synced entity data and send them to
 * clients. The register must be attached to the mod event bus for these entries to exist.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.entity.mobs.bandits.BanditVariant;
import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedVariant;
import com.pelvitix.witcherworld.common.entity.mobs.humans.FactionDataSerializer;
import com.pelvitix.witcherworld.common.entity.mobs.humans.HumanData;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcData;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcEntity;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcVariant;
import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.WitcherWolfVariant;
import com.pelvitix.witcherworld.core.dialogue.Dialogue;

import net.minecraft.network.syncher.EntityDataSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class DataSerializersRegistry {
	/**
	 * Uses NeoForge's registry key for entity data serializers, and each entry's id becomes
	 * witcherworld:<name>.
	 */
	public static final DeferredRegister<EntityDataSerializer<?>> SERIALIZERS = DeferredRegister.create(NeoForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS, "witcherworld");

	/**
	 * Synced data flags a change only when a newly set value differs by equals from the stored
	 * one, so these types need a meaningful equals for updates to reach clients.
	 */
	public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<WitcherWolfVariant>> WITCHER_WOLF_TYPE = SERIALIZERS.register("witcher_wolf_type", () -> EntityDataSerializer.forValueType(WitcherWolfVariant.STREAM_CODEC));
	public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<DrownedVariant>> DROWNED_TYPE = SERIALIZERS.register("drowned_type", () -> EntityDataSerializer.forValueType(DrownedVariant.STREAM_CODEC));
	public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<BanditVariant>> BANDIT_TYPE = SERIALIZERS.register("bandit_type", () -> EntityDataSerializer.forValueType(BanditVariant.STREAM_CODEC));
	public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<VillagerNpcVariant>> VILLAGER_NPC_TYPE = SERIALIZERS.register("villager_npc_type", () -> EntityDataSerializer.forValueType(VillagerNpcVariant.STREAM_CODEC));
	/**
	 * Nested types of VillagerNpcEntity are registered the same way, through the stream codecs
	 * they declare.
	 */
	public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<VillagerNpcEntity.VillagerHobbies>> VILLAGER_NPC_HOBBY = SERIALIZERS.register("villager_npc_hobby", () -> EntityDataSerializer.forValueType(VillagerNpcEntity.VillagerHobbies.STREAM_CODEC));
	public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<VillagerNpcEntity.VillagerReaction>> VILLAGER_NPC_REACTION = SERIALIZERS.register("villager_npc_reaction", () -> EntityDataSerializer.forValueType(VillagerNpcEntity.VillagerReaction.STREAM_CODEC));
	/**
	 * Compound values such as NPC, faction and human data travel whole: each sync writes the full
	 * value through its stream codec.
	 */
	public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<VillagerNpcData>> VILLAGER_NPC_DATA = SERIALIZERS.register("villager_npc_data", ()-> EntityDataSerializer.forValueType(VillagerNpcData.STREAM_CODEC));
	public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<FactionDataSerializer>> FACTION_DATA = SERIALIZERS.register("faction_data", ()-> EntityDataSerializer.forValueType(FactionDataSerializer.STREAM_CODEC));
	public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<HumanData>> HUMAN_DATA = SERIALIZERS.register("human_data", ()-> EntityDataSerializer.forValueType(HumanData.STREAM_CODEC));
	/**
	 * Lets an entity hold a complete Dialogue in synced data, so the client receives it directly.
	 */
	public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Dialogue>> DIALOGUE = SERIALIZERS.register("dialogue", ()-> EntityDataSerializer.forValueType(Dialogue.STREAM_CODEC));


}
