/*
 * Draws a client screen with two reputation bars: the local player's standing with a chosen
 * "current" faction, and that faction's standing with a chosen target faction. Faction names are
 * the sorted keys of the faction map. Two DropDownBox widgets and the previous/next buttons write
 * the selection fields, and render reads those fields every frame. Clicks and scrolls over an
 * expanded drop-down list are handled here, the target list first, before the Screen defaults run.
 */
package com.pelvitix.witcherworld.client.gui.reputation;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

public class FactionReputationScreen extends Screen {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/reputation.png");

    /**
     * The outer key is the faction that holds the opinion and the inner key is the faction it is
     * about. Render looks up the current faction first and then the target faction.
     */
    private final Map<String, Map<String, Integer>> factionReputations;
    /**
     * Keyed by player UUID, then by faction name. Only the local player's entry is ever read.
     */
    private final Map<UUID, Map<String, Integer>> playerReputation;

    /**
     * Natural-order sorted copy of the faction map's keys. Both drop-downs and the arrow buttons
     * index into this one list, so a row index and a list index mean the same faction.
     */
    private final List<String> factions;
    /**
     * Written by the arrow buttons but never read back. Each press recomputes the position from
     * indexOf(selectedCurrentFaction), so selections made through the drop-down are respected.
     */
    private int selectedFactionIndex = 0;

    private DropDownBox currentfactionDropDown;

    private DropDownBox factionDropDown;

    /**
     * Stays null when the faction map is empty; capitalize turns null into an empty label.
     */
    private String selectedCurrentFaction = null;
    private String selectedTargetFaction = null;

    public FactionReputationScreen(Map<String, Map<String, Integer>> factionReputations,Map<UUID, Map<String, Integer>> playerReputation) {
        super(Component.literal("Faction Reputations"));
        this.factionReputations = factionReputations;
        this.factions = factionReputations.keySet().stream().sorted(Comparator.naturalOrder()).toList();
        if (!this.factions.isEmpty()) {
            // By default, the target is the first sorted faction and the current faction is the
            // second, or the first when there is only one.
            this.selectedTargetFaction = factions.getFirst();
            // With factions [a, b, c] the index is 1, so the target is a and the current faction
            // is b. With only [a] the index is 0 and both selections are a.
            this.selectedFactionIndex = Math.min(1, factions.size() - 1);
            this.selectedCurrentFaction = factions.get(selectedFactionIndex);
        }
        this.playerReputation = playerReputation;
    }

    @Override
    protected void init() {
        super.init();
        int centerX = this.width / 2;
        int centerY = this.height / 4;

        currentfactionDropDown = new DropDownBox(centerX - 100, centerY - 20, 200, 20, this.font, factions, selection -> selectedCurrentFaction = selection, 4);
        // addWidget registers the drop-down for input only, not as a renderable. Render draws it
        // explicitly at the end so its list overlaps the bars.
        this.addWidget(currentfactionDropDown);

        // Previous faction button
        this.addRenderableWidget(Button.builder(Component.literal("<"), button -> {
            // Adding size before the modulo keeps the result non-negative. With 3 factions and the
            // current at index 0, (0 - 1 + 3) % 3 = 2 wraps to the last faction. This needs a
            // non-empty list.
            selectedFactionIndex = (factions.indexOf(selectedCurrentFaction) - 1 + factions.size()) % factions.size();
            selectedCurrentFaction = factions.get(selectedFactionIndex);
            currentfactionDropDown.setSelectedItem(selectedCurrentFaction);
        }).bounds(centerX - 100, centerY - 90, 20, 20).build());

        // Next faction button
        this.addRenderableWidget(Button.builder(Component.literal(">"), button -> {
            // With 3 factions and the current at index 2, (2 + 1) % 3 = 0 wraps to the first
            // faction.
            selectedFactionIndex = (factions.indexOf(selectedCurrentFaction) + 1) % factions.size();
            selectedCurrentFaction = factions.get(selectedFactionIndex);
            currentfactionDropDown.setSelectedItem(selectedCurrentFaction);
        }).bounds(centerX + 80, centerY - 90, 20, 20).build());

        factionDropDown = new DropDownBox(centerX - 100, centerY + 80, 200, 20, this.font, this.factions,
                selection -> selectedTargetFaction = selection, 5);
        this.addWidget(factionDropDown);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (factionDropDown.isExpanded()) {
            // The open list covers maxVisibleItems rows directly under the box. For y = 100,
            // height 20 and 5 rows, that is mouseY from 120 to 220.
            if (mouseX >= factionDropDown.getX() && mouseX <= factionDropDown.getX() + factionDropDown.getWidth() &&
                    mouseY >= factionDropDown.getY() + factionDropDown.getHeight() &&
                    mouseY <= factionDropDown.getY() + factionDropDown.getHeight() * (factionDropDown.maxVisibleItems + 1)) {
                // Rows are as tall as the box. With the list starting at 120 and rows of 20,
                // mouseY 165 gives row (165 - 120) / 20 = 2, and adding the scroll offset gives
                // the list index.
                int itemClicked = (int) ((mouseY - (factionDropDown.getY() + factionDropDown.getHeight())) / factionDropDown.getHeight());
                int index = itemClicked + factionDropDown.getScrollOffset();
                // A click on a row past the end of the list selects nothing, but the list still
                // closes below.
                if (index >= 0 && index < factions.size()) {
                    factionDropDown.setSelectedItem(factions.get(index));
                    selectedTargetFaction = factions.get(index);
                }
                factionDropDown.setExpanded(false);
                // Returning true consumes the click so the widgets underneath never receive it.
                return true;
            }
        }

        // Reached only when the target list is closed or the click fell outside its rows.
        if (currentfactionDropDown.isExpanded()) {
            if (mouseX >= currentfactionDropDown.getX() && mouseX <= currentfactionDropDown.getX() + currentfactionDropDown.getWidth() &&
                    mouseY >= currentfactionDropDown.getY() + currentfactionDropDown.getHeight() &&
                    mouseY <= currentfactionDropDown.getY() + currentfactionDropDown.getHeight() * (currentfactionDropDown.maxVisibleItems + 1)) {
                int itemClicked = (int) ((mouseY - (currentfactionDropDown.getY() + currentfactionDropDown.getHeight())) / currentfactionDropDown.getHeight());
                int index = itemClicked + currentfactionDropDown.getScrollOffset();
                if (index >= 0 && index < factions.size()) {
                    currentfactionDropDown.setSelectedItem(factions.get(index));
                    selectedCurrentFaction = factions.get(index);
                }
                currentfactionDropDown.setExpanded(false);
                return true;
            }
        }

        // Any other click goes to the Screen default, which dispatches it to the widgets
        // registered in init.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (factionDropDown.isExpanded()) {
            // Scrolling is consumed only over the rows of an open list, using the same bounds as
            // mouseClicked. The vertical amount goes to that drop-down's scroll.
            if (mouseX >= factionDropDown.getX() && mouseX <= factionDropDown.getX() + factionDropDown.getWidth() &&
                    mouseY >= factionDropDown.getY() + factionDropDown.getHeight() &&
                    mouseY <= factionDropDown.getY() + factionDropDown.getHeight() * (factionDropDown.maxVisibleItems + 1)) {
                factionDropDown.scroll(scrollY);
                return true;
            }

        }

        if (currentfactionDropDown.isExpanded()) {
            if (mouseX >= currentfactionDropDown.getX() && mouseX <= currentfactionDropDown.getX() + currentfactionDropDown.getWidth() &&
                    mouseY >= currentfactionDropDown.getY() + currentfactionDropDown.getHeight() &&
                    mouseY <= currentfactionDropDown.getY() + currentfactionDropDown.getHeight() * (currentfactionDropDown.maxVisibleItems + 1)) {
                currentfactionDropDown.scroll(scrollY);
                return true;
            }
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        int centerX = this.width / 2;
        int centerY = this.height / 4;

        // Render the background texture
        guiGraphics.blit(TEXTURE, centerX - 140, this.height / 4, 0.0F, 0.0F, 280, 180, 400, 180);

        super.render(guiGraphics, mouseX, mouseY, partialTicks);

        // Render the current faction name
        guiGraphics.drawCenteredString(this.font, capitalize(selectedCurrentFaction), centerX, centerY - 85, 0xFFFFFF);

        if (selectedTargetFaction != null) {
            // Reputation of the current faction with the target faction
            int reputation = factionReputations.getOrDefault(selectedCurrentFaction, new HashMap<>()).getOrDefault(selectedTargetFaction, 0);

            int barWidth = 190;
            int barHeight = 12;
            int barX = centerX - barWidth / 2;
            // Placed 30 pixels below the target drop-down, which sits at centerY + 80.
            int barY = centerY + 130; // Position the bar below the target drop-down


            // Render label for current reputation
            drawCenteredString(guiGraphics, this.font, capitalize(selectedCurrentFaction) + " reputation with " + capitalize(selectedTargetFaction), centerX, barY - barHeight - 5, 0x000000, false);

            // Render outer background border (black)
            guiGraphics.fill(barX - 1, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0xFF000000);

            // Render reputation bar background (grey)
            guiGraphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0xFF808080);

            if (reputation != 0) {
                // Reputation 100 fills half the bar. For 40: 0.4 × 95 gives 38, drawn green from
                // centerX to centerX + 38. For -25: 0.25 × 95 = 23.75 truncates to 23, drawn red
                // from centerX - 23 to centerX.
                float fill = (float) reputation / 100;

                int fillWidth = (int) (Mth.abs(fill) * (barWidth / 2));
                int fillColor = reputation > 0 ? 0xFF00FF00 : 0xFFFF0000;
                int startFillX = reputation > 0 ? centerX : centerX - fillWidth;

                guiGraphics.fill(startFillX, barY, startFillX + fillWidth, barY + barHeight, fillColor);
            }

            // Render center white line at 0
            guiGraphics.fill(centerX - 1, barY, centerX + 1, barY + barHeight, 0xFFFFFFFF);

            // Render the reputation number below the fill
            drawCenteredString(guiGraphics, this.font, String.valueOf(reputation), centerX, barY + barHeight + 5, 0x000000, false);
        }

        // We now render the reputation of the player with the current faction
        int reputation = playerReputation.getOrDefault(minecraft.player.getUUID(), new HashMap<>()).getOrDefault(selectedCurrentFaction, 0);

        int barWidth = 190;
        int barHeight = 12;
        int barX = centerX - barWidth / 2;
        // Centred in the gap between the current drop-down at centerY - 20 and the target
        // drop-down at centerY + 80. Its label is drawn 17 pixels above the bar.
        int barY = centerY + 40; // Position the bar between the two drop-downs

        // Render label for current reputation
        drawCenteredString(guiGraphics, this.font, "Your reputation with " + capitalize(selectedCurrentFaction), centerX, barY - barHeight - 5, 0x000000, false);

        // Render outer background border (black)
        guiGraphics.fill(barX - 1, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0xFF000000);

        // Render reputation bar background (grey)
        guiGraphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0xFF808080);

        // Uses the same scaling as the faction bar: the fill grows right in green for positive
        // values and left in red for negative ones.
        if (reputation != 0) {
            float fill = (float) reputation / 100;

            int fillWidth = (int) (Mth.abs(fill) * (barWidth / 2));
            int fillColor = reputation > 0 ? 0xFF00FF00 : 0xFFFF0000;
            int startFillX = reputation > 0 ? centerX : centerX - fillWidth;

            guiGraphics.fill(startFillX, barY, startFillX + fillWidth, barY + barHeight, fillColor);
        }

        // Render center white line at 0
        guiGraphics.fill(centerX - 1, barY, centerX + 1, barY + barHeight, 0xFFFFFFFF);

        // Render the reputation number below the fill
        drawCenteredString(guiGraphics, this.font, String.valueOf(reputation), centerX, barY + barHeight + 5, 0x000000, false);

        // Render the drop-downs
        currentfactionDropDown.render(guiGraphics, mouseX, mouseY, partialTicks);
        factionDropDown.render(guiGraphics, mouseX, mouseY, partialTicks);
    }


    /**
     * The empty body skips the Screen's default background, so only the textured panel is drawn
     * behind the content.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {

    }

    public void drawCenteredString(GuiGraphics guiGraphics, Font font, String text, int x, int y, int color, boolean shadow) {
        // Shifts left by half the measured pixel width. A 60-pixel string centred at x = 200
        // starts at 170.
        this.drawString(guiGraphics, font, text, x - font.width(text) / 2, y, color, shadow);
    }

    public void drawCenteredString(GuiGraphics guiGraphics, Font font, Component text, int x, int y, int color, boolean shadow) {
        // Converted to visual-order text first so the measured width matches the glyphs that are
        // actually drawn.
        FormattedCharSequence formattedText = text.getVisualOrderText();
        this.drawString(guiGraphics, font, formattedText, x - font.width(formattedText) / 2, y, color, shadow);
    }

    public void drawCenteredString(GuiGraphics guiGraphics, Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        this.drawString(guiGraphics, font, text, x - font.width(text) / 2, y, color, shadow);
    }

    public int drawString(GuiGraphics guiGraphics, Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        // Thin pass-through that returns whatever GuiGraphics.drawString returns; the centring
        // overloads ignore that value.
        return guiGraphics.drawString(font, text, x, y, color, shadow);
    }

    public int drawString(GuiGraphics guiGraphics, Font font, @Nullable String text, int x, int y, int color, boolean shadow) {
        return guiGraphics.drawString(font, text, x, y, color, shadow);
    }
    /**
     * Returns {@code true} if this screen should pause gameplay when opened in single-player.
     */
    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }

    // Turns "some_faction" into "Some Faction"
    private String capitalize(String str) {
        // Lets render pass unset selections and get an empty label.
        if (str == null || str.isEmpty()) {
            return "";
        }

        String[] parts = str.split("_");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part.substring(0, 1).toUpperCase()).append(part.substring(1)).append(" ");
        }
        return sb.toString().trim();
    }

}
