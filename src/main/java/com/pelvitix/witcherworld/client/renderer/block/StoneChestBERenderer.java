/*
 * Renders the stone chest block entity with AzureLib. It picks both the geometry and the texture
 * on each call from the block entity's isOpen flag, so the open and closed looks are separate
 * models with separate textures. A StoneChestBEAnimator supplies animation on whichever model is
 * chosen.
 */
package com.pelvitix.witcherworld.client.renderer.block;

import com.pelvitix.witcherworld.common.blocks.entity.stonechest.StoneChestBEAnimator;
import com.pelvitix.witcherworld.common.blocks.entity.stonechest.StoneChestBlockEntity;

import java.util.function.Function;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.resources.ResourceLocation;

public class StoneChestBERenderer extends AzBlockEntityRenderer<StoneChestBlockEntity> {

    private static final ResourceLocation OPEN = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/block/open_stone_chest.geo.json");
    private static final ResourceLocation CLOSE = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/block/close_stone_chest.geo.json");
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/block/stone_chest.png");

    private static final ResourceLocation OPEN_TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/block/open_stone_chest.png");

    public StoneChestBERenderer() {
        super(AzBlockEntityRendererConfig.builder(
                (Function<StoneChestBlockEntity, ResourceLocation>) StoneChestBERenderer::getModelResource,
                (Function<StoneChestBlockEntity, ResourceLocation>) StoneChestBERenderer::getTextureResource)
                .setAnimatorProvider(StoneChestBEAnimator::new)
                .build());
    }

    /**
     * Open chests use open_stone_chest.geo.json and closed ones use close_stone_chest.geo.json.
     * This must stay in step with getTextureResource so a model is never paired with the other
     * state's texture.
     */
    public static ResourceLocation getModelResource(StoneChestBlockEntity block) {
        return block.isOpen ? OPEN : CLOSE;
    }

    /**
     * Closed chests use the plain stone_chest.png and open ones use open_stone_chest.png, keyed on
     * the same isOpen flag as the model.
     */
    public static ResourceLocation getTextureResource(StoneChestBlockEntity block) {
        return block.isOpen ? OPEN_TEX : TEX;
    }
}
