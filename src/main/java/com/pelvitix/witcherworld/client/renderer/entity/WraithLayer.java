/*
 * Render layer for wraith entities. Its preRender looks up the entity's current texture through
 * the pipeline's config. Its render and renderForBone do nothing, so the layer adds no geometry of
 * its own.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.wraith.WraithEntity;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipeline;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Generic over K and T, so it can attach to any pipeline whose animatable is a WraithEntity or a
 * subclass of it.
 */
public class WraithLayer<K, T extends WraithEntity> implements AzRenderLayer<K, T> {

	private static final ResourceLocation EXPLODING_LOCATION = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/wraith/wraith_exploding.png");
	/**
	 * Decal render type over the base wraith texture, built once when the class loads.
	 */
	private static final RenderType DECAL = RenderType.entityDecal(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/wraith/wraith.png"));

	@Override
	public void preRender(AzRendererPipelineContext<K, T> context) {
		final T animatable = context.animatable();
		final AzRendererPipeline<K, T> renderPipeline = context.rendererPipeline();
		renderPipeline.config().textureLocation(animatable);
	}


	@Override
	public void render(AzRendererPipelineContext<K, T> context) {

	}

	@Override
	public void renderForBone(AzRendererPipelineContext<K, T> context, AzBone bone) { }

}
