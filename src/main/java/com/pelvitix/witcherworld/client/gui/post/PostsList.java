/*
 * Builds a scrolling list of the player's known posts in one dimension, each row a button that
 * asks the server to teleport the player there and then closes the owning PostScreen. Rows are
 * created once in the constructor from the player's post attachment, filtered by the dimension's
 * string form. The list reads its parent's index field and only draws, takes clicks or scrolls
 * while index equals its own id, which lets two lists share one area. The scrollbar is pushed off
 * screen, so scrolling works only through the mouse wheel.
 */
package com.pelvitix.witcherworld.client.gui.post;

import com.pelvitix.witcherworld.common.attachments.PostDataAttachment;
import com.pelvitix.witcherworld.common.blocks.entity.post.PostBlockEntity;
import com.pelvitix.witcherworld.core.networking.PostTeleportPlayerPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

public class PostsList extends ContainerObjectSelectionList<PostsList.Entry> {
    final PostScreen postScreen;
    int maxNameWidth;
    public int id = 0;

    public PostsList(PostScreen screen, int width, int height, Minecraft minecraft, int index, String dim) {
        // The fourth argument is the initial top edge (158 for a height of 188), which PostScreen
        // then replaces with setPosition; each row is 20 pixels high.
        super(minecraft, width, height, height - 30, 20);

        this.id = index;
        this.postScreen = screen;
        this.setRenderHeader(false, 0);

        List<PostBlockEntity.PostData> posts = new ArrayList<>();

        PostDataAttachment postDataAttachment = minecraft.player.getData(AttachmentsRegistry.POST_DATA);

        if(postDataAttachment != null) {
            // A post is kept only when its dimension's toString equals dim exactly; posts
            // elsewhere are left out, and the attachment's order is kept.
            postDataAttachment.getPosts().stream().filter(o -> o.getDimension().toString().equals(dim)).forEach(posts::add);
        }

        // With no attachment or no matching post the list is simply empty.
        posts.forEach(i -> addEntry(new ItemEntry(i)));
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if(postScreen.index == id) {
            super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if(postScreen.index == id) {
            // Returning false while inactive leaves the click unconsumed, so it can still reach
            // the live list that overlaps this one.
            return super.mouseClicked(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if(postScreen.index == id) {
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }
        return false;
    }

    // Places the scrollbar far off screen so it is never visible
    protected int getScrollbarPosition() {
        return 99940;
    }

    @OnlyIn(Dist.CLIENT)
    public static abstract class Entry extends ContainerObjectSelectionList.Entry<PostsList.Entry> { }

    @OnlyIn(Dist.CLIENT)
    public class ItemEntry extends PostsList.Entry {
        /**
         * Name and position are copied when the row is built, so a rename made later shows only
         * after the screen is built again.
         */
        final String name; final BlockPos pos;
        private final Button entryButton;

        public ItemEntry(PostBlockEntity.PostData dat) {
            this.name = dat.getName();
            this.pos = dat.getLocation();
            // The tooltip shows the block coordinates; a click sends the post's position and
            // dimension to the server and closes the whole screen, not just the list.
            this.entryButton = Button.builder(Component.literal(this.name), b -> {
                PacketDistributor.sendToServer(new PostTeleportPlayerPacket(pos, dat.getDimension()));
                PostsList.this.postScreen.onClose();
            }).bounds(0, 0, 116, 20).tooltip(Tooltip.create(Component.literal("X: " + pos.getX() + " Y: " + pos.getY() + " Z: " + pos.getZ()))).build();
        }

        public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            // The row's left argument is ignored: the 116-wide button is placed from the screen
            // centre, which keeps it inside the 120-wide list at width/2 - 61.
            this.entryButton.setX(PostsList.this.postScreen.width / 2 - 59);
            this.entryButton.setY(top + height - 18);
            this.entryButton.render(guiGraphics, mouseX, mouseY, partialTick);
        }

        public boolean changeFocus(boolean focused) {
            return false;
        }

        public List<? extends GuiEventListener> children() {
            // Exposing only the button makes clicks on a row land on that button.
            return ImmutableList.of(this.entryButton);
        }

        public List<? extends NarratableEntry> narratables() {
            // Narration reads the post name as the title of the hovered row.
            return ImmutableList.of(new NarratableEntry() {
                public NarratableEntry.NarrationPriority narrationPriority() {
                    return NarratableEntry.NarrationPriority.HOVERED;
                }

                public void updateNarration(NarrationElementOutput output) {
                    output.add(NarratedElementType.TITLE, ItemEntry.this.name);
                }
            });
        }
    }
}
