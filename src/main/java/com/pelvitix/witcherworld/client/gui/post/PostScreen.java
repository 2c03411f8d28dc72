/*
 * Presents the player's saved posts as teleport destinations, split into two lists: one for the
 * overworld and one for the dimension held in PayloadHandler.witcherDimension. Both lists occupy
 * the same rectangle, and the shared public field index picks which one is live. The two buttons
 * only change index; each PostsList compares index with its own id before drawing or taking clicks
 * and scrolls. render also hands focus to the live list every frame, and mouseScrolled forwards to
 * it.
 */
package com.pelvitix.witcherworld.client.gui.post;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PostScreen extends Screen {
    public int edgeSpacingX;
    public List<PostsList> posts = new ArrayList<>();
    private Button ow, velen;
    int imageWidth, imageHeight;

    public PostScreen() {
        super(Component.empty());
        this.imageWidth = 157;
        this.imageHeight = 234;
    }

    @Override
    protected void init() {
        this.edgeSpacingX = (this.width - this.minecraft.screen.width) / 2;

        // init runs again when the screen is rebuilt, for example on resize; clearing prevents
        // lists from the previous layout from staying in posts and being drawn twice.
        posts.clear();

        // The id 0 here must match the value the overworld button stores in index.
        PostsList plistOW = new PostsList(this, 120, 188, minecraft, 0, "minecraft:overworld");
        // Both lists use the same position and size (120 by 188 at width/2 - 61, 90), relying on
        // index to show only one.
        plistOW.setPosition(width / 2 - 61, 90);
        posts.add(plistOW);
        addWidget(plistOW);

        PostsList plistVelen = new PostsList(this, 120, 188, minecraft, 1, PayloadHandler.witcherDimension.location().toString());
        plistVelen.setPosition(width / 2 - 61, 90);
        posts.add(plistVelen);
        addWidget(plistVelen);

        // Each button only sets index; no list is rebuilt, so switching tabs keeps each list's
        // scroll position.
        ow = addWidget(Button.builder(Component.translatable("witcherworld.ui.overworld"), b -> index = 0).bounds(width / 2 - 170, height / 4 - 30, 90, 20).build());
        addWidget(ow);

        velen = addWidget(Button.builder(Component.translatable("witcherworld.ui.velen"), b -> index = 1).bounds(width / 2 - 170, height / 4 - 10, 90, 20).build());
        addWidget(velen);

        super.init();
    }

    /**
     * Not reset in init, so the chosen tab survives a rebuild of the screen.
     */
    public int index = 0;

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;
        // Drawn at a fixed y of 15 rather than centred vertically, so it lines up with the lists
        // placed at y 90.
        guiGraphics.blit(TEXTURE, edgeSpacingX, 15, 0, 0, imageWidth, imageHeight);

        posts.forEach(c -> {
            c.render(guiGraphics, mouseX, mouseY, partialTicks);

            // Focus follows index on each frame, so keyboard input reaches the visible list even
            // right after a tab button was pressed.
            if(index == c.id) {
                setFocused(c);
            }
        });

        ow.render(guiGraphics, mouseX, mouseY, partialTicks);
        velen.render(guiGraphics, mouseX, mouseY, partialTicks);
    }


    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Only the list whose id equals index gets the scroll; if none matches, the default
        // handling runs.
        for(int i = 0; i < posts.size(); i++) {
            if(index == posts.get(i).id) {
                return posts.get(i).mouseScrolled(mouseX, mouseY, scrollX, scrollY);
            }
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/post_gui.png");
}
