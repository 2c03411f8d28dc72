/*
 * Renders the cobweb projectile with AzureLib, using a fixed model, a texture from the projectiles
 * texture folder and animation from a CobwebProjectileAnimator.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.projectiles.CobwebProjectile;
import com.pelvitix.witcherworld.common.entity.projectiles.CobwebProjectileAnimator;

import java.util.function.Function;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class CobwebProjectileRenderer extends AzEntityRenderer<CobwebProjectile> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/entity/cobweb_pro.geo.json");
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/projectiles/cobweb_pro.png");

    /**
     * This passes a function for the render type instead of a ready RenderType. The function
     * ignores the projectile and always returns a translucent type for TEX, so every projectile
     * gets the same result, computed on each render.
     */
    public CobwebProjectileRenderer(EntityRendererProvider.Context context) {
        super(AzEntityRendererConfig.builder(GEO, TEX)
                .setAnimatorProvider(CobwebProjectileAnimator::new)
                .setRenderType((Function<CobwebProjectile, RenderType>) foglet -> RenderType.entityTranslucent(TEX))
                .build(), context);
    }
}
