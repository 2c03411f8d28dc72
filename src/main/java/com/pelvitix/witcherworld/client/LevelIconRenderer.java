/*
 * Draws a level badge with the level number beside the name tag of a non-player entity within 30
 * blocks. The level comes from IEntityLeveling, or 0 otherwise. The badge is emitted as a
 * translucent textured quad. The number goes through the font batch, coloured by how far it is
 * from the local player's level. The caller's pose stack must already be placed at the entity.
 */
package com.pelvitix.witcherworld.client;

import com.pelvitix.witcherworld.core.IEntityLeveling;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityAttachment;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

public class LevelIconRenderer
{
    private static final ResourceLocation LEVEL_ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/level_bg.png");

    @OnlyIn(Dist.CLIENT)
    public static void renderIconAboveEntity(Entity entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight)
    {
        // Players never get a badge.
        if (entity instanceof Player)
        {
            return;
        }

        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();

        double squareDistance = dispatcher.distanceToSqr(entity);

        // Compared against squared distance, so 30 blocks means 900, and no square root is needed.
        double maxDistance = 30.0;
        if (squareDistance > maxDistance * maxDistance)
        {
            return;
        }

        // Half a block above the bounding box top.
        float entityHeight = entity.getBbHeight() + 0.5F;

        int level = 0;
        if (entity instanceof IEntityLeveling entityLeveling)
        {
            level = entityLeveling.getEntityLevel();
        }

        Component levelComponent = Component.literal(String.valueOf(level));
        Font font = Minecraft.getInstance().font;

        Component entityName = entity.getDisplayName();
        float nametagWidth = font.width(entityName);
        int iconWidth = 18;
        int iconHeight = 18;
        int spacing = 3;
        // Puts the badge beside the name tag: a 40-pixel-wide name gives 20 + 3 = 23 pixels from
        // the centre.
        int xIconOffset = (int) (nametagWidth / 2 + spacing);
        int iconTopOffset = -iconHeight / 2;
        // With a 9-pixel line height: -9 - 4 + 8 = -5.
        int yIconOffset = iconTopOffset - font.lineHeight / 2 + 8;

        float levelTextWidth = font.width(levelComponent);
        int xLevelOffset = xIconOffset - (int) (levelTextWidth / 2) + iconWidth / 2;
        // Centres the text vertically in the badge: -5 + (18 - 9)/2 + 1 = 0.
        int yLevelOffset = yIconOffset + (iconHeight - font.lineHeight) / 2 + 1;

        poseStack.pushPose();
        poseStack.translate(0.0, entityHeight, 0.0);
        poseStack.mulPose(dispatcher.cameraOrientation());
        // The X scale is negative here but positive in the text pass. The badge spans xIconOffset
        // to xIconOffset+18 mirrored, and the text is centred at -(xIconOffset+9), so both land on
        // the same side, with the number centred on the badge.
        poseStack.scale(-0.025F, -0.025F, 0.025F);

        renderIcon(poseStack, bufferSource, xIconOffset, yIconOffset, iconWidth, iconHeight, packedLight, 1f);

        poseStack.popPose();

        // The text is drawn only when the entity has a name-tag attachment point. The point's
        // coordinates are not used; the height comes from entityHeight.
        Vec3 vec3 = entity.getAttachments().getNullable(EntityAttachment.NAME_TAG, 0, entity.getViewYRot(0.0F));
        if (vec3 != null)
        {
            poseStack.pushPose();
            poseStack.translate(0.0, entityHeight, 0.0);
            poseStack.mulPose(dispatcher.cameraOrientation());
            poseStack.scale(0.025F, -0.025F, 0.025F);
            // A small depth nudge keeps the text off the badge's plane so the two surfaces don't
            // flicker against each other.
            poseStack.translate(0.0, 0.0, 0.001);
            Matrix4f matrix4f = poseStack.last().pose();
            float backgroundOpacity = Minecraft.getInstance().options.getBackgroundOpacity(0.25F);
            int backgroundColor = (int) (backgroundOpacity * 255.0F) << 24;
            // Entities that are not discrete (crouching) get the see-through treatment, so their
            // level shows through walls.
            boolean seeThrough = !entity.isDiscrete();

            Player player = Minecraft.getInstance().player;
            int playerLevel = player.getData(AttachmentsRegistry.PLAYER_LEVEL).getLevel();

            int color;

            // Within 15 levels the number is white. An entity more than 15 levels above the player
            // is red, and more than 15 below is green. For example, player 10 against mob 30 gives
            // red.
            if (Math.abs(playerLevel - level) <= 15)
            {
                color = 0xFFFFFF;
            }
            else if (level > playerLevel + 15)
            {
                color = 0xA60000;
            }
            else if (level < playerLevel - 15)
            {
                color = 0x0EA600;
            }
            else
            {
                color = 0xFFFFFF;
            }

            // The faint pass, alpha 0x20, shows through blocks when seeThrough is set. The
            // full-alpha normal pass is then drawn over it where the text is visible.
            int firstPass = 0x20000000 | color;
            int secondPass = 0xFF000000 | color;

            font.drawInBatch(
                    levelComponent,
                    (-xIconOffset - iconWidth / 2 - (levelTextWidth / 2)),
                    yLevelOffset,
                    firstPass,
                    false,
                    matrix4f,
                    bufferSource,
                    seeThrough ? Font.DisplayMode.SEE_THROUGH : Font.DisplayMode.NORMAL,
                    0,
                    packedLight
            );

            if (seeThrough)
            {
                font.drawInBatch(
                        levelComponent,
                        (-xIconOffset - iconWidth / 2 - (levelTextWidth / 2)),
                        yLevelOffset,
                        secondPass,
                        false,
                        matrix4f,
                        bufferSource,
                        Font.DisplayMode.NORMAL,
                        0,
                        packedLight
                );
            }

            poseStack.popPose();
        }
    }

    /**
     * Emits one quad into the translucent entity buffer with the full texture, white tint with the
     * given alpha, the caller's light, no overlay and a +Z normal. The corners go bottom-left,
     * bottom-right, top-right, top-left in pose space.
     */
    private static void renderIcon(PoseStack poseStack, MultiBufferSource bufferSource, int x, int y, int width, int height, int packedLight, float alpha)
    {
        RenderType renderType = RenderType.entityTranslucent(LEVEL_ICON_TEXTURE);
        VertexConsumer vertexConsumer = bufferSource.getBuffer(renderType);
        PoseStack.Pose lastPose = poseStack.last();
        org.joml.Matrix4f poseMatrix = lastPose.pose();

        vertexConsumer.addVertex(poseMatrix, x, y + height, 0).setUv(0, 1).setColor(1f, 1f, 1f, alpha).setLight(packedLight).setOverlay(OverlayTexture.NO_OVERLAY).setNormal(lastPose, 0, 0, 1);
        vertexConsumer.addVertex(poseMatrix, x + width, y + height, 0).setUv(1, 1).setColor(1f, 1f, 1f, alpha).setLight(packedLight).setOverlay(OverlayTexture.NO_OVERLAY).setNormal(lastPose, 0, 0, 1);
        vertexConsumer.addVertex(poseMatrix, x + width, y, 0).setUv(1, 0).setColor(1f, 1f, 1f, alpha).setLight(packedLight).setOverlay(OverlayTexture.NO_OVERLAY).setNormal(lastPose, 0, 0, 1);
        vertexConsumer.addVertex(poseMatrix, x, y, 0).setUv(0, 0).setColor(1f, 1f, 1f, alpha).setLight(packedLight).setOverlay(OverlayTexture.NO_OVERLAY).setNormal(lastPose, 0, 0, 1);
    }
}
