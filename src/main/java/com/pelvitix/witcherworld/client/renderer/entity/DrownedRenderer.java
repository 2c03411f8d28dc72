/*
 * Renders the drowned entity with AzureLib. All drowned share one geometry file, but each gets a
 * texture chosen by DrownedEntity.getResourceLocation, so individual drowned can look different on
 * the same model.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedEntity;
import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedEntityAnimator;

import java.util.function.Function;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class DrownedRenderer extends AzEntityRenderer<DrownedEntity> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/entity/drowned.geo.json");

    public DrownedRenderer(EntityRendererProvider.Context context) {
        // The translucent render type is built from the same getResourceLocation call as the
        // texture, so the layer binds the texture the model was given for that entity. Unlike the
        // fixed-texture renderers, it is recreated on every call rather than built once.
        super(
                AzEntityRendererConfig.builder((Function<DrownedEntity, ResourceLocation>) g -> GEO,
                                (Function<DrownedEntity, ResourceLocation>) DrownedEntity::getResourceLocation)
                        .setAnimatorProvider(DrownedEntityAnimator::new)
                        .setRenderType((Function<DrownedEntity, RenderType>) e -> RenderType.entityTranslucent(e.getResourceLocation()))
                        .build(),
                context
        );
    }
}
