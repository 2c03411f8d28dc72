/*
 * Mutable record of three strings for a human: the region it stands in, the faction id derived for
 * that region, and the faction it follows. CODEC stores it in NBT for saves, and STREAM_CODEC
 * sends it for the synced entity entry; both list the fields in the same order, so the
 * three-argument constructor receives them in turn. The no-argument constructor starts every field
 * as an empty string, which AbstractHuman treats as no region or faction.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public class FactionDataSerializer {
    /**
     * Each fieldOf makes its key required in the tag: "currentRegionId", "currentFactionId" and
     * "currentFaction".
     */
    public static final Codec<FactionDataSerializer> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
                Codec.STRING.fieldOf("currentRegionId").forGetter((data) -> data.currentRegionId),
                Codec.STRING.fieldOf("currentFactionId").forGetter((data) -> data.currentFactionId),
                Codec.STRING.fieldOf("currentFaction").forGetter((data) -> data.currentFaction)
        ).apply(instance, FactionDataSerializer::new);
    });

    /**
     * Strings are sent as UTF-8 in the same order as the constructor parameters.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FactionDataSerializer> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, data -> data.currentRegionId,
            ByteBufCodecs.STRING_UTF8, data -> data.currentFactionId,
            ByteBufCodecs.STRING_UTF8, data -> data.currentFaction,
            FactionDataSerializer::new
    );

    private String currentRegionId;
    private String currentFactionId;
    private String currentFaction;

    public FactionDataSerializer(String currentRegionId, String currentFactionId, String currentFaction) {
        this.currentRegionId = currentRegionId;
        this.currentFactionId = currentFactionId;
        this.currentFaction = currentFaction;
    }

    public FactionDataSerializer() {
        this.currentRegionId = "";
        this.currentFactionId = "";
        this.currentFaction = "";
    }

    public String getCurrentFaction() {
        return this.currentFaction;
    }

    public String getCurrentFactionId() {
        return this.currentFactionId;
    }

    public String getCurrentRegionId() {
        return this.currentRegionId;
    }

    /**
     * The setters change the object in place; because the synced entry holds this same object, a
     * change reaches clients only when the entry is set again with force, as setFaction does.
     */
    public void setCurrentFaction(String id) {
        this.currentFaction = id;
    }

    public void setCurrentFactionId(String id) {
        this.currentFactionId = id;
    }

    public void setCurrentRegionId(String id) {
        this.currentRegionId = id;
    }

}
