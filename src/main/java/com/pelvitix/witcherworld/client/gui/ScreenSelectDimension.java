/*
 * Travel menu with three buttons: overworld on the left, Velen in the middle and Skellige on the
 * right. It reads the player's level and combat attachments when built, so it must be opened while
 * a client player exists. The Velen and overworld buttons send a teleport request only when the
 * combat attachment allows it, and every button closes the screen. Buttons are registered for
 * input only and are drawn in render, which also places them each frame and enables Skellige from
 * player level 200.
 */
package com.pelvitix.witcherworld.client.gui;

import com.pelvitix.witcherworld.common.attachments.InCombatAttachment;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.networking.TeleportToDimensionPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

public class ScreenSelectDimension extends Screen {

    public ScreenSelectDimension()
    {
        super(Component.empty());
        this.pl_lvl = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_LEVEL);
        this.inCombatAttachment = Minecraft.getInstance().player.getData(AttachmentsRegistry.IN_COMBAT);
    }
    LevelingAttachment pl_lvl;
    InCombatAttachment inCombatAttachment;

    public int edgeSpacingX;

    Button velenButton;
    Button skelligeButton;
    Button owButton;
    @Override
    protected void init() {

        if (this.pl_lvl == null)
        {
            onClose();
        }
        this.edgeSpacingX = (this.width - this.minecraft.screen.width) / 2;

        // Teleports to the dimension held in PayloadHandler.witcherDimension; a refused teleport
        // still closes the menu.
        this.velenButton = Button.builder(Component.translatable("witcherworld.ui.velen"), (button) -> {
            if (this.inCombatAttachment.canTeleport(Minecraft.getInstance().player))
            {
                PacketDistributor.sendToServer(new TeleportToDimensionPacket(PayloadHandler.witcherDimension.location()));
            }
            onClose();
        }).tooltip(Tooltip.create(Component.translatable("witcherworld.ui.velen.active"))).bounds(0,0,80,20).build();
        // addWidget gives the button input handling but does not draw it, so render draws it by
        // hand.
        this.addWidget(velenButton);


        // The tooltip is picked once here from the level at init, while the button's active state
        // is recomputed on every frame.
        String sktip = "witcherworld.ui.skellige.active";
        if (this.pl_lvl.getLevel() < 200)
        {
            sktip = "witcherworld.ui.skellige.inactive";
        }
        // Skellige only closes the screen and sends no packet.
        this.skelligeButton = Button.builder(Component.translatable("witcherworld.ui.skellige"), (button) ->
                onClose()).tooltip(Tooltip.create(Component.translatable(sktip))).bounds(0,0,80,20).build();
        this.addWidget(skelligeButton);

        this.owButton = Button.builder(Component.translatable("witcherworld.ui.overworld"), (button) -> {
            if (this.inCombatAttachment.canTeleport(Minecraft.getInstance().player))
            {
                PacketDistributor.sendToServer(new TeleportToDimensionPacket(ResourceLocation.parse("minecraft:overworld")));
            }
            onClose();
        }).tooltip(Tooltip.create(Component.translatable("witcherworld.ui.overworld.active"))).bounds(0,0,80,20).build();
        this.addWidget(owButton);
        super.init();
    }

    List<UsefulSlot> useSlot = new ArrayList<>();

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            // The stone texture is tinted to a quarter of its brightness, then the colour is reset
            // so the title and buttons draw at full colour.
            guiGraphics.setColor(0.25f, 0.25f, 0.25f, 1);
            this.renderMenuBackgroundTexture(guiGraphics, ResourceLocation.withDefaultNamespace("textures/block/stone.png"), 0, 0, 0.0F, 0.0F, this.width, this.height);
            guiGraphics.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // This is the left edge that centres an 80-wide button: a width of 400 gives 160, so
            // overworld sits at 60 and Skellige at 260, all 5 pixels below the middle.
            int middleX = this.width / 2 - 80 / 2;
            guiGraphics.drawString(this.font, Component.translatable("witcherworld.ui.travel"), this.width / 2 - this.font.width(Component.translatable("witcherworld.ui.travel").getString()) / 2, this.height / 2 - 50, 16777215);
            this.velenButton.setX(middleX);
            this.velenButton.setY(this.height / 2 + 5);
            this.velenButton.render(guiGraphics, mouseX, mouseY, partialTicks);

            this.skelligeButton.setX(middleX + 100);
            this.skelligeButton.setY(this.height / 2 + 5);
            // Below level 200 the button stays disabled, so its click handler cannot run.
            if(this.pl_lvl.getLevel() < 200)
            {
                this.skelligeButton.active = false;
            }
            else
            {
                this.skelligeButton.active = true;
            }
            this.skelligeButton.render(guiGraphics, mouseX, mouseY, partialTicks);

            this.owButton.setX(middleX - 100);
            this.owButton.setY(this.height / 2 + 5);
            this.owButton.render(guiGraphics, mouseX, mouseY, partialTicks);

    }
}
