/*
 * Wraps PlayerModel so NPCs get the player's body parts, with two layer ids in the witcherworld
 * namespace for normal and slim arms.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Humanoid NPC body with the player's parts, in a normal and a slim-armed layer. Used for villager
 * NPCs, peasants and bandits.
 */
public class VillagerNpcModel<T extends LivingEntity> extends PlayerModel<T> {
    public static final ModelLayerLocation NORMAL = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("witcherworld", "villager_npc"), "main");
    public static final ModelLayerLocation SLIM = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("witcherworld", "villager_npc_slim"), "main");

    public VillagerNpcModel(ModelPart root, boolean slim) {
        // slim must match the layer the root part was baked from; RenderVillagerNpc passes one
        // flag for both.
        super(root, slim);
    }

    public static MeshDefinition createMesh(CubeDeformation deformation, boolean slim) {
        // Builds the mesh for either layer, with deformation inflating the cubes, for use when the
        // layer definitions are registered.
        return PlayerModel.createMesh(deformation, slim);
    }
}
