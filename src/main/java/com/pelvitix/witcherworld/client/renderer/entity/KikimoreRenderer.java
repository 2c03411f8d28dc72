/*
 * Renders every kikimore variant with one AzureLib renderer typed on AbstractKikimore. All
 * variants share the same geometry, texture, animator and translucent render type, and differ only
 * in the scale chosen for each entity.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.kikimore.AbstractKikimore;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.KikimoreEntityAnimator;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.warrior.KikimoreWarrior;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.worker.KikimoreWorker;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class KikimoreRenderer extends AzEntityRenderer<AbstractKikimore> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/entity/kikimore.geo.json");

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/kikimore.png");

    public KikimoreRenderer(EntityRendererProvider.Context context) {
        super(AzEntityRendererConfig.builder(GEO, TEX)
                .setAnimatorProvider(KikimoreEntityAnimator::new)
                .setScale(e -> {
                    // Warriors draw at 1.2 times model size, so a model 1.5 blocks tall appears
                    // 1.8 blocks tall.
                    if (e instanceof KikimoreWarrior) {
                        return 1.2F;
                    }
                    // Workers draw at 0.7, so the same 1.5-block model appears 1.05 blocks tall.
                    if (e instanceof KikimoreWorker) {
                        return 0.7F;
                    }
                    // Any other AbstractKikimore subclass keeps the model's own size.
                    return 1F;
                })
                .setRenderType(RenderType.entityTranslucent(TEX))
                .build(), context);
    }


}
