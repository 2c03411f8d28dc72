/*
 * Shows a small dialog for renaming the post block at a given position. init looks up that block
 * entity in the client level, fills a 40-character edit box with its current name and builds Done
 * and Cancel buttons. Done writes the edited name into both the block entity's post data and the
 * matching entry of the player's post attachment, sends each to the server as a sync packet and
 * closes the dialog. The widgets are registered with addWidget for input only, so render draws the
 * background texture and each widget itself.
 */
package com.pelvitix.witcherworld.client.gui.post;

import com.pelvitix.witcherworld.client.gui.UsefulSlot;
import com.pelvitix.witcherworld.common.attachments.PostDataAttachment;
import com.pelvitix.witcherworld.common.blocks.entity.post.PostBlockEntity;
import com.pelvitix.witcherworld.core.networking.BESyncPacket;
import com.pelvitix.witcherworld.core.networking.PlayerPostDataSyncPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

public class PostNameScreen extends Screen {
    int imageWidth, imageHeight;
    BlockPos postPosition;
    public int edgeSpacingX;
    private EditBox text;
    private Button confirm, cancel;

    public PostNameScreen(BlockPos pos) {
        super(Component.empty());
        this.imageWidth = 256;
        this.imageHeight = 35;
        this.postPosition = pos;
    }

    @Override
    protected void init() {
        this.edgeSpacingX = (this.width - this.minecraft.screen.width) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;

        // Null when no block entity is loaded at postPosition; that case leaves the box empty and
        // makes Done only close the screen.
        PostBlockEntity postBlockEntity = (PostBlockEntity) minecraft.player.level().getBlockEntity(postPosition);

        // Centres the 240-wide box horizontally; the y value is truncated, so for height 240
        // edgeSpacingY is (240-35)/2 = 102 and the box sits at 102 - 22.5 = 79.5, i.e. 79.
        text = new EditBox(font, width / 2 - 120, (int) (edgeSpacingY - 22.5), 240, 20, Component.translatable("advMode.command"));

        if (postBlockEntity != null && postBlockEntity.postData != null) {
            text.setValue(postBlockEntity.postData.getName());
        }

        text.setFGColor(8677440);
        text.setMaxLength(40);
        this.addWidget(text);

        // The block entity's name is set before getUpdateTag is called so the tag sent to the
        // server already carries the new name. The attachment entry is then found by the post's id
        // and the whole attachment is serialized and sent with the player's entity id. Done is
        // placed at width/2 - 125 and Cancel at width/2 + 36, both at height/4 + 56 and 90 wide.
        confirm = addWidget(Button.builder(CommonComponents.GUI_DONE, b -> {
            if(postBlockEntity != null && postBlockEntity.postData != null) {
                postBlockEntity.postData.setName(text.getValue());
                PacketDistributor.sendToServer(new BESyncPacket(postPosition, postBlockEntity.getUpdateTag(minecraft.player.registryAccess())));

                PostDataAttachment postData = minecraft.player.getData(AttachmentsRegistry.POST_DATA);
                if(postData != null) {
                    postData.getPost(postBlockEntity.postData.getId()).setName(text.getValue());
                    PacketDistributor.sendToServer(new PlayerPostDataSyncPacket(postData.serializeNBT(minecraft.player.registryAccess()), minecraft.player.getId()));
                }
            }
            // Runs whether or not anything was saved, so Done always closes the dialog.
            this.onClose();
        }).bounds(this.width / 2 - 4 - 121, this.height / 4 + 120 - 64, 90, 20).build());

        cancel = addWidget(Button.builder(CommonComponents.GUI_CANCEL, b -> this.onClose()).bounds(this.width / 2 - 4 + 40, this.height / 4 + 120 - 64, 90, 20).build());

        super.init();
    }

    List<UsefulSlot> useSlot = new ArrayList<>();

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        // Shadows the field of the same name; centres the 256-wide texture, e.g. width 427 gives
        // (427 - 256) / 2 = 85.
        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;
        // Drawn 30 pixels above the vertically centred position so the edit box, placed 22.5 above
        // that centre, falls inside the texture.
        guiGraphics.blit(TEXTURE, edgeSpacingX, edgeSpacingY - 30, 0, 0, imageWidth, imageHeight);

        // Needed because the widgets were added with addWidget rather than as renderables and
        // super.render is not called.
        text.render(guiGraphics, mouseX, mouseY, partialTicks);

        confirm.render(guiGraphics, mouseX, mouseY, partialTicks);

        cancel.render(guiGraphics, mouseX, mouseY, partialTicks);
    }


    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/post_name_gui.png");
}
