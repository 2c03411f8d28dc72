/*
 * Holds an NPC villager's profession and male flag as an immutable value, with a Codec for saved
 * data and a StreamCodec for network sync. The set methods return new copies and leave this one
 * unchanged.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.npc.VillagerProfession;

public class VillagerNpcData {
    public static final Codec<VillagerNpcData> CODEC = RecordCodecBuilder.create((instance) -> {
        // A missing profession field decodes as VillagerProfession.NONE, while isMale has no
        // default and must be present.
        return instance.group(BuiltInRegistries.VILLAGER_PROFESSION.byNameCodec().fieldOf("profession").orElseGet(() -> {
            return VillagerProfession.NONE;
        }).forGetter((data) -> {
            return data.profession;
        }), Codec.BOOL.fieldOf("isMale").forGetter((data) -> {
            return data.isMale;
        })).apply(instance, VillagerNpcData::new);
    });
    /**
     * Writes the profession as its registry id and then the flag as a boolean, in the same order
     * as the constructor arguments.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VillagerNpcData> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.registry(Registries.VILLAGER_PROFESSION), (data) -> {
        return data.profession;
    }, ByteBufCodecs.BOOL, (data) -> {
        return data.isMale;
    }, VillagerNpcData::new);
    private final VillagerProfession profession;
    private final boolean isMale;

    public VillagerNpcData(VillagerProfession profession, boolean isMale) {
        this.profession = profession;
        this.isMale = isMale;
    }

    public VillagerProfession getProfession() {
        return this.profession;
    }

    public boolean isMale() {
        return this.isMale;
    }

    /**
     * Returns a new instance, so callers must keep the result because this object is not changed.
     */
    public VillagerNpcData setProfession(VillagerProfession profession) {
        return new VillagerNpcData(profession, this.isMale);
    }

    public VillagerNpcData setGender(boolean gender) {
        return new VillagerNpcData(this.profession, gender);
    }
}
