/*
 * Client-only screen that shows the active player class's usable abilities as a radial wheel and
 * lets the player pick one. The constructor stores the class and attachment, init fills the
 * ability list (closing at once if it is empty), and render draws one ring segment, icon and cost
 * per entry. Releasing the wheel key turns the cursor direction into a segment index, stores that
 * ability as selected, sends the serialized attachment to the server and closes. Segment order and
 * angles come from the list order, so render and selectSpell must use the same maths.
 */
package com.pelvitix.witcherworld.client;

import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.EmptyClass;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.classes.IPlayerClass;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.KeyRegistry;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class WheelMenu extends Screen {
    /**
     * Used to size the wheel: radius = floor(DIAGONAL_SPELL / angle), about 45.25 / angle, so more
     * segments give a bigger ring; 4 abilities give floor(45.25 / 1.571) = 28, and 8 give 57.
     */
    static final float DIAGONAL_SPELL = Mth.SQRT_OF_TWO * 32.0F;
    /**
     * Static, so each new wheel overwrites it; getActiveAbilities reads it to list the class's
     * abilities.
     */
    private static AbstractPlayerClass playerClass;
    private List<AbilityType> abilities = new ArrayList<>();
    private PlayerClassAttachment cl;

    public WheelMenu(PlayerClassAttachment cl) {
        super(Component.translatable("witcherworld.spell_wheel"));
        playerClass = cl.getActiveClass();
        this.cl = cl;
    }

    @Override
    protected void init() {
        getActiveAbilities();
        // An empty list closes the screen before any frame divides the circle by zero segments.
        if (abilities == null || abilities.isEmpty()) {
            onClose();
        }
    }

    /**
     * Abilities that need no unlock are always listed; locked ones are listed only when the
     * attachment holds an Ability of that type. The list keeps classAbilities order, which fixes
     * each entry's segment index.
     */
    private void getActiveAbilities() {
        List<AbilityType> temp = new ArrayList<>();
        for (IPlayerClass.ClassAbility ability : playerClass.classAbilities())
            if (!ability.needToUnlock())
                temp.add(ability.getAbilityType());
            else {
                Optional<Ability> ab = cl.getAbility(ability.getAbilityType());
                if (ab.isPresent())
                    temp.add(ab.get().type);
            }
        abilities.addAll(temp);
    }

    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        // Emptying the list means later render or selection work on this instance draws and
        // matches nothing.
        this.abilities.clear();
        if (Minecraft.getInstance() != null)
            super.onClose();
    }

    @Override
    public void tick() {
        // Without a player there is no attachment to read in render, so the wheel closes.
        if (this.minecraft == null || this.minecraft.player == null)
            this.onClose();
    }

    @Override
    public boolean keyPressed(final int keyCode, final int scanCode, final int modifiers) {
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        // Selection happens on release of the wheel key: the player holds it, aims and lets go.
        if (keyCode == KeyRegistry.spell_wheel.getKey().getValue()) {
            // Converts the raw window cursor position to GUI-scaled units, the same space as width
            // and height; with a 1920-wide window, scaled width 480 and xpos 960, mouseX is 240.
            int mouseX = (int) (minecraft.mouseHandler.xpos() * minecraft.getWindow().getGuiScaledWidth() / minecraft.getWindow().getScreenWidth());
            int mouseY = (int) (minecraft.mouseHandler.ypos() * minecraft.getWindow().getGuiScaledHeight() / minecraft.getWindow().getScreenHeight());
            selectSpell(mouseX, mouseY);
        }
        return super.keyReleased(keyCode, scanCode, modifiers);
    }

    public boolean selectSpell(double mouseX, double mouseY) {
        int segments = 0;
        segments = abilities.size();
        // Segment i is centred at i * angle - π/2, so index 0 sits straight up and later ones go
        // clockwise, since screen y grows downward.
        float angle = ((float) Math.PI * 2) / segments;
        float x = width / 2;
        float y = height / 2;
        // atan2 gives (-π, π]; shifting by 2π moves it into [bottom, top] so it can match each
        // segment's range. With 4 segments bottom is -3π/4; a cursor straight left gives π, which
        // lies in segment 3's range [3π/4, 5π/4).
        float top = segments * angle - (float) Math.PI / 2 + angle / 2;
        float bottom = -(float) Math.PI / 2 - angle / 2;
        float mouseAngle = (float) Mth.atan2(mouseY - y, mouseX - x);
        if (mouseAngle > top)
            mouseAngle -= ((float) Math.PI * 2);
        if (mouseAngle < bottom)
            mouseAngle += ((float) Math.PI * 2);
        int i = 0;

        // A cursor exactly at the centre has no direction, so the wheel closes with no selection.
        if (mouseX == x && mouseY == y) {
            onClose();
            return false;
        }

        for (AbilityType abilityType : abilities) {
            float currentAngle = i * angle - (float) Math.PI / 2;
            boolean hovering = mouseAngle >= currentAngle - angle / 2 && mouseAngle < currentAngle + angle / 2;
            if (hovering) {
                // The attachment is read fresh from the player, then the whole attachment, not
                // just the choice, is serialized with the connection's registries and sent with
                // the player's entity id.
                PlayerClassAttachment cl = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                cl.setSelectedAbility(abilityType);
                Minecraft.getInstance().getConnection().send(new UpdatePlayerAbilitiesPacket(cl.serializeNBT(Minecraft.getInstance().getConnection().registryAccess()), Minecraft.getInstance().player.getId()));
                break;
            }
            i++;
        }

        // Closes whether or not a segment matched.
        onClose();
        return false;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderWheel(guiGraphics, mouseX, mouseY);
    }

    private void renderWheel(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int segments = 0;
        segments = abilities.size();
        float angle = ((float) Math.PI * 2) / segments;
        float x = width / 2;
        float y = height / 2;
        // Hover is forced off whenever mouseX + mouseY equals x + y, which includes the exact
        // centre.
        int mouse = mouseX + mouseY;
        int radius = Mth.floor(DIAGONAL_SPELL / angle);
        float top = segments * angle - (float) Math.PI / 2 + angle / 2;
        float bottom = -(float) Math.PI / 2 - angle / 2;
        float mouseAngle = (float) Mth.atan2(mouseY - y, mouseX - x);
        if (mouseAngle > top)
            mouseAngle -= ((float) Math.PI * 2);
        if (mouseAngle < bottom)
            mouseAngle += ((float) Math.PI * 2);

        AbilityType currentAbility = null;
        int i = 0;
        PlayerClassAttachment plcl = minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);

        // Closing here still lets the rest of this frame draw.
        if (plcl.getActiveClass() instanceof EmptyClass)
            onClose();

        // Each segment is drawn as two halves around its centre angle; the hovered one is lighter
        // and more opaque.
        for (AbilityType abilityType : abilities) {
            float currentAngle = i * angle - (float) Math.PI / 2;
            boolean hovering = mouse == x + y ? false : mouseAngle >= currentAngle - angle / 2 && mouseAngle < currentAngle + angle / 2;
            int color = hovering ? 0xFAA5A5A5 : 0xE0808080;
            drawSegment(guiGraphics, x, y, radius, currentAngle - angle / 2, currentAngle, color);
            drawSegment(guiGraphics, x, y, radius, currentAngle, currentAngle + angle / 2, color);
            i++;
        }

        i = 0;
        // Icons are drawn in a second pass so no later segment covers an earlier icon.
        for (AbilityType abilityType : abilities) {
            float currentAngle = i * angle - (float) Math.PI / 2;
            boolean hovering = mouse == x + y ? false : mouseAngle >= currentAngle - angle / 2 && mouseAngle < currentAngle + angle / 2;
            // Icons sit on the ring's radius at the segment's centre angle; the -8 offsets centre
            // the 16x16 image.
            float iconX = x + radius * Mth.cos(currentAngle);
            float iconY = y + radius * Mth.sin(currentAngle);
            // The texture path is built from the ability's namespace, the active class's path and
            // the ability's path; the whole 32x30 texture is scaled down to 16x16.
            guiGraphics.blit(ResourceLocation.fromNamespaceAndPath(abilityType.getId().getNamespace(), "textures/icon/" + plcl.getActiveClass().getId().getPath() + "/" + abilityType.getId().getPath() + ".png"), Mth.floor(iconX - 8), Mth.floor(iconY - 8), 16, 16, 0, 0, 32, 30, 32, 30);
            // Only positive costs are shown, floored to a whole number, just below the icon.
            if (abilityType.getCost() > 0)
                guiGraphics.drawCenteredString(font, String.valueOf(Mth.floor(abilityType.getCost())), Mth.floor(iconX + 1), Mth.floor(iconY + 9), FastColor.ARGB32.color(255, 255, 0, 12));
            if (hovering)
                currentAbility = abilityType;
            i++;
        }

        // The tooltip is drawn last so it stays on top of the wheel and icons.
        if (currentAbility != null) {
            Component text = currentAbility.getName().copy().withStyle(ChatFormatting.RED);
            guiGraphics.renderTooltip(font, text, mouseX, mouseY);
        }
    }

    /**
     * Draws one band of the ring as a four-vertex triangle fan: inner start, inner end, outer end,
     * outer start. The band runs from radius - 14 (never below 0) to radius + 16, so radius 28
     * gives 14 to 44. Blending is on so the colour's alpha shows, and it is turned off again
     * afterwards.
     */
    public void drawSegment(GuiGraphics guiGraphics, float x, float y, float radius, float start, float end, int rgb) {
        guiGraphics.pose().pushPose();
        Matrix4f matrix4f = guiGraphics.pose().last().pose();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        Tesselator tessellator = Tesselator.getInstance();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        BufferBuilder bufferbuilder = tessellator.begin(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.POSITION_COLOR);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        float innerRadius = Math.max(radius - 14, 0);
        float outerRadius = radius + 16;
        bufferbuilder.addVertex(matrix4f, x + innerRadius * Mth.cos(start), y + innerRadius * Mth.sin(start), 0F).setColor(rgb);
        bufferbuilder.addVertex(matrix4f, x + innerRadius * Mth.cos(end), y + innerRadius * Mth.sin(end), 0F).setColor(rgb);
        bufferbuilder.addVertex(matrix4f, x + outerRadius * Mth.cos(end), y + outerRadius * Mth.sin(end), 0F).setColor(rgb);
        bufferbuilder.addVertex(matrix4f, x + outerRadius * Mth.cos(start), y + outerRadius * Mth.sin(start), 0F).setColor(rgb);
        MeshData meshdata = bufferbuilder.build();
        // build may return no mesh, in which case nothing is drawn.
        if (meshdata != null) {
            BufferUploader.drawWithShader(meshdata);
        }
        RenderSystem.disableBlend();
        guiGraphics.pose().popPose();
    }
}
