/*
 * Renders the noon wraith entity with AzureLib, reusing the banshee geometry file with the noon
 * wraith's own texture and animator. Visibility follows the entity's state. Alpha is full while
 * the entity reports it is corporeal and reduced otherwise, the name tag is hidden while its state
 * value is 2, and death does not rotate the model. The renderer supplies its own pipeline subclass
 * through createPipeline.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.noonwraith.NoonWraithEntity;
import com.pelvitix.witcherworld.common.entity.mobs.noonwraith.NoonWraithEntityAnimator;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;
import java.util.function.Function;

import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;
import mod.azure.azurelib.common.render.entity.AzEntityRendererPipeline;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class NoonWraithRenderer extends AzEntityRenderer<NoonWraithEntity> {
    /**
     * This is the same banshee.geo.json that BansheeRenderer loads, so any change to that file
     * affects both mobs.
     */
    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/entity/banshee.geo.json");

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/noonwraith/noonwraith.png");

    @Override
    public AzEntityRendererPipeline<NoonWraithEntity> createPipeline(AzEntityRendererConfig<NoonWraithEntity> config) {
        return new AzEntityRendererPipeline<NoonWraithEntity>(config, this) {

            @Override
            public void render(PoseStack poseStack, AzBakedModel model, NoonWraithEntity animatable, MultiBufferSource bufferSource, @Nullable RenderType renderType, @Nullable VertexConsumer buffer, float yaw, float partialTick, int packedLight) {
                super.render(poseStack, model, animatable, bufferSource, renderType, buffer, yaw, partialTick, packedLight);
            }

            @Override
            public void preRender(AzRendererPipelineContext<UUID, NoonWraithEntity> context, boolean isReRender) {
                super.preRender(context, isReRender);
            }
        };
    }

    public NoonWraithRenderer(EntityRendererProvider.Context context) {
        // The alpha function is evaluated for each entity: a corporeal wraith draws at 1.0 and any
        // other at 0.588. The translucent render type lets that partial alpha blend with what lies
        // behind.
        super(AzEntityRendererConfig.builder(GEO, TEX)
                .setAnimatorProvider(NoonWraithEntityAnimator::new)
                .setRenderType((Function<NoonWraithEntity, RenderType>) wraith -> RenderType.entityTranslucent(TEX))
                .setAlpha(wraithEntity -> wraithEntity.isCorporeal() ? 1.0f : 0.588f)
                .setDeathMaxRotation(0.0f)
                .build(), context);
    }

    @Override
    protected void renderNameTag(NoonWraithEntity entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        // Only state 2 suppresses the tag; every other state value passes through to the base
        // behaviour.
        if (entity.getState() != 2)
            super.renderNameTag(entity, displayName, poseStack, bufferSource, packedLight, partialTick);
    }
}
