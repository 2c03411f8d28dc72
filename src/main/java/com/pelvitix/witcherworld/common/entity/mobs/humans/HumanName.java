/*
 * Holds a three-part name (given name, surname, second surname) in final fields and serializes it
 * with a named-field codec and a UTF-8 stream codec, both over the three strings in the same
 * order. getFullName joins the parts with single spaces and the one-string constructor splits on
 * single spaces, so the two round-trip only when no part is empty or contains a space.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public class HumanName {

    public static final Codec<HumanName> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.STRING.fieldOf("name").forGetter(humanName -> humanName.name),
                    Codec.STRING.fieldOf("surname").forGetter(humanName -> humanName.surname),
                    Codec.STRING.fieldOf("secondSurname").forGetter(humanName -> humanName.secondSurname)
            ).apply(instance, (name, surname, secondSurname) -> new HumanName(name, surname, secondSurname))
    );

    /**
     * Reads and writes the three strings in order name, surname, secondSurname; changing the order
     * on one side only would swap the parts.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HumanName> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, HumanName::getName,
            ByteBufCodecs.STRING_UTF8, HumanName::getSurname,
            ByteBufCodecs.STRING_UTF8, HumanName::getSecondSurname,
            (name, surname, secondSurname) -> new HumanName(name, surname, secondSurname)
    );

    private final String name;
    private final String surname;
    private final String secondSurname;

    /**
     * Needs at least three space-separated tokens. Fewer throw ArrayIndexOutOfBoundsException, and
     * anything after the third token is dropped. Example: "A B C D" gives name "A", surname "B"
     * and second surname "C". Two spaces in a row produce an empty token that takes up one of the
     * three slots.
     */
    public HumanName(String fullName) {
        String[] split = fullName.split(" ");
        this.name = split[0];
        this.surname = split[1];
        this.secondSurname = split[2];
    }

    public HumanName(String name, String surname, String secondSurname) {
        this.name = name;
        this.surname = surname;
        this.secondSurname = secondSurname;
    }

    /**
     * Inverse of the one-string constructor: parts "A", "B" and "C" give "A B C".
     */
    public String getFullName() {
        return name + " " + surname + " " + secondSurname;
    }

    public String getName() {
        return name;
    }

    public String getSecondSurname() {
        return secondSurname;
    }

    public String getSurname() {
        return surname;
    }
}
