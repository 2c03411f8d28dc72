/*
 * Draws a warning icon at the left edge of the screen for each worn armor piece whose damage has
 * reached a threshold, with the helmet, chest, legs and boots icons stacked downward 15 pixels
 * apart. Each render call reads the four equipment slots of the client player. It compares each
 * piece's damage value with BjornLibUtil.percentValue(70, max damage) and blits the matching
 * region of one 45x9 sprite sheet, with the pose pushed and blending on around all four checks.
 */
package com.pelvitix.witcherworld.client;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlayerDamagedArmorHUD implements LayeredDraw.Layer{
    /**
     * Fetched once when the class loads; render uses its player with no null check, so this layer
     * must only draw while a client player exists.
     */
    @OnlyIn(Dist.CLIENT)
    private static final Minecraft minecraft = Minecraft.getInstance();

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        ItemStack helmet = minecraft.player.getItemBySlot(EquipmentSlot.HEAD);
        ItemStack chest = minecraft.player.getItemBySlot(EquipmentSlot.CHEST);
        ItemStack legg = minecraft.player.getItemBySlot(EquipmentSlot.LEGS);
        ItemStack boots = minecraft.player.getItemBySlot(EquipmentSlot.FEET);
        PoseStack ms = guiGraphics.pose();
        ms.pushPose();
        RenderSystem.enableBlend();
        if(!helmet.isEmpty()) {
            // The threshold is truncated to int, and getDamageValue counts damage already taken,
            // so the icon shows once accumulated damage is at least the threshold.
            int helmetDamage = (int) BjornLibUtil.percentValue(70, helmet.getMaxDamage());
            if (helmetDamage <= helmet.getDamageValue()){
                // Scales the 9x9 region at u 0 up to 15x15 at (3, 93); chest, legs and boots read
                // u 9, 18 and 27 and sit at y 108, 123 and 138.
                guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/armor_hud.png"),3,93,15,15,0,0,9,9,45,9);
            }
        }
        if(!chest.isEmpty()) {
            int chestDamage = (int) BjornLibUtil.percentValue(70, chest.getMaxDamage());
            if (chestDamage <= chest.getDamageValue()){
                guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/armor_hud.png"),3,108,15,15,9,0,9,9,45,9);
            }
        }
        if(!legg.isEmpty()) {
            int leggDamage = (int) BjornLibUtil.percentValue(70, legg.getMaxDamage());
            if (leggDamage <= legg.getDamageValue()){
                guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/armor_hud.png"),3,123,15,15,18,0,9,9,45,9);
            }
        }
        if(!boots.isEmpty()) {
            int bootsDamage = (int) BjornLibUtil.percentValue(70, boots.getMaxDamage());
            if (bootsDamage <= boots.getDamageValue()){
                // Boots read a wider 11x9 region, stretch it to 17x15 and start at x 2 instead of
                // 3.
                guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/armor_hud.png"),2,138,17,15,27,0,11,9,45,9);
            }
        }
        RenderSystem.disableBlend();
        ms.popPose();
    }
}
