/*
 * Lists the three bandit looks, each tying together a numeric id, a name and a texture. The id
 * drives NBT saving and the network codec. The name serves as the serialized form and for string
 * lookup, and getRandom picks one uniformly at spawn.
 */
package com.pelvitix.witcherworld.common.entity.mobs.bandits;

import io.netty.buffer.ByteBuf;

import java.util.Random;
import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

public enum BanditVariant implements StringRepresentable {

    BANDIT_1(0, "bandit_1", ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/bandit/bandit.png")),
    BANDIT_2(1, "bandit_2", ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/bandit/bandit_2.png")),
    BANDIT_3(2, "bandit_3", ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/bandit/bandit_3.png"));

    public final String name;
    public final int id;
    public final ResourceLocation texture;

    /**
     * Looks variants up by id. Ids must stay 0 to n-1 without gaps, and an out-of-range id yields
     * the first value, BANDIT_1.
     */
    private static final IntFunction<BanditVariant> BY_ID = ByIdMap.continuous(BanditVariant::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);

    /**
     * Only the id is sent over the network.
     */
    public static final StreamCodec<ByteBuf, BanditVariant> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, BanditVariant::getId);


    BanditVariant(int id, String name, ResourceLocation txt) {
        this.name = name;
        this.id = id;
        this.texture = txt;
    }

    public ResourceLocation getTexture() {
        return this.texture;
    }


    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public static BanditVariant byId(int id) {
        return BY_ID.apply(id);
    }

    /**
     * Matches by name, not by number; unknown names fall back to BANDIT_1.
     */
    public static BanditVariant getTypeById(String id) {
        for(BanditVariant type : BanditVariant.values()) {
            if (type.name.equals(id))
                return type;
        }
        return BanditVariant.BANDIT_1;
    }

    public static BanditVariant getRandom(Random rand) {
        // Each of the three variants has an equal chance.
        BanditVariant type = values()[rand.nextInt(BanditVariant.values().length)];
        return type;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }
}
