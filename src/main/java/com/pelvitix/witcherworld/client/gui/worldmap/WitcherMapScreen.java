/*
 * Client screen that draws a zoomable, draggable region of the world map image, with a path
 * overlay, the player marker, structure icons and tooltips. Right-clicking sends a teleport packet
 * for the point under the cursor. The fields zoom, viewCenterX and viewCenterY hold the view
 * state. Scroll and drag change them, clampViewToBounds keeps them inside the image, and render,
 * getMapToolTip and mouseClicked all turn them into the same UV window. render records the
 * structure under the cursor in hoveredStructure, and the next right-click reads it, so clicks act
 * on what was last drawn. A separate static routine stamps every structure icon onto a copy of the
 * map and writes it to a file.
 */
package com.pelvitix.witcherworld.client.gui.worldmap;

import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.client.gui.bestiary.LegacyImageButton;
import com.pelvitix.witcherworld.common.attachments.WitcherStructureFoundAttachment;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapBiomeRegistryPool;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapImageBiome;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapLoader;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapManager;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.WitcherDimensionStructureTracker;
import com.pelvitix.witcherworld.core.networking.OpenReputationScreenServerPacket;
import com.pelvitix.witcherworld.core.networking.TPPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.Point;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.neoforged.neoforge.network.PacketDistributor;

public class WitcherMapScreen extends Screen {
    /**
     * The visible fraction of the image on each axis is 1/zoom, so 1 shows the whole map and 4
     * shows a quarter of its width. mouseScrolled keeps it within [MIN_ZOOM, MAX_ZOOM].
     */
    private float zoom = 1.0f;
    /**
     * Map-pixel coordinates of the image point drawn at the centre of the map area. init sets them
     * to the image centre, scroll and drag move them, and clampViewToBounds limits them.
     */
    private float viewCenterX;
    private float viewCenterY;

    /**
     * Gap between the background's top-left corner and the map area. The map area is therefore 176
     * - 18 = 158 pixels wide and 166 - 16 = 150 pixels high.
     */
    private float mapInsetX = 9;
    private float mapInsetY = 8;
    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 18.0f;
    /**
     * Zoom is multiplied by 1 + deltaY * 0.25. One scroll notch up (deltaY 1) gives a factor of
     * 1.25, and one notch down gives 0.75.
     */
    private static final float ZOOM_SENSITIVITY = 0.25f;


    /**
     * Besides the frame, this sheet holds the sprites: the player marker at (0,168) and each
     * structure's icon column starting at its iconUV.
     */
    private static final ResourceLocation MAP_BACKGROUND_TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/witcher_map_ui.png");
    private static final int BACKGROUND_WIDTH = 176;
    private static final int BACKGROUND_HEIGHT = 166;
    /**
     * The sheet size is passed to blit so that UVs can be given in texture pixels.
     */
    private static final int TEXTURE_SHEET_WIDTH = 256;
    private static final int TEXTURE_SHEET_HEIGHT = 256;

    LegacyImageButton factions;

    public WitcherMapScreen() {
        super(Component.empty());
    }

    @Override
    protected void init() {
        super.init();
        // load must run before getNativeImage. If the image is still null, the view centre is left
        // as it was and render draws nothing past the frame setup.
        MapLoader.load();
        NativeImage img = MapLoader.getNativeImage();
        if (img != null) {
            viewCenterX = img.getWidth() / 2.0f;
            viewCenterY = img.getHeight() / 2.0f;
        }
        // Minecraft runs init again when the window is resized, so zoom and centre are reset then
        // as well.
        zoom = 1.0f;
        float uiX = (this.width - BACKGROUND_WIDTH) / 2.0f;
        float uiY = (this.height - BACKGROUND_HEIGHT) / 2.0f;
        // Placed 20 pixels left of the centred background and 2 below its top. Clicking it asks
        // the server to open the reputation screen.
        this.factions = new LegacyImageButton((int)uiX - 20,(int)uiY + 2 , 18,18 ,0,0 ,19 ,ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/bestiary_ui.png"),350 ,250,(b) -> PacketDistributor.sendToServer(new OpenReputationScreenServerPacket()));
        factions.setTooltip(Tooltip.create(Component.literal("Factions")));
        // addWidget registers the button only for input, not for drawing, which is why render
        // draws it by hand.
        this.addWidget(factions);
    }
    /**
     * Cleared at the start of every frame and set while structure icons are drawn. mouseClicked
     * reads it to decide between a structure teleport and a map-point teleport.
     */
    private WitcherDimensionStructureTracker.StructureData hoveredStructure = null;

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        List<Component> tooltipToShow = null;
        hoveredStructure = null;
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        NativeImage img = MapLoader.getNativeImage();
        ResourceLocation texture = MapLoader.getTexture();
        // When either map resource is missing, the method returns here, so the frame, the factions
        // button and everything after it are skipped.
        if (img == null || texture == null) return;
        float uiX = (this.width - BACKGROUND_WIDTH) / 2.0f;
        float uiY = (this.height - BACKGROUND_HEIGHT) / 2.0f;
        // The button is drawn before the map, so the map quads are drawn over anything they
        // overlap.
        this.factions.render(guiGraphics, mouseX, mouseY, partialTick);

        RenderSystem.setShaderTexture(0, MAP_BACKGROUND_TEXTURE);
        RenderSystem.enableBlend();
        guiGraphics.blit(MAP_BACKGROUND_TEXTURE, (int) uiX, (int) uiY, 0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT, TEXTURE_SHEET_WIDTH, TEXTURE_SHEET_HEIGHT);
        RenderSystem.disableBlend();


        float[] bounds = getMapAreaBounds();
        float mapAreaX = bounds[0];
        float mapAreaY = bounds[1];
        float mapAreaWidth = bounds[2];
        float mapAreaHeight = bounds[3];

        float viewportX = mapAreaX;
        float viewportY = mapAreaY;
        float viewportWidth = mapAreaWidth;
        float viewportHeight = mapAreaHeight;

        // UV window centred on the view centre. Example: image 1000 wide, viewCenterX 500, zoom 2
        // gives uvWidth 0.5, u0 0.25 and u1 0.75. Clamping keeps u0 at or above 0 and u1 at or
        // below 1.
        float uvWidth = 1.0f / zoom;
        float uvHeight = 1.0f / zoom;
        float uvCenterX = viewCenterX / img.getWidth();
        float uvCenterY = viewCenterY / img.getHeight();
        float u0 = uvCenterX - uvWidth / 2.0f;
        float v0 = uvCenterY - uvHeight / 2.0f;
        float u1 = u0 + uvWidth;
        float v1 = v0 + uvHeight;

        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        Tesselator tessellator = Tesselator.getInstance();
        // One textured quad fills the whole map area with the UV window. Vertices go bottom-left,
        // bottom-right, top-right, top-left, so v0 sits at the top edge.
        BufferBuilder buffer = tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);

        buffer.addVertex(viewportX, viewportY + viewportHeight, 0).setUv(u0, v1);
        buffer.addVertex(viewportX + viewportWidth, viewportY + viewportHeight, 0).setUv(u1, v1);
        buffer.addVertex(viewportX + viewportWidth, viewportY, 0).setUv(u1, v0);
        buffer.addVertex(viewportX, viewportY, 0).setUv(u0, v0);

        BufferUploader.drawWithShader(buffer.buildOrThrow());
        RenderSystem.disableBlend();

        // The path texture is drawn as a second quad with the same positions and UVs, so it lines
        // up over the base map.
        BufferBuilder buffer2 = tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        ResourceLocation PathsTexture = MapLoader.getPathsTexture();

        RenderSystem.setShaderTexture(0, PathsTexture);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        buffer2.addVertex(viewportX, viewportY + viewportHeight, 0).setUv(u0, v1);
        buffer2.addVertex(viewportX + viewportWidth, viewportY + viewportHeight, 0).setUv(u1, v1);
        buffer2.addVertex(viewportX + viewportWidth, viewportY, 0).setUv(u1, v0);
        buffer2.addVertex(viewportX, viewportY, 0).setUv(u0, v0);

        BufferUploader.drawWithShader(buffer2.buildOrThrow());

        RenderSystem.disableBlend();
        LocalPlayer player = Minecraft.getInstance().player;
        // Without a local player, there are no player or structure positions to draw, and no
        // tooltips either.
        if (player == null) return;


        // Block X and Z are truncated to int and turned into map pixels. Point.y carries the map's
        // vertical axis, which corresponds to world Z.
        Point playerMapPos = MapManager.worldToMapPixel((int)player.getX(), (int)player.getZ());
        float playerMapX = playerMapPos.x;
        float playerMapZ = playerMapPos.y;

        // Screen pixels per map pixel. Example: a 158-pixel-wide area, a 1000-pixel-wide image and
        // zoom 2 give 0.316.
        float scaleX = (viewportWidth * zoom) / img.getWidth();
        float scaleY = (viewportHeight * zoom) / img.getHeight();

        float deltaMapX = playerMapX - viewCenterX;
        float deltaMapY = playerMapZ - viewCenterY;

        float viewportCenterX = viewportX + viewportWidth / 2.0f;
        float viewportCenterY = viewportY + viewportHeight / 2.0f;

        // The offset from the view centre in map pixels, scaled into screen pixels around the
        // viewport centre.
        float playerScreenX = viewportCenterX + deltaMapX * scaleX;
        float playerScreenY = viewportCenterY + deltaMapY * scaleY;

        // When the player lies outside the visible window, the marker is pinned to the nearest
        // viewport edge rather than hidden.
        float clampedScreenX = Math.max(viewportX, Math.min(playerScreenX, viewportX + viewportWidth));
        float clampedScreenY = Math.max(viewportY, Math.min(playerScreenY, viewportY + viewportHeight));


        final int ICON_SIZE = 4;

        // Moves from the centre point to the icon's top-left so the 4-pixel icon is centred on the
        // position.
        float playerDrawX = clampedScreenX - ICON_SIZE / 2.0f;
        float playerDrawY = clampedScreenY - ICON_SIZE / 2.0f;

        final int ICON_U = 0;
        final int ICON_V = 168;

        RenderSystem.setShaderTexture(0, MAP_BACKGROUND_TEXTURE);
        RenderSystem.enableBlend();

        // Structure icons appear only at zoom 6 and above.
        if (zoom >= 6){
            for (WitcherDimensionStructureTracker.StructureData structure : WitcherDimensionStructureTracker.structureData) {
                if (!structure.showInMap()) continue;

                // Structure positions are stored in world X/Z, with Z in Point.y, and converted
                // exactly like the player position.
                float structureMapX = MapManager.worldToMapPixel(structure.position().x, structure.position().y).x;
                float structureMapY = MapManager.worldToMapPixel(structure.position().x, structure.position().y).y;

                float deltaSMapX = structureMapX - viewCenterX;
                float deltaSMapY = structureMapY - viewCenterY;

                float structureScreenX = viewportCenterX + deltaSMapX * scaleX;
                float structureScreenY = viewportCenterY + deltaSMapY * scaleY;

                // Structures outside the visible window are skipped entirely, unlike the player
                // marker, which is clamped.
                if (structureScreenX < viewportX || structureScreenX > viewportX + viewportWidth ||
                        structureScreenY < viewportY || structureScreenY > viewportY + viewportHeight) {
                    continue;
                }

                float drawX = structureScreenX - 2.0f;
                float drawY = structureScreenY - 2.0f;

                // Inclusive 4x4 hit box in screen pixels, compared against the integer mouse
                // position.
                boolean isHovered = (mouseX >= drawX && mouseX <= drawX + 4.0f && mouseY >= drawY && mouseY <= drawY + 4.0f);

                int iconU, iconV;
                Point baseUV = structure.iconUV();
                iconU = baseUV.x;

                iconV = baseUV.y;

                // Icon row offsets from iconUV: found and idle +0, unfound and idle +4, found and
                // hovered +8, unfound and hovered +12. A structure counts as found when its name
                // is in the player's attachment.
                WitcherStructureFoundAttachment foundAttachment = player.getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);
                if(foundAttachment.getFoundStructures().contains(structure.name()) && isHovered){
                    iconV += 8;
                    // If several icons overlap the cursor, the last one in iteration order wins
                    // both here and for the tooltip.
                    hoveredStructure = structure;
                }else if(!foundAttachment.getFoundStructures().contains(structure.name()) && isHovered){
                    iconV += 12;
                    hoveredStructure = structure;
                }else if(!foundAttachment.getFoundStructures().contains(structure.name())){
                    iconV += 4;
                }

                guiGraphics.blit(MAP_BACKGROUND_TEXTURE, (int)drawX, (int)drawY, iconU, iconV, ICON_SIZE, ICON_SIZE, TEXTURE_SHEET_WIDTH, TEXTURE_SHEET_HEIGHT);

                if (isHovered) {
                    Point worldCoords = structure.position();
                    if(foundAttachment.getFoundStructures().contains(structure.name())){
                        // Found structures show their name and world coordinates. Unfound ones add
                        // a red, underlined "Locked" line.
                        tooltipToShow = List.of(
                                Component.literal(structure.name()),
                                Component.empty(),
                                Component.literal(String.format("X: %d, Z: %d", worldCoords.x, worldCoords.y))
                        );
                    }else{
                        tooltipToShow = List.of(
                                Component.literal(structure.name()),
                                Component.literal("Locked").withColor(0xBA0003).withStyle(ChatFormatting.UNDERLINE),
                                Component.empty(),
                                Component.literal(String.format("X: %d, Z: %d", worldCoords.x, worldCoords.y))
                        );
                    }

                }
            }
        }



        // Drawn after the structure icons so the player marker stays on top.
        guiGraphics.blit(MAP_BACKGROUND_TEXTURE, (int)playerDrawX, (int)playerDrawY, 0.0f, (float) ICON_V, 4, 4, TEXTURE_SHEET_WIDTH, TEXTURE_SHEET_HEIGHT);

        RenderSystem.disableBlend();
        // A structure tooltip takes precedence. Otherwise, any cursor inside the map area gets the
        // biome tooltip.
        if (tooltipToShow != null) {
            guiGraphics.renderTooltip(this.font, tooltipToShow, Optional.empty(), mouseX, mouseY);
        } else if (mouseX >= viewportX && mouseX <= viewportX + viewportWidth &&
                mouseY >= viewportY && mouseY <= viewportY + viewportHeight) {

            guiGraphics.renderTooltip(this.font, getMapToolTip(mouseX, mouseY), Optional.empty(), mouseX, mouseY);
        }
    }



    /**
     * Returns {x, y, width, height} of the map area inside the centred background. Example: a
     * 480x270 screen gives uiX 152 and uiY 52, so the area is at (161, 60) and measures 158x150.
     */
    private float[] getMapAreaBounds() {
        float uiX = (this.width - BACKGROUND_WIDTH) / 2.0f;
        float uiY = (this.height - BACKGROUND_HEIGHT) / 2.0f;
        float mapAreaX = uiX + mapInsetX;
        float mapAreaY = uiY + mapInsetY;
        float mapAreaWidth = BACKGROUND_WIDTH  - (mapInsetX * 2);
        float mapAreaHeight = BACKGROUND_HEIGHT - (mapInsetY * 2);
        return new float[] {mapAreaX, mapAreaY, mapAreaWidth, mapAreaHeight};
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        NativeImage img = MapLoader.getNativeImage();
        // Returning false leaves unhandled scrolls to other handlers.
        if (img == null) return false;

        float[] bounds = getMapAreaBounds();
        float mapAreaX = bounds[0];
        float mapAreaY = bounds[1];
        float mapAreaWidth = bounds[2];
        float mapAreaHeight = bounds[3];

        if (mouseX < mapAreaX || mouseX > mapAreaX + mapAreaWidth || mouseY < mapAreaY || mouseY > mapAreaY + mapAreaHeight) {
            return false;
        }

        float baseScaleX = mapAreaWidth / img.getWidth();
        float baseScaleY = mapAreaHeight / img.getHeight();
        float oldZoom = this.zoom;
        float zoomFactor = (float) (deltaY * ZOOM_SENSITIVITY);
        this.zoom = Math.max(MIN_ZOOM, Math.min(this.zoom * (1.0f + zoomFactor), MAX_ZOOM));
        // At a zoom limit nothing changes, but the event is still consumed.
        if (Math.abs(this.zoom - oldZoom) < 1e-05) return true;

        float oldFinalScaleX = baseScaleX * oldZoom;
        float oldFinalScaleY = baseScaleY * oldZoom;
        float newFinalScaleX = baseScaleX * this.zoom;
        float newFinalScaleY = baseScaleY * this.zoom;

        float mapAreaCenterX = mapAreaX + mapAreaWidth / 2.0f;
        float mapAreaCenterY = mapAreaY + mapAreaHeight / 2.0f;
        // Keeps the map point under the cursor fixed. That point is viewCenter + offset / scale,
        // so holding it equal before and after requires adding offset * (1/old - 1/new). Example:
        // base scale 0.158, zoom 1 to 1.25, cursor 40 pixels right of centre gives 40 * (6.33 -
        // 5.06), about 50.6 map pixels.
        this.viewCenterX += (mouseX - mapAreaCenterX) * (1.0f / oldFinalScaleX - 1.0f / newFinalScaleX);
        this.viewCenterY += (mouseY - mapAreaCenterY) * (1.0f / oldFinalScaleY - 1.0f / newFinalScaleY);
        // After zooming out, the shift above can push the window past the image edge, so it is
        // clamped again.
        clampViewToBounds();
        return true;
    }

    /**
     * Maps the cursor to an image pixel using the same UV window as render. It then looks up the
     * biome by that pixel's colour and converts the pixel to world coordinates. Returns an empty
     * list when no image is loaded.
     */
    private List<Component> getMapToolTip(double mouseX, double mouseY){
        NativeImage img = MapLoader.getNativeImage();
        if (img == null) return List.of();

        float[] bounds = getMapAreaBounds();
        float mapAreaX = bounds[0];
        float mapAreaY = bounds[1];
        float mapAreaWidth = bounds[2];
        float mapAreaHeight = bounds[3];

        float uvWidth = 1.0f / this.zoom;
        float uvHeight = 1.0f / this.zoom;
        float uvCenterX = this.viewCenterX / img.getWidth();
        float uvCenterY = this.viewCenterY / img.getHeight();
        float u0 = uvCenterX - uvWidth / 2.0f;
        float v0 = uvCenterY - uvHeight / 2.0f;

        // Fraction of the way across the map area, from 0 at the left or top edge to 1 at the
        // right or bottom edge.
        float relativeX = (float) ((mouseX - mapAreaX) / mapAreaWidth);
        float relativeY = (float) ((mouseY - mapAreaY) / mapAreaHeight);
        float clickedU = u0 + relativeX * uvWidth;
        float clickedV = v0 + relativeY * uvHeight;
        // Example: u0 0.25, uvWidth 0.5 and relativeX 0.5 give clickedU 0.5, which is pixel 500 of
        // a 1000-pixel image.
        int pixelX = (int) (clickedU * img.getWidth());
        int pixelZ = (int) (clickedV * img.getHeight());

        // The cursor on the right or bottom edge gives relative 1, and so pixel = width. This
        // clamps it to the last valid index.
        pixelX = Math.max(0, Math.min(img.getWidth() - 1, pixelX));
        pixelZ = Math.max(0, Math.min(img.getHeight() - 1, pixelZ));
        MapImageBiome mapImageBiome = MapBiomeRegistryPool.getByColor(MapLoader.getImage().getRGB(pixelX,pixelZ));
        Point worldCoords = MapManager.mapPixelToWorld(pixelX, pixelZ);
        // Builds the translation key "biome.<namespace>.<path>" from the biome key matched to the
        // pixel colour.
        List<Component> tooltip = List.of(
                Component.translatable("biome."+mapImageBiome.getBiomeKey().location().getNamespace()+"."+mapImageBiome.getBiomeKey().location().getPath()),
                Component.empty(),
                Component.literal(String.format(
                        "X: %s - Z: %s", worldCoords.x, worldCoords.y)));
        return tooltip;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {

        // Only left-button drags pan the map; other buttons go to the default handling.
        if (button == 0) {

            NativeImage img = MapLoader.getNativeImage();
            if (img == null) return false;

            float[] bounds = getMapAreaBounds();
            float mapAreaWidth = bounds[2];
            float mapAreaHeight = bounds[3];

            float finalScaleX = (mapAreaWidth / img.getWidth()) * this.zoom;
            float finalScaleY = (mapAreaHeight / img.getHeight()) * this.zoom;




            // Subtracting makes the map follow the cursor. Dividing by the scale converts screen
            // pixels into map pixels. Example: scale 0.316 and a drag of 10 pixels move the centre
            // by about 31.6 map pixels.
            this.viewCenterX -= dragX / finalScaleX;

            this.viewCenterY -= dragY / finalScaleY;

            // Without clamping, a drag could show texture outside the 0..1 UV range.
            clampViewToBounds();

            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }


    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 1) {
            WitcherStructureFoundAttachment foundAttachment = Minecraft.getInstance().player.getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);

            // A right-click on a hovered structure never falls through to the map-point teleport.
            // A found structure teleports to its stored position, and an unfound one returns
            // false.
            if (hoveredStructure != null) {
                if(foundAttachment.getFoundStructures().contains(hoveredStructure.name())){
                    Point worldCoords = hoveredStructure.position();
                    PacketDistributor.sendToServer(new TPPacket(worldCoords.x, worldCoords.y));
                    this.onClose();
                    return true;
                }
                return false;
            }

            // No structure is hovered, so the clicked map point becomes the target.
            NativeImage img = MapLoader.getNativeImage();
            if (img == null) return false;

            float[] bounds = getMapAreaBounds();
            float mapAreaX = bounds[0];
            float mapAreaY = bounds[1];
            float mapAreaWidth = bounds[2];
            float mapAreaHeight = bounds[3];
            float viewportX = mapAreaX;
            float viewportY = mapAreaY;
            float viewportWidth = mapAreaWidth;
            float viewportHeight = mapAreaHeight;

            // Same cursor-to-pixel mapping as getMapToolTip, including clamping to the image.
            if (mouseX >= viewportX && mouseX <= viewportX + viewportWidth &&
                    mouseY >= viewportY && mouseY <= viewportY + viewportHeight) {

                float uvWidth = 1.0f / this.zoom;
                float uvHeight = 1.0f / this.zoom;
                float uvCenterX = this.viewCenterX / img.getWidth();
                float uvCenterY = this.viewCenterY / img.getHeight();
                float u0 = uvCenterX - uvWidth / 2.0f;
                float v0 = uvCenterY - uvHeight / 2.0f;

                float relativeX = (float) ((mouseX - viewportX) / viewportWidth);
                float relativeY = (float) ((mouseY - viewportY) / viewportHeight);

                float clickedU = u0 + relativeX * uvWidth;
                float clickedV = v0 + relativeY * uvHeight;

                int pixelX = (int) (clickedU * img.getWidth());
                int pixelZ = (int) (clickedV * img.getHeight());
                pixelX = Math.max(0, Math.min(img.getWidth() - 1, pixelX));
                pixelZ = Math.max(0, Math.min(img.getHeight() - 1, pixelZ));

                Point worldCoords = MapManager.mapPixelToWorld(pixelX, pixelZ);

                // Sends world X and Z to the server, then closes the screen.
                PacketDistributor.sendToServer(new TPPacket(worldCoords.x, worldCoords.y));
                this.onClose();
                return true;
            }
        }
        // Other buttons and clicks outside the map area reach the default handling, which
        // dispatches to registered widgets such as the factions button.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * The view centre must stay at least half the visible width or height from each image edge.
     * Example: image 1000 wide at zoom 4 shows 250 pixels, so the centre stays in [125, 875]. At
     * zoom 1, min equals max, which locks the view to the image centre.
     */
    private void clampViewToBounds() {
        NativeImage img = MapLoader.getNativeImage();
        if (img == null) return;

        float visibleWidth = img.getWidth() / this.zoom;
        float visibleHeight = img.getHeight() / this.zoom;

        float minViewX = visibleWidth / 2.0f;
        float maxViewX = (float) img.getWidth() - (visibleWidth / 2.0f);
        float minViewY = visibleHeight / 2.0f;
        float maxViewY = (float) img.getHeight() - (visibleHeight / 2.0f);

        this.viewCenterX = Math.max(minViewX, Math.min(this.viewCenterX, maxViewX));
        this.viewCenterY = Math.max(minViewY, Math.min(this.viewCenterY, maxViewY));
    }

    /**
     * Loads the map, copies it and stamps the base icon of every tracked structure onto the copy,
     * ignoring showInMap and found state. It then writes the result to outputPath. It reads the
     * icon sheet through the client resource manager, and failures are logged, not thrown.
     */
    public static void generateMapWithIcons(Path outputPath) {
        MapLoader.load();
        NativeImage baseMapImage = MapLoader.getNativeImage();
        if (baseMapImage == null) {
            WitcherWorld.LOGGER.error("The base map image could not be loaded for generation.");
            return;
        }

        // Icons are drawn on a copy so the image held by MapLoader stays unchanged.
        NativeImage finalMapImage = copyImage(baseMapImage);

        NativeImage iconsSpritesheet = null;
        try {
            iconsSpritesheet = loadTextureAsNativeImage(MAP_BACKGROUND_TEXTURE);

            for (WitcherDimensionStructureTracker.StructureData structure : WitcherDimensionStructureTracker.structureData) {

                Point mapPixelPos = MapManager.worldToMapPixel(structure.position().x, structure.position().y);

                final int ICON_SIZE = 4;
                // Centres the 4-pixel icon on the structure's map pixel. Integer division of 4 by
                // 2 gives exactly 2.
                int drawX = (int)mapPixelPos.getX() - (ICON_SIZE / 2);
                int drawY = (int)mapPixelPos.getY() - (ICON_SIZE / 2);

                int iconU, iconV;

                Point iconUV = structure.iconUV();
                iconU = iconUV.x;
                iconV = iconUV.y;

                blit(
                        iconsSpritesheet,
                        finalMapImage,
                        iconU, iconV,
                        drawX, drawY,
                        ICON_SIZE, ICON_SIZE
                );
            }

            // Any IOException from loading the sheet or writing the file ends up in the catch
            // below.
            finalMapImage.writeToFile(outputPath);
            WitcherWorld.LOGGER.info("Map with icons successfully generated in: " + outputPath);

        } catch (IOException e) {
            WitcherWorld.LOGGER.error("Map generation with icons failed: ", e);
        } finally {
            // Both images hold native memory, so they are closed whether or not writing succeeded.
            if (finalMapImage != null) finalMapImage.close();
            if (iconsSpritesheet != null) iconsSpritesheet.close();
        }
    }
    /**
     * Throws IOException when the resource is absent. try-with-resources closes the stream, and
     * the caller must close the returned image.
     */
    private static NativeImage loadTextureAsNativeImage(ResourceLocation textureLocation) throws IOException {
        Resource resource = Minecraft.getInstance().getResourceManager().getResource(textureLocation)
                .orElseThrow(() -> new IOException("Cant Find: " + textureLocation));

        try (InputStream inputStream = resource.open()) {
            return NativeImage.read(inputStream);
        }
    }
    private static NativeImage copyImage(NativeImage source) {
        // A new image of the same size as the source receives the source's pixels, giving an
        // independent image to draw on.
        NativeImage copy = new NativeImage(source.getWidth(), source.getHeight(), false);
        copy.copyFrom(source);
        return copy;
    }

    /**
     * Copies a width x height block pixel by pixel on the CPU. Destination coordinates outside
     * dest are skipped, so icons near the map border are clipped rather than failing.
     */
    private static void blit(NativeImage source, NativeImage dest, int sourceX, int sourceY, int destX, int destY, int width, int height) {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int targetX = destX + x;
                int targetY = destY + y;

                if (targetX >= 0 && targetX < dest.getWidth() && targetY >= 0 && targetY < dest.getHeight()) {
                    // Any pixel with non-zero alpha in the top byte overwrites the destination as
                    // is, with no blending.
                    int color = source.getPixelRGBA(sourceX + x, sourceY + y);
                    // Skip fully transparent pixels
                    if ((color >> 24 & 0xFF) > 0) {
                        dest.setPixelRGBA(targetX, targetY, color);
                    }
                }
            }
        }
    }
}
