/*
 * Shows a dialogue with a living entity as a sequence of entries, drawing the current entry in a
 * box along the bottom of the screen with the entity's model beside it. The index field is the
 * shared cursor: init moves it past leading entries whose conditions fail but allow skipping,
 * mouseClicked moves it on whenever the current entry reports a click as finishing it, and render
 * and mouseClicked both read the entry at that index. When the cursor runs past the last entry the
 * screen closes. A shop button opens a CraftingScreen for peasants of three crafting professions.
 */
package com.pelvitix.witcherworld.client.gui.dialog;

import com.pelvitix.witcherworld.client.gui.bestiary.LegacyImageButton;
import com.pelvitix.witcherworld.client.gui.crafting.CraftingScreen;
import com.pelvitix.witcherworld.common.entity.mobs.humans.Peasant;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.dialogue.Dialogue;
import com.pelvitix.witcherworld.core.dialogue.conditions.IDialogueEntryCondition;
import com.pelvitix.witcherworld.core.dialogue.entries.IDialogueEntry;
import com.pelvitix.witcherworld.core.registry.VillagerProfessionRegistry;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class DialogueScreen extends Screen {

    private final LivingEntity entity;
    private LegacyImageButton shopButton;
    private final Dialogue dialogue;
    /**
     * Position in dialogue.entries() of the entry being shown; it only ever moves forward, and
     * every read of the list at this index assumes it is below the entry count.
     */
    private int index = 0;
    private static final ResourceLocation SHOP_TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/shop_icon.png");

    public DialogueScreen(LivingEntity entity, Dialogue dialogue) {
        super(Component.empty());
        this.entity = entity;
        this.dialogue = dialogue;
    }

    @Override
    protected void init() {
        super.init();

        // An entry is shown when all its conditions pass, so an entry with no conditions is always
        // shown; otherwise it is skipped only if at least one condition allows jumping to the
        // next, and if none does the loop stops on that entry.
        while (this.index < dialogue.entries().size()) {
            shopButton = new LegacyImageButton(0, 0, 18, 18, 0, 0, 19, SHOP_TEXTURE, 350, 256, (button) -> {
                LivingEntity livingEntity = entity;
                if (livingEntity instanceof Peasant peasant) {
                    // The action opens the crafting screen only for armor master, weapon master or
                    // herbalist peasants, passing the profession's string form; for any other
                    // entity the press does nothing.
                    if (peasant.getHumanData().getProfession() == VillagerProfessionRegistry.ARMOR_MASTER.get() || peasant.getHumanData().getProfession() == VillagerProfessionRegistry.WEAPON_MASTER.get() || peasant.getHumanData().getProfession() == VillagerProfessionRegistry.HERBALIST.get()) {
                        this.minecraft.setScreen(new CraftingScreen(peasant.getHumanData().getProfession().toString()));
                    }
                }
            });
            shopButton.setTooltip(Tooltip.create(Component.translatable("witcherworld.trading")));
            this.addWidget(shopButton);

            IDialogueEntry nextEntry = dialogue.entries().get(index);
            boolean showNext = nextEntry.getConditions().stream().allMatch(condition -> condition.canBeShown(minecraft.player));

            if (showNext) {
                break;
            }

            boolean canJump = nextEntry.getConditions().stream()
                    .anyMatch(IDialogueEntryCondition::jumpToNext);
            if (!canJump) {
                break;
            }

            this.index++;
        }
        // Reached when the list is empty or every entry was skipped, so nothing is left to show.
        if (this.index >= dialogue.entries().size()) {
            this.onClose();
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);

        int boxHeight = 60;
        int padding = 10;
        // With the box 60 high and 10 from the bottom, a screen 240 high gives boxY 170, so the
        // shop button placed below sits at y 151, just above the box.
        int boxY = height - boxHeight - padding;
        int boxX = padding;
        int boxWidth = width - 2 * padding;

        LivingEntity livingEntity = entity;
        if (livingEntity instanceof Peasant peasant) {
            if (peasant.getHumanData().getProfession() == VillagerProfessionRegistry.ARMOR_MASTER.get() || peasant.getHumanData().getProfession() == VillagerProfessionRegistry.WEAPON_MASTER.get() || peasant.getHumanData().getProfession() == VillagerProfessionRegistry.HERBALIST.get()) {
                shopButton.setPosition(boxX, boxY - 19);
                shopButton.render(guiGraphics, mouseX, mouseY, partialTicks);
            }
        }

        // The entry draws itself inside the box and also gets the full screen height and the
        // entity for its own layout.
        dialogue.entries().get(index).render(guiGraphics, font, boxX, boxY, boxWidth, padding, height, mouseX, mouseY, partialTicks, entity);

        // Renderowanie modelu z określonym rozmiarem i pozycją
        int scissorX = boxX + boxWidth - 100;
        // The model area is a 100 by 100 square at the right end of the box; for height 240 it
        // spans y 70 to 170, ending exactly at the box's top edge.
        int scissorY = height - padding - 160;
        int scissorWidth = 100;
        int scissorHeight = 100;

        // Dostosowanie wielkości i pozycji modelu
        int entityX = scissorX + scissorWidth;
        int entityY = scissorY + scissorHeight;

        // Both corners of the square are passed: the top-left as the area origin and the
        // bottom-right as the anchor.
        WitcherUtil.renderEntityInInventoryFollowsAngle(guiGraphics, scissorX, scissorY, entityX, entityY, 100, 0.4F, 0, 0, entity, true);
    }

    /**
     * Left empty so no background is drawn over the world behind the dialogue.
     */
    @Override
    public void renderBackground(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
    }

    /**
     * Returning false keeps a single-player game running while the dialogue is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean mouseClicked(double pMouseX, double pMouseY, int pButton) {
        int boxHeight = 60;
        int padding = 10;
        int boxY = height - boxHeight - padding;
        int boxX = padding;

        IDialogueEntry entry = dialogue.entries().get(index);
        // The entry decides from the click position and the box origin whether the click finishes
        // it; only then does the cursor move on.
        if (entry.onClick(this, minecraft.player, boxX, boxY, pMouseX, pMouseY, pButton)) {
            index++;
            // Same skip rule as init, except that an entry which can neither be shown nor skipped
            // closes the screen here instead of becoming the current entry.
            while (index < dialogue.entries().size()) {
                IDialogueEntry nextEntry = dialogue.entries().get(index);
                boolean showNext = nextEntry.getConditions().stream().allMatch(condition -> condition.canBeShown(minecraft.player));
                if (showNext) {
                    break;
                }

                boolean canJump = nextEntry.getConditions().stream()
                        .anyMatch(IDialogueEntryCondition::jumpToNext);
                if (!canJump) {
                    this.onClose();
                    break;
                }
                index++;
            }
            if (index >= dialogue.entries().size()) {
                this.onClose();
            }
        }

        // The click is passed on to the base screen in every case, which forwards it to added
        // widgets such as the shop button.
        return super.mouseClicked(pMouseX, pMouseY, pButton);
    }

    @Override
    public void onClose() {
        super.onClose();
    }
}
