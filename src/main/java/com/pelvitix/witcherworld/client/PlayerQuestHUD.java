package com.pelvitix.witcherworld.client;

import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.FastColor;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class PlayerQuestHUD implements LayeredDraw.Layer{
    @OnlyIn(Dist.CLIENT)
    private static final Minecraft minecraft = Minecraft.getInstance();

    public static int hudX = 3;
    public static int targetX = 3;
    public static boolean movingOut = false;
    /**
     * Pixels hudX moves per render call, so the slide speed depends on frame rate.
     */
    private int speed = 2;
    /**
     * Widest step width from the previous frame; the title is wrapped to this minus 5 before the
     * steps are measured again, so the wrapping lags one frame behind.
     */
    public static int hudWidth = 0;




    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        PoseStack ms = guiGraphics.pose();
        Quest quest = minecraft.player.getData(AttachmentsRegistry.ACTIVE_QUEST);

        // Without a quest, or with the EMPTY quest id, nothing is drawn and the slide does not
        // advance.
        if (quest == null || quest.id.equals(QuestRegistry.EMPTY)) return;

        //smoothing movement
        if (hudX != targetX) {
            // min and max stop at the target without overshooting: going from 3 toward -4, hudX
            // takes the values 1, -1, -3, -4.
            if (hudX < targetX) hudX = Math.min(hudX + speed, targetX);
            else hudX = Math.max(hudX - speed, targetX);
        } else {
            // Fully off-screen? Stop rendering
            if (movingOut && hudX == targetX) return;
        }

        int width = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int height = Minecraft.getInstance().getWindow().getGuiScaledHeight();

        ms.pushPose();
        if (quest != null) {
            List<FormattedCharSequence> cachedComponents = minecraft.font.split(quest.getName().copy().withStyle(ChatFormatting.UNDERLINE), hudWidth - 5);

            List<QuestStep> steps = quest.getNextPendingSteps(minecraft.player);
            if (!steps.isEmpty()){

                if(minecraft.player.level().isClientSide) {

                }

                // Reset so the width is rebuilt from this frame's steps. The first step sits below
                // the title plus one blank line, so with a one-line title it is at y 100.
                hudWidth = 0;
                int i = 0;
                for (QuestStep step : steps) {
                    int wsize = step.renderStep(guiGraphics, hudX + 2, 80 + (cachedComponents.size() + 1) * 10 + i * 10, 16777215, true);
                    if (wsize > hudWidth) hudWidth = wsize;
                    i++;
                }


                // Title lines start at y 80, and each one also increments i, so i counts steps
                // plus title lines for the background height.
                for (int u = 0; u< cachedComponents.size(); u++){
                    guiGraphics.drawString(minecraft.font, cachedComponents.get(u), hudX + 2, 80 + u * 10, FastColor.ARGB32.color(255, 255, 255, 255), true);
                    i++; // for the background
                }

                ms.pushPose();
                // The background starts 2 pixels above the text at y 78 and is hudWidth + 3 wide
                // and i * 11 + 8 tall; two steps and a one-line title give 3 * 11 + 8 = 41 pixels.
                renderBG(guiGraphics,hudX,78,0,hudWidth + 3 , i * 11 + 8,FastColor.ARGB32.color(120,66,66,66));
                ms.popPose();


            }

        }
        ms.popPose();
    }

    /**
     * Turns position and size into corner coordinates for render.
     */
    static void renderBG(GuiGraphics guiGraphics,float x, float y, float z, float width, float height, int color) {
        render(guiGraphics,x, x + width, y, y + height, z, color);
    }
    /**
     * Emits one quad in the given ARGB colour through the position-colour shader, using the
     * current pose matrix; requireNonNull makes a missing mesh throw here.
     */
    static void render(GuiGraphics guiGraphics, float x1, float x2, float y1, float y2, float z, int color){
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        RenderSystem.enableBlend();
        Matrix4f matrix4f = guiGraphics.pose().last().pose();
        BufferBuilder bufferbuilder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        bufferbuilder.addVertex(matrix4f, x1, y1, z).setColor(color);
        bufferbuilder.addVertex(matrix4f, x1, y2, z).setColor(color);
        bufferbuilder.addVertex(matrix4f, x2, y2, z).setColor(color);
        bufferbuilder.addVertex(matrix4f, x2, y1, z).setColor(color);
        BufferUploader.drawWithShader(Objects.requireNonNull(bufferbuilder.build()));
        RenderSystem.disableBlend();
    }


}
