/*
 * Draws a horizontal health bar, 80 by 10 pixels, left of screen centre near the bottom, with a
 * numeric readout on it and an armor badge above it. render stacks several bars at the same spot:
 * a dark background, an absorption bar, then the health fill. The fill's colour pair depends on
 * poison, wither, full freezing, Witcher toxicity or the default case. drawCustomBar turns a
 * percentage into a two-tone fill by calling drawRect twice, and drawRect emits one coloured quad
 * through the position-colour shader.
 */
package com.pelvitix.witcherworld.client;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.ClientConfig;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlayerHealthArmorHUD implements LayeredDraw.Layer{
    @OnlyIn(Dist.CLIENT)
    private static final Minecraft minecraft = Minecraft.getInstance();

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        // The config switch and the spectator or creative check both return before anything is
        // drawn, so those players see no bar, text or armor badge.
        if (!ClientConfig.playerHealthArmorHudEnabled.get()) return;
        if (minecraft.player.isSpectator() || minecraft.player.isCreative()) return;
        LevelingAttachment level = minecraft.player.getData(AttachmentsRegistry.PLAYER_LEVEL.get());
        PoseStack ms = guiGraphics.pose();

        //Bar
        int health = Mth.ceil(minecraft.player.getHealth());
        // Health, absorption and max health are rounded up, so 19.2 health counts as 20 in both
        // the bar and the text.
        int absorption = Mth.ceil(minecraft.player.getAbsorptionAmount());
        int healthMax = Mth.ceil(minecraft.player.getMaxHealth());

        int width = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int height = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        // With a scaled width of 427 pixels the bar starts at x 123, and it sits 40 pixels above
        // the bottom edge.
        int posX = width / 2 - 90; //Posicion en X de la health bar
        int posY = height - 40; //Posicion en Y de la health bar
        // drawCustomBar clamps max health times 100 to 100, so this background fills all 80 pixels
        // whenever max health is at least 1; both halves share one colour.
        drawCustomBar(ms,posX,posY,80,10,healthMax * 100.0,2631720,2631720);
        // Drawn before the health fill, so the fill covers its left part and only the absorption
        // share stays visible; an absorption of exactly 1 is not drawn. With health 10, absorption
        // 4 and max 20 this is 14/24, about 58.3 percent, so round(0.583 * 80) = 47 pixels.
        if (absorption > 1)
            drawCustomBar(ms,posX,posY,80,10,((double) health + absorption) / ((double) healthMax + absorption) * 100,13938487,13935104);
        // Only the first matching state picks the fill colour: poison, then wither, then full
        // freezing, then Witcher toxicity. Every branch divides health by max plus absorption, so
        // health 10, max 20 and absorption 4 fill 10/24 of 80, rounded to 33 pixels.
        if (minecraft.player.hasEffect(MobEffects.POISON))
            drawCustomBar(ms,posX,posY,80,10,(double) health / ((double) healthMax + absorption) * 100,9144082,6837000);
        else if (minecraft.player.hasEffect(MobEffects.WITHER))
            drawCustomBar(ms,posX,posY,80,10,(double) health / ((double) healthMax + absorption) * 100,2829099,2105376);
        else if (minecraft.player.isFullyFrozen())
            drawCustomBar(ms,posX,posY,80,10,(double) health / ((double) healthMax + absorption) * 100,11073535,5028568);
        else  {

            PlayerClassAttachment playerClassAttachment = minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerClassAttachment != null && playerClassAttachment.getActiveClass() instanceof WitcherClass witcherClass){
                // Toxicity at or above percentValue(35, max toxicity) switches to the toxicity
                // colours; any other class, or no class, falls through to the default pair.
                if (witcherClass.getToxicity() >= BjornLibUtil.percentValue(35,witcherClass.getMaxToxicity())){
                    drawCustomBar(ms,posX,posY,80,10,(double) health / ((double) healthMax + absorption) * 100,10212352,8103936);
                } else {
                    drawCustomBar(ms,posX,posY,80,10,(double) health / ((double) healthMax + absorption) * 100,16716563,12260115);
                }
            } else {
                drawCustomBar(ms,posX,posY,80,10,(double) health / ((double) healthMax + absorption) * 100,16716563,12260115);
            }

        }
        // Absorption is added to the current value but not to the maximum, so health 20 with 4
        // absorption reads 24/20.
        String stringHealth = (health + absorption) + "/" + healthMax;
        guiGraphics.drawCenteredString(minecraft.font,stringHealth,posX + 42,posY + 1,-1);
        int armor = minecraft.player.getArmorValue();
        if (armor > 0) {
            ms.scale(1,1,1);
            // The first 12 pixels leave room for the 9-pixel icon and a gap, followed by the
            // number's width and 2 pixels of padding; a number 11 pixels wide gives a 25-pixel
            // badge.
            int armorWidth = 12 + minecraft.font.width(String.valueOf(armor)) + 2;
            // Alpha 0xA0 gives a translucent strip 9 pixels tall directly above the bar.
            drawRect(ms,posX,posY - 9, armorWidth,9,0xA0000000);
            guiGraphics.drawString(minecraft.font,String.valueOf(armor),posX + 12,posY - 8,-1);
            ResourceLocation armorIcon = ResourceLocation.withDefaultNamespace("hud/armor_full");
            guiGraphics.blitSprite(armorIcon, posX + 1,posY - 9, 9, 9);
        }
    }

    public static void drawRect(PoseStack ms, int posX, int posY, int width, int height, int color) {
        // Fully opaque white is never drawn, so that exact value cannot work as a bar colour.
        if (color == 0xFFFFFFFF) return;
        float a; // alpha
        // Values from 0 to 0xFFFFFF carry no alpha byte and are drawn opaque, which lets plain RGB
        // constants like the bar colours work. Any other value takes its alpha from the top byte,
        // so 0xA0000000 gives 160/255, about 0.63.
        if (color <= 16777215 && color >= 0) a = 1;
        else a =  (FastColor.ARGB32.alpha(color) & 0xFF) / 255f;
        float r = (FastColor.ARGB32.red(color) & 0xFF) / 255f; // red
        float g = (FastColor.ARGB32.green(color) & 0xFF) / 255f; // green
        float b = (FastColor.ARGB32.blue(color) & 0xFF) / 255f; // blue
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        // With depth testing off the quad draws over whatever is already on screen; afterwards
        // blending is turned off and depth testing on, whatever the earlier state was.
        RenderSystem.disableDepthTest();
        BufferBuilder bufferBuilder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        // a -> alpha
        bufferBuilder.addVertex(ms.last().pose(), posX, posY + height, 0).setColor(r, g, b, a); //BOTTOM LEFT
        bufferBuilder.addVertex(ms.last().pose(), posX + width, posY + height, 0).setColor(r, g, b, a); //BOTTOM RIGHT
        bufferBuilder.addVertex(ms.last().pose(), posX + width, posY, 0).setColor(r, g, b, a); //TOP RIGHT
        bufferBuilder.addVertex(ms.last().pose(), posX, posY, 0).setColor(r, g, b, a); //TOP LEFT
        BufferUploader.drawWithShader(bufferBuilder.build());
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    }

    /**
     * value is a percentage clamped to 0..100, and negative sizes become 0. The filled width is
     * round(value / 100 * width); the top half uses colorBarLight and the rest colorBarDark, so
     * height 9 splits into 4 light rows over 5 dark ones.
     */
    public static void drawCustomBar(PoseStack ms, int x, int y, int width, int height, double value, int colorBarLight, int colorBarDark) {
        if (value < 0) {
            value = 0;
        } else if (value > 100) {
            value = 100;
        }

        if (width < 0)
            width = 0;
        if (height < 0)
            height = 0;
        int percentFilled = (int)Math.round(value / 100 * width);
        int halfedFilledHeight = height/2;

        drawRect(ms,x,y,percentFilled,halfedFilledHeight,colorBarLight);
        drawRect(ms,x,y + halfedFilledHeight,percentFilled,height - halfedFilledHeight,colorBarDark);

    }
}
