/*
 * Draws a 16-pixel stars icon as a camera-facing billboard half a block above any non-player
 * entity within 30 blocks of the camera. renderIconAboveEntity pushes a pose, lifts it above the
 * bounding box, turns it toward the camera and scales it to pixel units, then calls the
 * buffer-based renderIcon to write one quad into the caller's buffer source and pops the pose.
 */
package com.pelvitix.witcherworld.client;

import com.pelvitix.witcherworld.core.registry.RenderTypesRegistry;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix4f;

public class AardManager {
	/**
	 * The translation is applied to whatever origin the given pose stack holds. The quad is only
	 * queued in bufferSource and is drawn when that source is flushed.
	 */
	public static void renderIconAboveEntity(Entity entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Returns before any pushPose, so the pose stack needs no cleanup on this path.
		if (entity instanceof Player) return;

		EntityRenderDispatcher dispatcher = net.minecraft.client.Minecraft.getInstance().getEntityRenderDispatcher();

		// The squared camera distance is compared with 30 squared (900), which avoids a square
		// root. An entity 31 blocks away gives 961 and is skipped.
		double distanceSquared = dispatcher.distanceToSqr(entity);
		double maxDistance = 30.0;
		if (distanceSquared > maxDistance * maxDistance) return;
		
		// A 1.8-tall entity puts the anchor at 2.3 blocks above its origin.
		float entityHeight = entity.getBbHeight() + 0.5f;
		// 16 pixels of icon height plus a 2-pixel gap. After the negative scale, local y from -18
		// to -2 maps to 0.45 down to 0.05 blocks above the anchor.
		int yOffset = -16 - 2;

		poseStack.pushPose();
		poseStack.translate(0, entityHeight, 0);
		poseStack.mulPose(dispatcher.cameraOrientation());

		float scale = 0.025f;
		// 0.025 blocks per pixel, with x and y negated so local y grows downward, GUI-style. That
		// is why yOffset is negative.
		poseStack.scale(-scale, -scale, scale);

		int iconSize = 16;
		// Centres the icon: x runs from -8 to 8 pixels, which is -0.2 to 0.2 blocks.
		int xOffset = -iconSize / 2;

		renderIcon(poseStack, bufferSource, xOffset, yOffset, iconSize, iconSize, packedLight, 1f);

		// Pairs with pushPose above so the caller's pose stack is left as it was.
		poseStack.popPose();
	}


	/**
	 * Writes one quad in local pixel coordinates with a white tint and the given alpha. Vertices
	 * run bottom-left, bottom-right, top-right, top-left, and v is 1 at the larger y, so the
	 * texture's top row lands at y.
	 */
	private static void renderIcon(PoseStack poseStack, MultiBufferSource bufferSource, int x, int y, int width, int height, int packedLight, float alpha) {
		// The texture is always STARS; this overload has no icon parameter.
		RenderType guiRenderType = RenderTypesRegistry.entityTranslucent(STARS);

		VertexConsumer consumer = bufferSource.getBuffer(guiRenderType);

		
		PoseStack.Pose pose = poseStack.last();
		Matrix4f matrix = pose.pose();
		pose.normal();
		
		// Every vertex sets position, UV, colour, light, overlay and normal, because the entity
		// vertex format expects all of them on each vertex.
		consumer.addVertex(matrix, x, y + height, 0)
			.setUv(0, 1)
			.setColor(1, 1, 1, alpha)
			.setLight(packedLight)
			.setOverlay(OverlayTexture.NO_OVERLAY)
			.setNormal(pose, 0, 0, 1);

		consumer.addVertex(matrix, x + width, y + height, 0)
			.setUv(1, 1)
			.setColor(1, 1, 1, alpha)
			.setLight(packedLight)
			.setOverlay(OverlayTexture.NO_OVERLAY)
			.setNormal(pose, 0, 0, 1);
	
		consumer.addVertex(matrix, x + width, y, 0)
			.setUv(1, 0)
			.setColor(1, 1, 1, alpha)
			.setLight(packedLight)
			.setOverlay(OverlayTexture.NO_OVERLAY)
			.setNormal(pose, 0, 0, 1);

		consumer.addVertex(matrix, x, y, 0)
			.setUv(0, 0)
			.setColor(1, 1, 1, alpha)
			.setLight(packedLight)
			.setOverlay(OverlayTexture.NO_OVERLAY)
			.setNormal(pose, 0, 0, 1);
	}
	

	/**
	 * Resolves to assets/witcherworld/textures/icon/stars.png.
	 */
	public static final ResourceLocation STARS = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/stars.png");
	
	private static void render(PoseStack poseStack, int x, int y, float alpha) {
		float scale = 2.0F;
		
		poseStack.pushPose();
		poseStack.scale(scale, scale, 1.0F);
		renderIcon(STARS, poseStack, x, y, 16, 16, 0, 1, 0, 1, alpha);
		poseStack.popPose();
	}

	private static void renderIcon(ResourceLocation icon, PoseStack poseStack, int x1, int y1, int x2, int y2, float u0, float u1, float v0, float v1, float alpha) {
		Matrix4f matrix = poseStack.last().pose();
		var textureManager = Minecraft.getInstance().getTextureManager();
		var texture = textureManager.getTexture(icon);
		texture.setFilter(false, false);
		RenderSystem.setShaderTexture(0, icon);
		RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
		BufferBuilder bufferBuilder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);
		bufferBuilder.addVertex(matrix, x1, y1 + y2, 0.0F).setUv(u0, v1).setColor(1.0F, 1.0F, 1.0F, alpha);
		bufferBuilder.addVertex(matrix, x1 + x2, y1 + y2, 0.0F).setUv(u1, v1).setColor(1.0F, 1.0F, 1.0F, alpha);
		bufferBuilder.addVertex(matrix, x1 + x2, y1, 0.0F).setUv(u1, v0).setColor(1.0F, 1.0F, 1.0F, alpha);
		bufferBuilder.addVertex(matrix, x1, y1, 0.0F).setUv(u0, v0).setColor(1.0F, 1.0F, 1.0F, alpha);
		MeshData bb = bufferBuilder.build();
		if(bb != null) {
			BufferUploader.drawWithShader(bb);
		}
	}
}
