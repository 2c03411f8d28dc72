/*
 * Draws the player's level panel: a framed portrait of the player's face, a level label, an XP
 * line, an icon when levelling up is blocked, and an XP pouch icon with a caption. All values come
 * from the LevelingAttachment on the client player. Each position is read from ClientConfig and
 * passed, with the element's size, through WitcherUtil's screen-limit helpers. Text colour and
 * shadow follow canLevelUp(false, player), and the XP line and pouch are hidden once the level
 * reaches CommonConfig.MaxLevel.
 */
package com.pelvitix.witcherworld.client;

import com.pelvitix.witcherworld.ClientConfig;
import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlayerLevelHUD implements LayeredDraw.Layer{


    @OnlyIn(Dist.CLIENT)
    private static final Minecraft minecraft = Minecraft.getInstance();

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        LevelingAttachment level = minecraft.player.getData(AttachmentsRegistry.PLAYER_LEVEL.get());
        // Returning before pushPose keeps the pose stack balanced when the attachment is missing.
        if (level == null) return;
        PoseStack poseStack = guiGraphics.pose();
        poseStack.pushPose();

        // Scales the 14x14 frame region of the 100x100 sheet up to 32x32.
        guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/player_level_ui.png"),WitcherUtil.getScreenWidthLimit(ClientConfig.playerLevelIconX.get(),32),WitcherUtil.getScreenHeightLimit(ClientConfig.playerLevelIconY.get(),32),32,32,0,0,14,14,100,100);
        // Takes the 8x8 face region at (8, 8) of the 64x64 skin and scales it to 18x18; the offset
        // of 7 centres it in the 32-pixel frame, since (32 - 18) / 2 = 7.
        guiGraphics.blit(minecraft.player.getSkin().texture(),WitcherUtil.getScreenWidthLimit(ClientConfig.playerLevelIconX.get(),32) + 7,WitcherUtil.getScreenHeightLimit(ClientConfig.playerLevelIconY.get(),32) + 7,18,18,8,8,8,8,64,64);


        // The label's width is measured so the limit helper knows its size. When canLevelUp
        // returns true the text is white with a shadow; otherwise it uses the other colour and no
        // shadow.
        guiGraphics.drawString(minecraft.font, Component.literal("Lvl: " + level.getLevel()).getVisualOrderText(),(float) WitcherUtil.getScreenWidthLimit(ClientConfig.playerLevelX.get(),minecraft.font.width(Component.literal("Lvl: " + level.getLevel()))), (float) WitcherUtil.getScreenHeightLimit(ClientConfig.playerLevelY.get(),8), level.canLevelUp(false, minecraft.player) ? 16777215 : 10551296 , level.canLevelUp(false, minecraft.player));

        if (level.getLevel() < CommonConfig.MaxLevel.get()){
            guiGraphics.drawString(minecraft.font, Component.literal("Xp: " + level.getXp() + " / " + level.getXpToLvlUp()).getVisualOrderText(),(float) WitcherUtil.getScreenWidthLimit(ClientConfig.playerXpX.get(),minecraft.font.width(Component.literal("Xp: " + level.getXp() + " / " + level.getXpToLvlUp()))), (float) WitcherUtil.getScreenHeightLimit(ClientConfig.playerXpY.get(),8), level.canLevelUp(false, minecraft.player) ? 16777215 : 10551296, level.canLevelUp(false, minecraft.player));
        }

        // Drawn 40 pixels right of and 15 above the configured XP position, stretching the 14x13
        // region at v 31 to 15x12.
        if (!level.canLevelUp(false,minecraft.player)){
            guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/player_level_ui.png"),WitcherUtil.getScreenWidthLimit(ClientConfig.playerXpX.get() + 40,32),WitcherUtil.getScreenHeightLimit(ClientConfig.playerXpY.get() - 15,32),15,12,0,31,14,13,100,100);
        }

        if (level.getLevel() < CommonConfig.MaxLevel.get()){
            // The pouch icon squeezes the 14x16 region at v 14 into 14x14.
            guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/player_level_ui.png"),WitcherUtil.getScreenWidthLimit(ClientConfig.playerXpPouchX.get(),32),WitcherUtil.getScreenHeightLimit(ClientConfig.playerXpPouchY.get(),32),14,14,0,14,14,16,100,100);
            // Crouching swaps the caption for the pouch amount. Subtracting half the text width
            // and adding 7, half the icon width, centres either caption under the icon, 17 pixels
            // below its configured top.
            if (minecraft.player.isCrouching())
                guiGraphics.drawString(minecraft.font, Component.literal(String.valueOf(level.getXpPouch())).getVisualOrderText(),(float) WitcherUtil.getScreenWidthLimit(ClientConfig.playerXpPouchX.get() - minecraft.font.width(Component.literal(String.valueOf(level.getXpPouch()))) / 2 + 7,minecraft.font.width(Component.literal(String.valueOf(level.getXpPouch())))), (float) WitcherUtil.getScreenHeightLimit(ClientConfig.playerXpPouchY.get() + 17,8), FastColor.ARGB32.color(255, 255, 255, 255), true);
            else guiGraphics.drawString(minecraft.font, Component.literal("Xp Pouch").getVisualOrderText(),(float) WitcherUtil.getScreenWidthLimit(ClientConfig.playerXpPouchX.get() - minecraft.font.width(Component.literal("Xp Pouch")) / 2 + 7,minecraft.font.width(Component.literal("Xp Pouch"))), (float) WitcherUtil.getScreenHeightLimit(ClientConfig.playerXpPouchY.get() + 17,8), 16777215, true);
        }

        poseStack.popPose();
    }

}
