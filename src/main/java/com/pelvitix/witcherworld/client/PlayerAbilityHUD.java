/*
 * Draws the per-class ability HUD as a GUI layer: render reads the player's class attachment,
 * draws the selected ability's icon, then picks one branch by the active class's type. Witchers
 * get a stamina-driven cooldown overlay, a toxicity bar, the ability name and a stamina bar.
 * Old-blood and sorcerer classes share the chaos gauge and the cooldown/cost overlay, and
 * old-blood adds the uncontrol bar. Dwarves get pickaxe usage icons and bards a lute with note
 * quads. Positions come from client config values passed through the screen-limit helpers together
 * with each element's size.
 */
package com.pelvitix.witcherworld.client;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.BardClass;
import com.pelvitix.witcherworld.common.classes.DwarfClass;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.skills.dwarves.mining.DwarfExcellentMiner;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.text.DecimalFormat;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import static com.pelvitix.bjornlib.util.BjornLibUtil.fractionOfValue;
import static com.pelvitix.witcherworld.ClientConfig.playerChaosScale;
import static com.pelvitix.witcherworld.ClientConfig.playerChaosX;
import static com.pelvitix.witcherworld.ClientConfig.playerChaosY;
import static com.pelvitix.witcherworld.ClientConfig.playerSpellsX;
import static com.pelvitix.witcherworld.ClientConfig.playerSpellsY;
import static com.pelvitix.witcherworld.ClientConfig.playerUncontrolX;
import static com.pelvitix.witcherworld.ClientConfig.playerUncontrolY;
import static com.pelvitix.witcherworld.ClientConfig.toxicityX;
import static com.pelvitix.witcherworld.ClientConfig.toxicityY;
import static com.pelvitix.witcherworld.core.WitcherUtil.getScreenHeightLimit;
import static com.pelvitix.witcherworld.core.WitcherUtil.getScreenWidthLimit;

/**
 * Renders class-specific HUD elements for player abilities.
 */
@OnlyIn(Dist.CLIENT)
public class PlayerAbilityHUD implements LayeredDraw.Layer {
    /**
     * Client singleton, cached once when the class loads; render and the helpers read the player
     * and the font from it.
     */
    @OnlyIn(Dist.CLIENT)
    private static final Minecraft minecraft = Minecraft.getInstance();

    /**
     * Called each frame by the layered GUI draw, and draws nothing when the class attachment is
     * null. The class branches are exclusive and checked in order, so a class matching none of
     * them gets only the ability icon.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        guiGraphics.pose();
        PlayerClassAttachment playerClassAttachment = minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (playerClassAttachment == null) return;
        // The selected ability may be AbilityType.EMPTY; each step below that draws an icon, name
        // or cost checks for it first.
        var ability = playerClassAttachment.getSelectedAbility();
        int width = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int height = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        if (ability != AbilityType.EMPTY) {
            // Squeezes the whole 32x30 icon texture into a 16x16 box. The path joins the active
            // class's id path and the ability's id path under the ability's namespace, e.g.
            // namespace ns, class path x and ability path y give ns:textures/icon/x/y.png.
            guiGraphics.blit(
                    ResourceLocation.fromNamespaceAndPath(
                            ability.getId().getNamespace(),
                            "textures/icon/" + playerClassAttachment.getActiveClass().getId().getPath() + "/" + ability.getId().getPath() + ".png"
                    ),
                    getScreenWidthLimit(playerSpellsX.get(), 56),
                    getScreenHeightLimit(playerSpellsY.get(), 26),
                    16, 16,
                    0, 0, 32, 30, 32, 30
            );
        }

        if (playerClassAttachment.getActiveClass() instanceof WitcherClass witcherClass) {
            // For witchers the overlay depends on stamina alone: any value below the fixed maximum
            // of 100 shows it, and only 100 or more clears it.
            if (witcherClass.getStamina() < 100 && !(ability == AbilityType.EMPTY)) {
                // Blending lets the overlay's alpha show the icon through it.
                RenderSystem.enableBlend();
                guiGraphics.blit(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/oncd.png"),
                        getScreenWidthLimit(playerSpellsX.get(), 56),
                        getScreenHeightLimit(playerSpellsY.get(), 26),
                        16, 16,
                        0, 0, 32, 30, 32, 30
                );
            }
            // Toxicity is drawn even when no ability is selected, unlike the name and stamina bar
            // below.
            this.toxicityHud(guiGraphics, width, height, witcherClass.getToxicity(), witcherClass.getMaxToxicity());

            // draw ability name
            if (!(ability == AbilityType.EMPTY)) {

                // Centres the name on the icon: the icon's midpoint is 8 pixels right of
                // playerSpellsX, so half the text width is subtracted, e.g. a 40-pixel name starts
                // at playerSpellsX - 12. The text width plus 35 is passed to the width limit as
                // the element size.
                guiGraphics.drawString(
                        minecraft.font,
                        ability.getName().getString(),
                        (float) WitcherUtil.getScreenWidthLimit(
                                playerSpellsX.get() + 8 - minecraft.font.width(ability.getName().getString()) / 2,
                                minecraft.font.width(ability.getName().getString()) + 35
                        ),
                        (float) WitcherUtil.getScreenHeightLimit(
                                playerSpellsY.get() + 20,
                                8
                        ),
                        FastColor.ARGB32.color(255, 255, 255, 255),
                        true
                );

                // The stamina bar only shows while an ability is selected, and its maximum is
                // always 100.
                this.staminaHud(guiGraphics, width, height, witcherClass.getStamina(), 100);

            }

        } else if (playerClassAttachment.getActiveClass() instanceof OldBloodClass classInstance) {
            // The fraction of chaos left becomes the pixels to leave empty at the top of the
            // 56-unit bar, scaled by playerChaosScale; e.g. a fraction of 0.25 at scale 1 gives (1
            // - 0.25) * 56 = 42, truncated to int.
            double chaosRemaining = fractionOfValue(classInstance.getChaos(), classInstance.getMaxChaos(minecraft.player));
            int chaosYOffset = (int) ((1 - chaosRemaining) * 56 * playerChaosScale.get()
                    .floatValue());
            this.chaosHud(guiGraphics, width, height,
                    classInstance.getChaos(), classInstance.getMaxChaos(minecraft.player), classInstance.isExhausted(),
                    chaosYOffset);
            // Uncontrol is measured against a fixed maximum of 10.
            this.uncontrolHud(guiGraphics, width, height, classInstance.getUncontrolValue(), 10);
            // Current chaos is the resource compared with the ability cost to decide whether the
            // icon is blocked.
            this.abilityCdHud(guiGraphics, width, height, classInstance.getCd(), classInstance.getChaos(), ability, classInstance.isExhausted());
        } else if (playerClassAttachment.getActiveClass() instanceof SorcererClass classInstance) {
            // Same offset formula as the old-blood branch; sorcerers get the chaos gauge and the
            // cooldown overlay but no uncontrol bar.
            double chaosRemaining = fractionOfValue(classInstance.getChaos(),
                    classInstance.getMaxChaos(minecraft.player));
            int chaosYOffset = (int) ((1 - chaosRemaining) * 56 * playerChaosScale.get()
                    .floatValue());
            this.chaosHud(guiGraphics, width, height, classInstance.getChaos(),
                    classInstance.getMaxChaos(minecraft.player), classInstance.isExhausted(), chaosYOffset);
            this.abilityCdHud(guiGraphics, width, height, classInstance.getCd(), classInstance.getChaos(), ability, classInstance.isExhausted());

        } else if (playerClassAttachment.getActiveClass() instanceof DwarfClass classInstance) {
            // The attachment is passed along because dwarfHud needs it to check whether
            // DwarfExcellentMiner is present.
            this.dwarfHud(guiGraphics, width, height, playerClassAttachment, classInstance);
        } else if (playerClassAttachment.getActiveClass() instanceof BardClass classInstance) {
            this.bardHud(guiGraphics, width, height, playerClassAttachment, classInstance);
        }
    }

    /**
     * The icon counts as blocked while the cooldown runs, while chaos is below the ability cost or
     * while the class is exhausted. A blocked icon gets a grey overlay, its cost in red, and
     * either the seconds left or the split name. A ready icon gets only the name, plus the cost
     * while the player crouches. Nothing is drawn for an EMPTY ability.
     */
    private void abilityCdHud(GuiGraphics guiGraphics, int screenWidth, int screenHeight, int cd, float chaos, AbilityType ability, boolean exhausted){
        PoseStack ms = guiGraphics.pose();
        if (cd > 0 || chaos < ability.getCost() || exhausted) {
            if (!(ability == AbilityType.EMPTY)) {
                RenderSystem.enableBlend();
                guiGraphics.blit(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/oncd.png"),
                        getScreenWidthLimit(playerSpellsX.get(), 16),
                        getScreenHeightLimit(playerSpellsY.get(), 26),
                        16, 16,
                        0, 0, 32, 30, 32, 30
                );
                ms.pushPose();
                // The cost is truncated to int, e.g. 12.8 shows as 12, and placed 2.5 and 4.5
                // pixels into the icon square; the ARGB colour is opaque red.
                guiGraphics.drawString(
                        minecraft.font,
                        Component.literal(String.valueOf((int) ability.getCost())).getVisualOrderText(),
                        getScreenWidthLimit(playerSpellsX.get(), 16) + 2.5f,
                        getScreenWidthLimit(playerSpellsY.get(), 16) + 4.5f,
                        FastColor.ARGB32.color(255, 255, 0, 12),
                        true
                );
                ms.popPose();
                // Cooldown is counted in ticks at 20 per second, and integer division rounds down,
                // so 39 ticks shows 1 and anything under 20 shows 0.
                if (cd > 0) {
                    // draw the remaining cooldown in seconds
                    guiGraphics.drawString(
                            minecraft.font,
                            Component.literal(String.valueOf(cd / 20)).getVisualOrderText(),
                            (float) WitcherUtil.getScreenWidthLimit(
                                    playerSpellsX.get() + 8 - minecraft.font.width(Component.literal(String.valueOf(cd / 20))) / 2,
                                    minecraft.font.width(Component.literal(String.valueOf(cd / 20)))
                            ),
                            (float) WitcherUtil.getScreenHeightLimit(
                                    playerSpellsY.get() + 20,
                                    8
                            ),
                            FastColor.ARGB32.color(255, 255, 255, 255),
                            true
                    );
                } else {
                    // Each space-separated word gets its own centred line, 10 pixels below the one
                    // before, e.g. a three-word name fills rows at +20, +30 and +40 below
                    // playerSpellsY.
                    String[] words = ability.getName().getString().split(" ");
                    for (int i = 0; i < words.length; i++) {
                        guiGraphics.drawString(
                                minecraft.font,
                                Component.literal(words[i]).getVisualOrderText(),
                                (float) WitcherUtil.getScreenWidthLimit(
                                        playerSpellsX.get() + 8 - minecraft.font.width(Component.literal(words[i])) / 2,
                                        minecraft.font.width(Component.literal(words[i]))
                                ),
                                (float) WitcherUtil.getScreenHeightLimit(
                                        playerSpellsY.get() + 20 + i * 10,
                                        8
                                ),
                                FastColor.ARGB32.color(255, 255, 255, 255),
                                true
                        );
                    }
                }
            }
        } else {
            if (!(ability == AbilityType.EMPTY)) {
                ms.pushPose();
                // When the ability is ready, the cost only appears while the player crouches.
                if (minecraft.player.isCrouching()) {
                    guiGraphics.drawString(
                            minecraft.font,
                            Component.literal(String.valueOf((int) ability.getCost())).getVisualOrderText(),
                            getScreenWidthLimit(playerSpellsX.get(), 16) + 2.5f,
                            getScreenWidthLimit(playerSpellsY.get(), 16) + 4.5f,
                            FastColor.ARGB32.color(255, 255, 0, 12),
                            true
                    );
                }
                ms.popPose();
                // Same word-per-line layout as in the blocked branch.
                String[] words = ability.getName().getString().split(" ");
                for (int i = 0; i < words.length; i++) {
                    guiGraphics.drawString(
                            minecraft.font,
                            Component.literal(words[i]).getVisualOrderText(),
                            (float) WitcherUtil.getScreenWidthLimit(
                                    playerSpellsX.get() + 8 - minecraft.font.width(Component.literal(words[i])) / 2,
                                    minecraft.font.width(Component.literal(words[i]))
                            ),
                            (float) WitcherUtil.getScreenHeightLimit(
                                    playerSpellsY.get() + 20 + i * 10,
                                    8
                            ),
                            FastColor.ARGB32.color(255, 255, 255, 255),
                            true
                    );
                }
            }
        }
    }

    /**
     * A two-layer bar from one 12x16 texture: the top half (v 0) is the empty frame and the bottom
     * half (v 8) the fill, drawn on the same spot but cropped to a width set by the fraction of
     * uncontrol.
     */
    private void uncontrolHud(GuiGraphics guiGraphics, int screenWidth, int screenHeight, float unconroll, int maxUncontrol) {
        PoseStack ms = guiGraphics.pose();
        ms.pushPose();
        int iconWidth = 12;
        int iconHeight = 8;

        float percentOfUncontrol = (float) BjornLibUtil.fractionOfValue(unconroll, maxUncontrol);
        guiGraphics.blit(
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/elder_blood_uncontrol_ui.png"),
                getScreenWidthLimit(playerUncontrolX.get(), iconWidth),
                getScreenHeightLimit(playerUncontrolY.get(), iconHeight), 0, 0, iconWidth, iconHeight, iconWidth, iconHeight * 2);
        // Fill width is truncated, e.g. a fraction of 0.5 gives 6 of 12 pixels and 0.3 gives 3.
        guiGraphics.blit(
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/elder_blood_uncontrol_ui.png"),
                getScreenWidthLimit(playerUncontrolX.get(), iconWidth),
                getScreenHeightLimit(playerUncontrolY.get(), iconHeight), 0, 8, (int) (iconWidth * percentOfUncontrol), iconHeight,
                iconWidth, iconHeight * 2);
        ms.popPose();
    }

    /**
     * Draws the background from the lower row (v 7) of a 40x14 texture, then overlays the upper
     * row (v 0) cropped to 40 times the stamina fraction, 16 pixels right of and 5 below the spell
     * icon position.
     */
    private void staminaHud(GuiGraphics guiGraphics, int screenWidth, int screenHeight, float stamina, int maxStamina) {
        PoseStack ms = guiGraphics.pose();
        double staminaRemaining = fractionOfValue(stamina, maxStamina);

        int barWidth = 40;
        int barHeight = 7;
        ms.pushPose();
        RenderSystem.enableBlend();
        guiGraphics.blit(
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/stamina_ui.png"),
                getScreenWidthLimit(playerSpellsX.get() + 16, 40),
                getScreenHeightLimit(playerSpellsY.get() + 5, 21),
                0, 7,
                barWidth, barHeight,
                barWidth, barHeight * 2);

        // e.g. a fraction of 0.75 fills 30 of the 40 pixels.
        guiGraphics.blit(
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/stamina_ui.png"),
                getScreenWidthLimit(playerSpellsX.get() + 16, 40),
                getScreenHeightLimit(playerSpellsY.get() + 5, 21),
                0, 0,
                (int) (barWidth * staminaRemaining), barHeight,
                barWidth, barHeight * 2);
        // Blending is switched off again once the bar is drawn.
        RenderSystem.disableBlend();

        ms.popPose();
    }

    /**
     * Draws the toxicity icon, the full 32x30 texture shrunk to 16x16, and to its right a bar laid
     * out like the stamina bar but using toxicity_ui.png and the toxicityX/Y settings.
     */
    private void toxicityHud(GuiGraphics guiGraphics, int screenWidth, int screenHeight, float toxity, float maxToxicity){
        PoseStack ms = guiGraphics.pose();
        ms.pushPose();
        int iconWidth = 16;
        int iconHeight = 16;


        guiGraphics.blit(
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/toxicity.png"),
                getScreenWidthLimit(toxicityX.get(), 56),
                getScreenHeightLimit(toxicityY.get(), 26),
                iconWidth, iconHeight,
                0, 0, 32, 30, 32, 30
        );
        ms.popPose();

        // The maximum is truncated to int before the fraction is taken, so a maximum of 99.9
        // counts as 99.
        double toxicityRemaining = fractionOfValue(toxity, (int) maxToxicity);
        int barWidth = 40;
        int barHeight = 7;
        ms.pushPose();
        RenderSystem.enableBlend();
        guiGraphics.blit(
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/toxicity_ui.png"),
                getScreenWidthLimit(toxicityX.get() + 16, 40),
                getScreenHeightLimit(toxicityY.get() + 5, 21),
                0, 7,
                barWidth, barHeight,
                barWidth, barHeight * 2);

        guiGraphics.blit(
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/toxicity_ui.png"),
                getScreenWidthLimit(toxicityX.get() + 16, 40),
                getScreenHeightLimit(toxicityY.get() + 5, 21),
                0, 0,
                (int) (barWidth * toxicityRemaining), barHeight,
                barWidth, barHeight * 2);
        RenderSystem.disableBlend();

        ms.popPose();
    }

    /**
     * A vertical chaos gauge: a 13x66-unit frame scaled by playerChaosScale, a 5-unit-wide bar
     * inside it that empties from the top by chaosYOffset, and three text rows starting 6 pixels
     * right of the gauge's x. The width given to the screen limit adds the width of the chaos text
     * plus 3.
     */
    private void chaosHud(GuiGraphics guiGraphics, int screenWidth, int screenHeight, float chaos, float maxChaos,
            boolean exhaust, int chaosYOffset) {
        PoseStack ms = guiGraphics.pose();

        ms.pushPose();
        // The drawn size equals the texture size passed, so the whole texture fills the scaled
        // box, e.g. scale 1.5 gives (int) 19.5 = 19 by 99.
        guiGraphics.blit(
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/chaos_ui.png"),
                getScreenWidthLimit(playerChaosX.get(), (int) (13f * playerChaosScale.get().floatValue()
                        + minecraft.font.width(Component.literal(String.valueOf(chaos))) + 3f)),
                getScreenHeightLimit(playerChaosY.get(), (int) (66f * playerChaosScale.get().floatValue())),
                0, 0,
                (int) (13f * playerChaosScale.get().floatValue()), (int) (66f * playerChaosScale.get().floatValue()),
                (int) (13f * playerChaosScale.get().floatValue()), (int) (66f * playerChaosScale.get().floatValue()));

        // The exhausted flag only swaps the bar texture; the frame and text stay the same.
        ResourceLocation res = exhaust
                ? ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/chaos_exhaust_bar_ui.png")
                : ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/chaos_bar_ui.png");
        // Shifts the bar right by one unit of scale through the pose, on top of the 4-unit inset
        // in its x.
        ms.translate(playerChaosScale.get().floatValue(), 0f, 0f);
        // This blit form reads the texture as 256x256 and takes u, v, width and height. Both v and
        // the y position move down by chaosYOffset and the height shrinks by it, so the bar drains
        // from the top, e.g. scale 1 and offset 42 draw at playerChaosY + 47 with v 42 and height
        // 14.
        guiGraphics.blit(
                res,
                getScreenWidthLimit((int) (playerChaosX.get() + 4f * playerChaosScale.get().floatValue()), (int) (11f *
                        playerChaosScale.get().floatValue() + minecraft.font.width(Component.literal(String.valueOf(chaos))) + 3f)),
                getScreenHeightLimit((int) (playerChaosY.get() + 5f * playerChaosScale.get().floatValue() + chaosYOffset),
                        (int) (60f * playerChaosScale.get().floatValue() - chaosYOffset)),
                (int) (0f * playerChaosScale.get().floatValue()), (int) (0f * playerChaosScale.get().floatValue() + chaosYOffset),
                (int) (5f * playerChaosScale.get().floatValue()), (int) (56f * playerChaosScale.get().floatValue() - chaosYOffset)
        );

        ms.popPose();

        ms.pushPose();

        // The #.# pattern keeps at most one decimal and drops a trailing zero, so 12.34 shows 12.3
        // and 12.0 shows 12; the maximum below uses String.valueOf instead, so 100 shows as 100.0.
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        guiGraphics.drawString(
                minecraft.font,
                Component.literal(String.valueOf(decimalFormat.format(chaos))).getVisualOrderText(),
                (float) WitcherUtil.getScreenWidthLimit(
                        playerChaosX.get() + 6,
                        minecraft.font.width(Component.literal(String.valueOf(chaos)))
                ),
                (float) WitcherUtil.getScreenHeightLimit(
                        playerChaosY.get() + 3,
                        8
                ),
                FastColor.ARGB32.color(255, 255, 255, 255),
                true
        );
        // The three text rows sit 8 pixels apart, at +3, +11 and +19 below playerChaosY.
        guiGraphics.drawString(
                minecraft.font,
                Component.literal(" / ").getVisualOrderText(),
                (float) WitcherUtil.getScreenWidthLimit(
                        playerChaosX.get() + 6,
                        minecraft.font.width(Component.literal(" / "))
                ),
                (float) WitcherUtil.getScreenHeightLimit(
                        playerChaosY.get() + 11,
                        8
                ),
                FastColor.ARGB32.color(255, 255, 255, 255),
                true
        );
        guiGraphics.drawString(
                minecraft.font,
                Component.literal(String.valueOf(maxChaos)).getVisualOrderText(),
                (float) WitcherUtil.getScreenWidthLimit(
                        playerChaosX.get() + 6,
                        minecraft.font.width(Component.literal(String.valueOf(maxChaos)))
                ),
                (float) WitcherUtil.getScreenHeightLimit(
                        playerChaosY.get() + 19,
                        8
                ),
                FastColor.ARGB32.color(255, 255, 255, 255),
                true
        );

        ms.popPose();
    }

    /**
     * Draws a dimmed lute, tilted 45 degrees and three times normal size, below the spell
     * position, then the current and next notes over it.
     */
    private void bardHud(GuiGraphics guiGraphics, int screenWidth, int screenHeight, PlayerClassAttachment classAttachment, BardClass bardClass) {
        guiGraphics.pose().pushPose();

        float scale = 3f;

        int x = WitcherUtil.getScreenWidthLimit(playerSpellsX.get(), 16);
        int y = WitcherUtil.getScreenHeightLimit(playerSpellsY.get(), 16) + 20;

        // Translating to x + 24, y + 24 and rendering the 16x16 item at -8,-8 puts the item's
        // centre on the pivot, so the scale and rotation turn it about its own centre; at scale 3
        // it spans 48 pixels.
        guiGraphics.pose().translate(x + 8.0f * scale, y + 8.0f * scale, 0.0F);
        guiGraphics.pose().scale(scale, scale, scale);
        guiGraphics.pose().mulPose(Axis.ZP.rotationDegrees(45.0f));
        // Halving the shader colour darkens the lute; the colour goes back to white straight after
        // so later draws are not tinted.
        RenderSystem.setShaderColor(0.5f, 0.5f, 0.5f, 1.0f);
        guiGraphics.renderItem(new ItemStack(ItemRegistry.LUTE), -8, -8);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        guiGraphics.pose().popPose();

        // The current note is 22 pixels and tinted 0x2090a1; the next note is 13 pixels, white,
        // and 5 pixels further left. Either is skipped when null.
        if (bardClass.getActualNote() != null) {
            renderNote(bardClass.getActualNote().getBardNote().getNoteTexture(), x, y + 2, 22, 0x2090a1);
        }
        if (bardClass.getNextNote() != null) {
            renderNote(bardClass.getNextNote().getBardNote().getNoteTexture(), x - 5, y + 2, 13, 0xffffff);
        }
    }

    /**
     * Draws one textured square of the given size by building a quad straight through the
     * Tesselator, mapping the whole texture (uv 0 to 1) onto it. The vertex coordinates get no
     * GuiGraphics pose matrix, so transforms on guiGraphics.pose() do not move this quad.
     */
    private void renderNote(ResourceLocation texture, int x, int y, int size, int color) {
        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        // RGB bytes become 0 to 1 shader multipliers, e.g. 0x2090a1 gives red 32/255, green
        // 144/255 and blue 161/255.
        RenderSystem.setShaderColor((float) FastColor.ARGB32.red(color) / 255f,
                (float) FastColor.ARGB32.green(color) / 255f,
                (float) FastColor.ARGB32.blue(color) / 255f,
                255f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With depth testing off the quad draws regardless of depth already written, e.g. by the
        // lute item; it is turned back on at the end.
        RenderSystem.disableDepthTest();

        Tesselator tesselator = Tesselator.getInstance();
        BufferBuilder bufferBuilder = tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        // The note quad is drawn 10 pixels below the given y.
        bufferBuilder.addVertex(x, y + 10f + size, 0.0F).setUv(0, 1);
        bufferBuilder.addVertex(x + size, y + 10f + size, 0.0F).setUv(1, 1);
        bufferBuilder.addVertex(x + size, y + 10f, 0.0F).setUv(1, 0);
        bufferBuilder.addVertex(x, y + 10f, 0.0F).setUv(0, 0);

        // Uploads the built quad and draws it with the position-texture shader set above.
        BufferUploader.drawWithShader(bufferBuilder.build());
        // Restores white shader colour and depth testing so later HUD drawing is neither tinted
        // nor drawn without depth checks.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.enableDepthTest();
    }

    /**
     * Shows the remaining pickaxe usages as a row of icons above the right end of the hotbar, only
     * once the DwarfExcellentMiner ability is present.
     */
    private void dwarfHud(GuiGraphics guiGraphics, int screenWidth, int screenHeight, PlayerClassAttachment classAttachment,
            AbstractPlayerClass abstractPlayerClass) {
        PoseStack ms = guiGraphics.pose();
        // render only calls this with a DwarfClass instance, so the cast holds.
        DwarfClass dwarfClass = (DwarfClass) abstractPlayerClass;
        ms.pushPose();
        if (classAttachment.getAbility(DwarfExcellentMiner.INSTANCE).isEmpty()) {
            // Pops before returning to keep the pose stack balanced with the push above.
            ms.popPose();
            return;
        }

        // With rows fixed at ceil(1) = 1, overlap is 10 - (1 - 2) = 11 and yOffset is (1 - 1) * 11
        // = 0, so top stays screenHeight - 39 and the icons sit at screenHeight - 49.
        int top = screenHeight - 39;
        int rows = Mth.ceil(1f);
        int overlap = 10 - (rows - 2);
        overlap = Math.max(overlap, 3);
        int rowHeight = 10;
        int yOffset = (rows - 1) * overlap;

        int maxAirSupply = minecraft.player.getMaxAirSupply();
        // Capping air at the maximum means the check below only reacts to a real shortage.
        int airSupply = Math.min(minecraft.player.getAirSupply(), maxAirSupply);

        // 91 is half of the 182-pixel vanilla hotbar, so x is its right edge.
        int x = screenWidth / 2 + 91;
        top -= yOffset;
        int y = top - rowHeight;
        // move up a row when the air bubbles are shown
        if (minecraft.player.isEyeInFluid(FluidTags.WATER) || airSupply < maxAirSupply) {
            y -= 9;
        }

        int ironUsages = dwarfClass.getIronPickaxe();
        int diamondUsages = dwarfClass.getDiamondPickaxe();

        // The 45x9 texture is a strip of five 9-pixel icons: u 0 is empty, 9 and 18 are the iron
        // states, 27 and 36 the diamond states.
        ResourceLocation resourceLocation = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/dwarf_ui.png");
        // Eight iron icons run right to left, 8 pixels apart so neighbouring 9-pixel icons overlap
        // by one, and each stands for two usages. Icon i is full when 2i+1 is below the count,
        // half when equal and empty when above, e.g. 5 usages give full, full, half and five
        // empty.
        for (int i = 0; i < 8; i ++) {
            if (i * 2 + 1 < ironUsages) {
                guiGraphics.blit(resourceLocation, x - i * 8 - 9, y, 9, 0, 9, 9, 45, 9);
            }
            if (i * 2 + 1 == ironUsages) {
                guiGraphics.blit(resourceLocation, x - i * 8 - 9, y, 18, 0, 9, 9, 45, 9);
            }
            if (i * 2 + 1 > ironUsages) {
                guiGraphics.blit(resourceLocation, x - i * 8 - 9, y, 0, 0, 9, 9, 45, 9);
            }
        }
        // Two diamond icons carry the row on to the left under the same two-usage rule; the first
        // sits at x - 73, 8 pixels past the last iron icon at x - 65. Counts above 16 iron or 4
        // diamond leave every icon full.
        for (int i = 0; i < 2; i ++) {
            if (i * 2 + 1 < diamondUsages) {
                guiGraphics.blit(resourceLocation, x - 63 - i * 8 - 10, y, 27, 0, 9, 9, 45, 9);
            }
            if (i * 2 + 1 == diamondUsages) {
                guiGraphics.blit(resourceLocation, x - 63 - i * 8 - 10, y, 36, 0, 9, 9, 45, 9);
            }
            if (i * 2 + 1 > diamondUsages) {
                guiGraphics.blit(resourceLocation, x - 63 - i * 8 - 10, y, 0, 0, 9, 9, 45, 9);
            }
        }

        ms.popPose();
    }
}
