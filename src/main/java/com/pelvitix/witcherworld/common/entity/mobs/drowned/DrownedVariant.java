/*
 * Lists the drowned skins, each with a numeric id, a serialized name and a texture. Saved data
 * uses the name through CODEC, network sync uses the id through STREAM_CODEC, and byId and
 * getTypeById fall back to the first variant for unknown input.
 */
package com.pelvitix.witcherworld.common.entity.mobs.drowned;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.Random;
import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

public enum DrownedVariant implements StringRepresentable {
    /**
     * Ids must run 0, 1, 2, 3 without gaps, since BY_ID is built with ByIdMap.continuous.
     */
    DROWNED_1(0, "drowned_1", ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/drowned/drowned_1.png")),
    DROWNED_2(1, "drowned_2", ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/drowned/drowned_2.png")),
    DROWNED_3(2, "drowned_3", ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/drowned/drowned_3.png")),
    DROWNED_4(3, "drowned_4", ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/drowned/drowned_4.png"));

    public final String name;
    public final int id;
    public final ResourceLocation texture;

    DrownedVariant(int id, String name, ResourceLocation txt) {
        this.id = id;
        this.name = name;
        this.texture = txt;
    }

    /**
     * Encodes and decodes a variant by the name that getSerializedName returns.
     */
    public static final Codec<DrownedVariant> CODEC = StringRepresentable.fromEnum(DrownedVariant::values);

    /**
     * Any id outside 0 to 3, such as 7 or -1, maps to id 0, DROWNED_1.
     */
    private static final IntFunction<DrownedVariant> BY_ID = ByIdMap.continuous(DrownedVariant::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);

    /**
     * Sends a variant as its int id and reads it back through BY_ID, so bad ids also decode to
     * DROWNED_1.
     */
    public static final StreamCodec<ByteBuf, DrownedVariant> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, DrownedVariant::getId);

    @Override
    public String getSerializedName() {
        return this.name;
    }


    public ResourceLocation getTexture() {
        return this.texture;
    }

    public int getId() {
        return id;
    }
    public static DrownedVariant byId(int id) {
        return BY_ID.apply(id);
    }

    /**
     * Looks a variant up by its name. A null or unknown name matches nothing and gives DROWNED_1.
     */
    public static DrownedVariant getTypeById(final String id)
    {
        for (final DrownedVariant type : values())
        {
            if (type.name.equals(id))
            {
                return type;
            }
        }
        return DROWNED_1;
    }


    public static DrownedVariant getRandom(Random rand) {
        // Each of the four variants has chance 1/4.
        DrownedVariant type = values()[rand.nextInt(values().length)];
        return type;
    }
}
