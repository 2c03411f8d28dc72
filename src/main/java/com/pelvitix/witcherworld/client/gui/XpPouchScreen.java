/*
 * Shows a centered panel reporting the XP held in the player's pouch, with a red armor warning and
 * an Extract Xp button. init builds the button, and render reads the PLAYER_LEVEL attachment each
 * frame to draw the pouch value and enable the button only while the pouch holds more than zero.
 * Pressing the button passes the attachment's getXp value to addXp, zeroes the pouch and sends the
 * serialized attachment to the server in an UpdateEntityLevelPacket.
 */
package com.pelvitix.witcherworld.client.gui;

import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.core.networking.UpdateEntityLevelPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

public class XpPouchScreen extends Screen {
    public XpPouchScreen() {
        super(Component.empty());
    }

    /**
     * Nominal panel size used only for centering; the background itself is drawn at 300 by 150 and
     * shifted 24 left and 20 up from the centered corner.
     */
    int imageWidth = 256;
    int imageHeight = 122;

    Button xpPouch;

    @Override
    protected void init() {
        super.init();

        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;

        // The button is centered on the panel: x is the corner plus 128 minus half its 60 width,
        // so with a screen width of 480 the corner is 112 and the button starts at 210; y is the
        // corner plus 100.
        xpPouch = Button.builder((Component.literal("Extract Xp")), but -> {
            LevelingAttachment levelingAttachment = minecraft.player.getData(AttachmentsRegistry.PLAYER_LEVEL);

            if(levelingAttachment == null)
                return;

            levelingAttachment.addXp(levelingAttachment.getXp(), true,minecraft.player);
            // The pouch is zeroed locally before serializing, so the packet sent next carries the
            // emptied pouch together with the updated XP.
            levelingAttachment.setXpPouch(0f);
            PacketDistributor.sendToServer(new UpdateEntityLevelPacket(levelingAttachment.serializeNBT(this.minecraft.level.registryAccess())));

        }).pos(edgeSpacingX + imageWidth/2 - 30, edgeSpacingY - 20 + 120).size(60,16).build();

        this.addRenderableWidget(xpPouch);

    }

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/pouch_gui.png");

    /**
     * Layout is recomputed here from the current width and height rather than reused from init.
     */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // Calculate the top-left corner of the GUI
        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;

        // Render the background texture
        guiGraphics.blit(TEXTURE, edgeSpacingX - 24, edgeSpacingY - 20, 300, 150, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
        // Draws a 14 by 16 region at u 0, v 14 of the 100 by 100 level texture, scaled up to a 32
        // by 32 icon near the panel's top left.
        guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/player_level_ui.png"), edgeSpacingX - 24 + 35, edgeSpacingY - 20 + 18, 32, 32, 0.0F, 14.0F, 14,16,100,100);

        // Each label is centered by subtracting half its font width from the panel's horizontal
        // middle; colour 0x0 draws black text with no shadow.
        guiGraphics.drawString(this.font,"Xp Pouch",edgeSpacingX + imageWidth/2 - this.font.width("Xp Pouch")/2, edgeSpacingY - 20 + 18, 0x0,false);
        LevelingAttachment levelingAttachment = minecraft.player.getData(AttachmentsRegistry.PLAYER_LEVEL);

        // If the attachment is missing, the pouch text, the warning and the widgets are all
        // skipped for this frame.
        if(levelingAttachment == null)
            return;

        guiGraphics.drawString(this.font,"Xp stored in the pouch : " + levelingAttachment.getXpPouch(),edgeSpacingX + imageWidth/2 - this.font.width("Xp stored in the pouch : " + levelingAttachment.getXpPouch())/2, edgeSpacingY - 20 + 40, 0x0,false);
        guiGraphics.drawString(this.font,"Warning: your armor is below the recommended",edgeSpacingX + imageWidth/2 - this.font.width("Warning: your armor is below the recommended")/2, edgeSpacingY - 20 + 60, 0x9C1D00,false);
        guiGraphics.drawString(this.font,"level, extracting experience to level up may",edgeSpacingX + imageWidth/2 - this.font.width("level, extracting experience to level up may")/2, edgeSpacingY - 20 + 70, 0x9C1D00,false);
        guiGraphics.drawString(this.font,"cause enemies to kill you in one hit, consider",edgeSpacingX + imageWidth/2 - this.font.width("cause enemies to kill you in one hit, consider")/2, edgeSpacingY - 20 + 80, 0x9C1D00,false);
        guiGraphics.drawString(this.font,"upgrading your armor before",edgeSpacingX + imageWidth/2 - this.font.width("upgrading your armor before")/2, edgeSpacingY - 20 + 90, 0x9C1D00,false);

        // Button state is refreshed every frame, so it becomes clickable as soon as the pouch
        // value rises above zero and is disabled at zero or below.
        if(levelingAttachment.getXpPouch() <= 0)
            xpPouch.active = false;
         else
            xpPouch.active = true;

        // Widgets are drawn last so they sit on top of the background and text.
        for (Renderable renderable : this.renderables) {
            renderable.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }
}
