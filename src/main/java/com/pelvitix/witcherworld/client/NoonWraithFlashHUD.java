/*
 * HUD layer that plays a fading full-screen flash while flashTime is positive. Each render call
 * decrements it by one and draws with alpha flashTime/30. Because it counts frames rather than
 * ticks, setting it to 30 fades from 29/30 to nothing over 30 frames.
 */
package com.pelvitix.witcherworld.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class NoonWraithFlashHUD implements LayeredDraw.Layer
{
    @OnlyIn(Dist.CLIENT)
    private static final Minecraft minecraft = Minecraft.getInstance();

    /**
     * Counts down from whatever value is assigned to it; at zero or below the layer draws nothing.
     */
    public static int flashTime = 0;

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker)
    {
        if(flashTime <= 0) return;
        flashTime--;
        guiGraphics.pose().pushPose();
        RenderSystem.enableBlend();
        LevelEvent.renderOverlay(guiGraphics, TEXTURE, flashTime, true);
        RenderSystem.disableBlend();
        guiGraphics.pose().popPose();
    }

    private final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/overlay/noonwraith_flash.png");
}
