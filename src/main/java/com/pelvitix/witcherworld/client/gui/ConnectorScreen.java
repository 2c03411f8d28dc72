/*
 * Edits a connector block entity on the client. init reads the block entity at the given position
 * into a text field for the next piece, three offset fields and a rotation cycle button. Done
 * writes those values back into that same block entity and sends its saved custom data to the
 * server in a ConnectorSyncPacket. Cancel, or a position that holds no connector, closes the
 * screen without sending anything.
 */
package com.pelvitix.witcherworld.client.gui;

import com.pelvitix.witcherworld.common.blocks.entity.ConnectorBlockEntity;
import com.pelvitix.witcherworld.core.networking.ConnectorSyncPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Editor of a connector block: the next structure piece, its anchor offset and its rotation. Done
 * sends the edited block entity to the server, which then sizes the piece.
 */
public class ConnectorScreen extends Screen {
    private final BlockPos pos;
    private ConnectorBlockEntity connector;
    private EditBox nextPiece;
    private EditBox posX;
    private EditBox posY;
    private EditBox posZ;
    private Rotation rotation = Rotation.NONE;

    public ConnectorScreen(BlockPos pos) {
        super(Component.empty());
        this.pos = pos;
    }

    @Override
    protected void init() {
        // If the position no longer holds a connector, the screen closes before any widget is
        // built.
        if (!(this.minecraft.level.getBlockEntity(this.pos) instanceof ConnectorBlockEntity blockEntity)) {
            this.onClose();
            return;
        }
        this.connector = blockEntity;
        // Left edge of a 300-pixel column centred on the screen; with a width of 480 it is 90.
        int x = this.width / 2 - 150;

        this.nextPiece = this.addRenderableWidget(new EditBox(this.font, x, 40, 300, 20, Component.literal("NextPiece")));
        // Allows identifiers of up to 128 characters.
        this.nextPiece.setMaxLength(128);
        // A connector without a next piece shows an empty field.
        this.nextPiece.setValue(blockEntity.getNextPiece() == null ? "" : blockEntity.getNextPiece().toString());

        // The three boxes are 96 wide at offsets 0, 102 and 204, which leaves 6-pixel gaps and
        // ends at 300, the column width.
        this.posX = this.addRenderableWidget(new EditBox(this.font, x, 80, 96, 20, Component.literal("posX")));
        this.posX.setValue(String.valueOf(blockEntity.getOffset().getX()));
        this.posY = this.addRenderableWidget(new EditBox(this.font, x + 102, 80, 96, 20, Component.literal("posY")));
        this.posY.setValue(String.valueOf(blockEntity.getOffset().getY()));
        this.posZ = this.addRenderableWidget(new EditBox(this.font, x + 204, 80, 96, 20, Component.literal("posZ")));
        this.posZ.setValue(String.valueOf(blockEntity.getOffset().getZ()));

        this.rotation = blockEntity.getRotation();
        this.addRenderableWidget(Button.builder(Component.literal(this.rotation.name()), button -> {
            // Steps to the next Rotation in declaration order and wraps: from the last of the four
            // values, (3 + 1) % 4 gives index 0.
            this.rotation = Rotation.values()[(this.rotation.ordinal() + 1) % Rotation.values().length];
            button.setMessage(Component.literal(this.rotation.name()));
        }).bounds(x, 120, 150, 20).build());

        // Done and Cancel are 146 wide with an 8-pixel gap, together 300.
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.onDone()).bounds(x, 160, 146, 20).build());
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> this.onClose()).bounds(x + 154, 160, 146, 20).build());
    }

    private void onDone() {
        String piece = this.nextPiece.getValue().trim();
        // An empty field clears the next piece, and text that tryParse rejects also becomes null.
        this.connector.setNextPiece(piece.isEmpty() ? null : ResourceLocation.tryParse(piece));
        this.connector.setOffset(new BlockPos(parse(this.posX), parse(this.posY), parse(this.posZ)));
        this.connector.setRotation(this.rotation);
        // The client copy has already been changed when its custom data goes to the server.
        PacketDistributor.sendToServer(new ConnectorSyncPacket(this.pos, this.connector.saveCustomOnly(this.minecraft.level.registryAccess())));
        this.onClose();
    }

    /**
     * A field that is not a whole number counts as 0.
     */
    private static int parse(EditBox box) {
        try {
            // Surrounding spaces are trimmed, so " 12 " gives 12, while "1.5", an empty field or a
            // number beyond the int range gives 0.
            return Integer.parseInt(box.getValue().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        int x = this.width / 2 - 150;
        // Each label sits 10 pixels above the widget it names: 30, 70 and 110 against 40, 80 and
        // 120.
        guiGraphics.drawString(this.font, "Next piece", x, 30, 0xA0A0A0);
        guiGraphics.drawString(this.font, "Offset (x, y, z)", x, 70, 0xA0A0A0);
        guiGraphics.drawString(this.font, "Rotation", x, 110, 0xA0A0A0);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the editor is open.
        return false;
    }
}
