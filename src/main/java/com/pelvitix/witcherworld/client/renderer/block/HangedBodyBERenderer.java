/*
 * Renders the hanged body block entity with AzureLib. The geometry is fixed, but the texture is
 * looked up for each block entity from the string it stores, so different instances can show
 * different skins on one model. No animator provider is set.
 */
package com.pelvitix.witcherworld.client.renderer.block;

import com.pelvitix.witcherworld.common.blocks.entity.hangedbody.HangedBodyBlockEntity;

import java.util.function.Function;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.resources.ResourceLocation;

public class HangedBodyBERenderer extends AzBlockEntityRenderer<HangedBodyBlockEntity> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/block/hanged_body.geo.json");

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/block/hanged_body.png");

    public HangedBodyBERenderer()
    {
        // The casts pick the Function overloads of builder, so both locations are resolved for
        // each rendered block entity rather than fixed once.
        super(AzBlockEntityRendererConfig.builder(
                (Function<HangedBodyBlockEntity, ResourceLocation>) hangedBodyBlock -> GEO,
                (Function<HangedBodyBlockEntity, ResourceLocation>) HangedBodyBERenderer::getTextureResource
                ).build()
        );
    }

    /**
     * Parses the stored texture string with ResourceLocation.parse. A string without a namespace
     * resolves under minecraft, and an invalid one throws.
     */
    public static ResourceLocation getTextureResource(HangedBodyBlockEntity hangedBodyBlock) {
        return ResourceLocation.parse(hangedBodyBlock.getModelTexture());
    }
}
