/*
 * Lists the NPC villager skins, each with a numeric id, a serialized name and a texture path. It
 * maps ids and names back to values for network sync, saving and random choice.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc;

import io.netty.buffer.ByteBuf;

import java.util.Random;
import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

public enum VillagerNpcVariant implements StringRepresentable {
    NPC_1(0, "npc_1", ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/villager_npc/npc_1.png")),
    NPC_2(1, "npc_2", ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/villager_npc/npc_2.png"));

    public final String name;
    public final int id;
    public final ResourceLocation texture;
    /**
     * ByIdMap.continuous expects ids to run 0, 1, ... without gaps. With the ZERO strategy, an id
     * outside that range, such as 5 or -1, resolves to the id-0 value, NPC_1.
     */
    private static final IntFunction<VillagerNpcVariant> BY_ID = ByIdMap.continuous(VillagerNpcVariant::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    public static final StreamCodec<ByteBuf, VillagerNpcVariant> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, VillagerNpcVariant::getId);

    VillagerNpcVariant(int id, String name, ResourceLocation txt) {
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

    public static VillagerNpcVariant byId(int id) {
        return BY_ID.apply(id);
    }

    /**
     * Matches by serialized name, and an unknown name falls back to NPC_1 instead of null.
     */
    public static VillagerNpcVariant getTypeById(String id) {
        for (VillagerNpcVariant type : VillagerNpcVariant.values()) {
            if(type.name.equals(id)) {
                return type;
            }
        }
        return NPC_1;
    }
    public static VillagerNpcVariant getRandom(Random rand) {
        // Picks uniformly over all values, so adding a constant widens the pool with no other
        // change.
        VillagerNpcVariant type = VillagerNpcVariant.values()[rand.nextInt(VillagerNpcVariant.values().length)];
        return type;
    }

    public String getSerializedName() {
        return this.name;
    }
}
