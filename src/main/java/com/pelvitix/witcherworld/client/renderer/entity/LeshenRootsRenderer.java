/*
 * Renders the leshen roots entity with AzureLib from a fixed model and texture, animated by
 * LeshenRootsEntityAnimator and drawn with a translucent render type bound to that texture.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.leshen.roots.LeshenRoots;
import com.pelvitix.witcherworld.common.entity.mobs.leshen.roots.LeshenRootsEntityAnimator;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class LeshenRootsRenderer extends AzEntityRenderer<LeshenRoots> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/entity/leshen_roots.geo.json");

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/leshen_roots.png");

    /**
     * No scale is set, so the roots draw at model size. The zero maximum death rotation keeps
     * dying roots upright rather than tipped over, the same setting LeshenRenderer uses for the
     * leshen itself.
     */
    public LeshenRootsRenderer(EntityRendererProvider.Context context) {
        super(AzEntityRendererConfig.builder(GEO, TEX)
                .setAnimatorProvider(LeshenRootsEntityAnimator::new)
                .setRenderType(RenderType.entityTranslucent(TEX))
                .setDeathMaxRotation(0.0f)
                .build(), context);
    }

}
