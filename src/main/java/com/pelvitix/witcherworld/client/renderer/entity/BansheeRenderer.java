/*
 * Renders the banshee entity through AzureLib with one fixed geometry file and texture, animated
 * by a BansheeEntityAnimator. The render type is the translucent entity type bound to the same
 * texture, so transparent pixels in the texture blend with what lies behind instead of drawing
 * opaque.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.banshee.BansheeEntity;
import com.pelvitix.witcherworld.common.entity.mobs.banshee.BansheeEntityAnimator;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class BansheeRenderer extends AzEntityRenderer<BansheeEntity> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/entity/banshee.geo.json");

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/banshee/banshee.png");

    /**
     * The RenderType is built once here and shared by every banshee, because TEX never changes.
     */
    public BansheeRenderer(EntityRendererProvider.Context context) {
        super(AzEntityRendererConfig.builder(GEO, TEX)
                .setAnimatorProvider(BansheeEntityAnimator::new)
                .setRenderType(RenderType.entityTranslucent(TEX))
                .build(), context);
    }
}
