/*
 * Lists the four wolf looks, each pairing a numeric id, a serialized name and a texture path.
 * Network streams look variants up by id through a ByIdMap, and the string codec looks them up by
 * name. Unknown input falls back to WITCHER_WOLF_0 in both byId and getTypeById.
 */
package com.pelvitix.witcherworld.common.entity.mobs.witcherwolf;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.Random;
import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

public enum WitcherWolfVariant implements StringRepresentable {
    WITCHER_WOLF_0(0, "witcher_wolf_0",
            ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/witcher_wolf/witcher_wolf_0.png")),
    WITCHER_WOLF_1(1, "witcher_wolf_1",
            ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/witcher_wolf/witcher_wolf_1.png")),
    WITCHER_WOLF_2(2, "witcher_wolf_2",
            ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/witcher_wolf/witcher_wolf_2.png")),
    WITCHER_WOLF_3(3, "witcher_wolf_3",
            ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/witcher_wolf/witcher_wolf_3.png"));

    public final String name;
    public final int id;
    public final ResourceLocation texture;

    /**
     * Built from getSerializedName, so this codec reads and writes the name strings, not the ids.
     */
    public static final Codec<WitcherWolfVariant> CODEC = StringRepresentable.fromEnum(WitcherWolfVariant::values);
    /**
     * ByIdMap.continuous needs the ids to run from 0 with no gaps. With the ZERO strategy an
     * out-of-range id such as 7 or -1 yields WITCHER_WOLF_0.
     */
    private static final IntFunction<WitcherWolfVariant> BY_ID = ByIdMap.continuous(
            WitcherWolfVariant::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    public static final StreamCodec<ByteBuf, WitcherWolfVariant> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID,
            WitcherWolfVariant::getId);

    WitcherWolfVariant(int id, String name, ResourceLocation texture) {
        this.id = id;
        this.name = name;
        this.texture = texture;
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    public int getId() {
        return this.id;
    }

    public static WitcherWolfVariant byId(int id) {
        return BY_ID.apply(id);
    }

    /**
     * Matches the name field exactly, including case; "witcher_wolf_9" or null falls through to
     * WITCHER_WOLF_0.
     */
    public static WitcherWolfVariant getTypeById(String id) {

        for (WitcherWolfVariant type : WitcherWolfVariant.values()) {
            if (type.name.equals(id)) {
                return type;
            }
        }
        return WITCHER_WOLF_0;
    }

    public static WitcherWolfVariant getRandom(Random rand) {

        // With four values this is nextInt(4), giving 0 to 3, so each variant is equally likely.
        WitcherWolfVariant type = WitcherWolfVariant.values()[rand.nextInt(WitcherWolfVariant.values().length)];

        return type;
    }
    @Override
    public String getSerializedName() {
        return name;
    }
}
