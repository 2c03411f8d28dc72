/*
 * Holds a human NPC's name, villager profession and sex in final fields, and converts that bundle
 * two ways: CODEC for named-field saved data and STREAM_CODEC for network buffers. The three "set"
 * methods never change the object; each builds a new HumanData with one field swapped, so callers
 * must keep the returned value.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.npc.VillagerProfession;

public class HumanData {

    /**
     * The field order here (name, profession, male) matches the constructor's argument order,
     * which apply relies on. A missing "profession" field decodes as VillagerProfession.NONE,
     * while a missing "humanName" or "isMale" field has no fallback and fails decoding.
     */
    public static final Codec<HumanData> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    HumanName.CODEC.fieldOf("humanName").forGetter(data -> data.humanName),
                    BuiltInRegistries.VILLAGER_PROFESSION.byNameCodec().fieldOf("profession").orElseGet(()-> VillagerProfession.NONE).forGetter(data -> data.profession),
                    Codec.BOOL.fieldOf("isMale").forGetter(data->data.isMale)
            ).apply(instance, HumanData::new)
    );

    /**
     * Writes the name, then the profession as a registry reference, then the boolean, and reads
     * them back in the same order; the profession must be registered on both ends for it to
     * resolve.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HumanData> STREAM_CODEC = StreamCodec.composite(
            HumanName.STREAM_CODEC, HumanData::getHumanName,
            ByteBufCodecs.registry(Registries.VILLAGER_PROFESSION), HumanData::getProfession,
            ByteBufCodecs.BOOL, HumanData::isMale,
            HumanData::new
    );

    private final VillagerProfession profession;
    private final boolean isMale;
    private final HumanName humanName;



    /**
     * The boolean parameter is stored as isMale: true means male.
     */
    public HumanData(HumanName humanName, VillagerProfession profession, boolean male) {
        this.humanName = humanName;
        this.profession = profession;
        this.isMale = male;
    }

    public VillagerProfession getProfession() {
        return profession;
    }

    public HumanName getHumanName() {
        return humanName;
    }

    public boolean isMale() {
        return isMale;
    }

    /**
     * Returns a copy with the new profession and leaves this instance as it was.
     */
    public HumanData setProfession(VillagerProfession profession) {
        return new HumanData(humanName, profession, isMale);
    }

    /**
     * Same copy pattern: true gives a male copy, false a female one.
     */
    public HumanData setGender(boolean male) {
        return new HumanData(humanName, profession, male);
    }

    public HumanData setHumanName(HumanName humanName) {
        return new HumanData(humanName, profession, isMale);
    }
}
