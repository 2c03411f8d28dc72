// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.systems.RenderSystem: only what WitcherWorld uses.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Every method has an empty body and changes no state, unlike the game's, which sets OpenGL blend,
 * depth, cull, texture and shader state.
 */
public class RenderSystem {
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void blendFuncSeparate(com.mojang.blaze3d.platform.GlStateManager.SourceFactor srcRgb, com.mojang.blaze3d.platform.GlStateManager.DestFactor dstRgb,
                                         com.mojang.blaze3d.platform.GlStateManager.SourceFactor srcAlpha, com.mojang.blaze3d.platform.GlStateManager.DestFactor dstAlpha) {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void depthMask(boolean mask) {}
    public static void enableCull() {}
    public static void disableCull() {}
    public static void clearColor(float r, float g, float b, float a) {}
    public static void activeTexture(int texture) {}
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void setShaderTexture(int unit, ResourceLocation texture) {}
    public static void setShaderTexture(int unit, int textureId) {}
    public static void setShaderColor(float r, float g, float b, float a) {}
}
