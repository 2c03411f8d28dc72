/*
 * Renders the wraith with a texture and translucent render type that switch to a lit variant while
 * it is aggressive. Its alpha depends on whether it is corporeal and, in state 4, on a fading
 * death timer. State 4 also hides the name tag. The pipeline is an anonymous subclass whose render
 * and preRender overrides pass straight through to the parent.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.wraith.WraithEntity;
import com.pelvitix.witcherworld.common.entity.mobs.wraith.WraithEntityAnimator;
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
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

public class WraithRenderer extends AzEntityRenderer<WraithEntity> {

	private static final ResourceLocation EXPLODING_LOCATION = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/wraith/wraith_exploding.png");
	private static final RenderType DECAL = RenderType.entityDecal(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/wraith/wraith.png"));

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld",
            "geo/entity/wraith.geo.json");
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld",
            "textures/entity/wraith/wraith.png");
	private static final ResourceLocation TEX_LIT = ResourceLocation.fromNamespaceAndPath("witcherworld",
            "textures/entity/wraith/wraith_lit.png");

	@Override
	public AzEntityRendererPipeline<WraithEntity> createPipeline(AzEntityRendererConfig<WraithEntity> config) {
		return new AzEntityRendererPipeline<>(config, this) {
			@Override
			public void render(PoseStack poseStack, AzBakedModel model, WraithEntity animatable, MultiBufferSource bufferSource, @Nullable RenderType renderType, @Nullable VertexConsumer buffer, float yaw, float partialTick, int packedLight) {
				super.render(poseStack, model, animatable, bufferSource, renderType, buffer, yaw, partialTick, packedLight);
			}

			@Override
			public void preRender(AzRendererPipelineContext<UUID, WraithEntity> context, boolean isReRender) {
				super.preRender(context, isReRender);
			}
		};
	}

	public WraithRenderer(EntityRendererProvider.Context context) {
		super(AzEntityRendererConfig
						.builder((Function<WraithEntity, ResourceLocation>) wraith -> GEO,
								(Function<WraithEntity, ResourceLocation>) wraith -> wraith.isAggressive() ? TEX_LIT : TEX)
						.setAnimatorProvider(WraithEntityAnimator::new)
						.setRenderType((Function<WraithEntity, RenderType>) wraith -> wraith.isAggressive() ? RenderType.entityTranslucent(TEX_LIT) : RenderType.entityTranslucent(TEX))
						.setAlpha((wraithEntity) -> {
							// The death timer is scaled so that 200 maps to 1, and f1 is the
							// remaining opacity, clamped to [0, 1]. For example, a timer of 50
							// gives f = 0.25 and f1 = 0.75. A timer of 200 or more gives 0, and a
							// negative timer clamps to a full 1.
							float f = (float)wraithEntity.getDeathTimer() / 200.0F;
							float f1 = 1.0F - Mth.clamp(f, 0.0F, 1.0F);

							// In state 4 the wraith fades out as the death timer runs
							if(wraithEntity.getState() == 4){
								// Corporeal wraiths fade from full opacity and the others from
								// 0.588, so a timer of 50 gives 0.75 or about 0.441.
								if(wraithEntity.isCorporeal()) return f1;
								else return 0.588f* f1;
							}
							// Outside state 4 the death timer is ignored: the wraith is solid when
							// corporeal and 0.588 otherwise.
							return wraithEntity.isCorporeal() ? 1f : 0.588f;
						})
						.setDeathMaxRotation(0.0f)
						.build(),
				context);
	}

	@Override
	protected void renderNameTag(
	    WraithEntity entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
	  // The name tag is drawn through the parent in every state except 4, the fading state above.
	  if(entity.getState() != 4) super.renderNameTag(entity, displayName, poseStack, bufferSource, packedLight, partialTick);
	}
}
