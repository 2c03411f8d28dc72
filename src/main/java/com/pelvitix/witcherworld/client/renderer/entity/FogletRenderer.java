/*
 * Renders the foglet entity with AzureLib using a fixed model, texture and translucent render
 * type, and adds two visibility rules on top of the base renderer. While the entity reports it is
 * not corporeal, nothing is drawn. While its state value is 1, the model is drawn but the name tag
 * is not.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.foglet.FogletEntity;
import com.pelvitix.witcherworld.common.entity.mobs.foglet.FogletEntityAnimator;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class FogletRenderer extends AzEntityRenderer<FogletEntity> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/entity/foglet.geo.json");
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/foglet.png");

    public FogletRenderer(EntityRendererProvider.Context context) {
        super(AzEntityRendererConfig.builder(GEO, TEX)
                .setAnimatorProvider(FogletEntityAnimator::new)
                .setRenderType((Function<FogletEntity, RenderType>) foglet -> RenderType.entityTranslucent(TEX))
                .build(), context);
    }

    @Override
    public void render(@NotNull FogletEntity entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        // Returning before super.render skips this entity for the whole frame, including the model
        // and everything else the base render would add.
        if (!entity.isCorporeal()) return;
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    protected void renderNameTag(FogletEntity entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        // Any state other than 1, such as 0 or 2, still shows the name tag as usual. This check
        // only runs when the base class asks for a name tag.
        if (entity.getState() != 1)
            super.renderNameTag(entity, displayName, poseStack, bufferSource, packedLight, partialTick);
    }
}
