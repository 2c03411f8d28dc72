/*
 * HUD layer that draws the medallion of an active WitcherClass on a background tile. The screen
 * position comes from the client config through WitcherUtil limits. When any entity whose
 * MobTypesRegistry entry is tagged "monster" is within 28 blocks horizontally and 4 vertically,
 * the medallion swings by up to 15 degrees. An action-bar warning is also shown whenever the game
 * time is a multiple of 200.
 */
package com.pelvitix.witcherworld.client;

import com.pelvitix.witcherworld.ClientConfig;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MedallionHUD implements LayeredDraw.Layer
{
    @OnlyIn(Dist.CLIENT)
    private static final Minecraft minecraft = Minecraft.getInstance();

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker)
    {
        PoseStack ms = guiGraphics.pose();

        PlayerClassAttachment signs = minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if(signs == null)
        {
            return;
        }

        // Only a WitcherClass has a medallion slot; other classes and an empty slot draw nothing.
        if (signs.getActiveClass() instanceof WitcherClass witcherClass)
        {
            ItemStack medallion = witcherClass.getMedallionSlot();
            if(!medallion.isEmpty()) {
                int x = WitcherUtil.getScreenWidthLimit(ClientConfig.playerSpellsX.get(), 20);
                int y = WitcherUtil.getScreenHeightLimit(ClientConfig.playerSpellsY.get() + 40, 20);

                float vibration = 0;
                long gameTime = minecraft.level.getGameTime();


                // Entities whose type key is missing from AllTypes never count as monsters,
                // because containsKey is checked before get.
                List<Entity> nearbyMonsters = minecraft.level.getEntities(minecraft.player, minecraft.player.getBoundingBox().inflate(28, 4, 28), entity -> {
                    return MobTypesRegistry.AllTypes.containsKey(EntityType.getKey(entity.getType()).toString()) && MobTypesRegistry.AllTypes.get(EntityType.getKey(entity.getType()).toString()).getData().contains("monster");
                });

                if(!nearbyMonsters.isEmpty())
                {
                    // The angle depends only on game ticks, so it changes once per tick, swinging
                    // between -15 and +15 degrees.
                    vibration = (float)Math.sin(gameTime * 1.2f) * 15;
                    if(gameTime %200 == 0)
                    {
                        // Passing true sends the message to the action bar instead of chat.
                        minecraft.player.displayClientMessage(Component.literal("There Are Monsters Nearby").withStyle(ChatFormatting.RED), true);
                    }
                }


                RenderSystem.enableBlend();
                // Scales the whole 32×30 texture into a 20×20 frame, 2 pixels larger on each side
                // than the 16-pixel item.
                guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/bg.png"), x - 2, y - 2, 20, 20, 0.0F, 0.0F, 32, 30, 32, 30);
                ms.pushPose();
                // The translate, rotate, translate-back order pivots the rotation on the item's
                // centre at (8, 8).
                ms.translate(x + 8, y + 8, 0);
                ms.mulPose(Axis.ZP.rotationDegrees(vibration));
                ms.translate(-8.0f, -8.0f, 0);
                guiGraphics.renderFakeItem(medallion, 0, 0);
                ms.popPose();
                RenderSystem.disableBlend();
            }
        }
    }
}
