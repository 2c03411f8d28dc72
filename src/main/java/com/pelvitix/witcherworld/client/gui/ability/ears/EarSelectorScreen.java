/*
 * Lets the player choose elf ears. init builds one button per ElveEars value in a column at the
 * right edge, plus a Done button. These buttons are kept in this class's own list rather than
 * added as screen widgets, so mouseClicked and render drive them by hand. Pressing an ear button
 * changes the ears of the selected race in the player's class attachment on the client.
 */
package com.pelvitix.witcherworld.client.gui.ability.ears;

import com.pelvitix.witcherworld.client.gui.ability.CustomizationScreen;
import com.pelvitix.witcherworld.client.gui.ability.races.ClassRaceSelectorScreen;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.races.ElveRace;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Elf customisation: one button per ear type, setting it on the player's selected elf race, and
 * Done to go back to the class selection. The selector screen syncs the race when it closes.
 */
@OnlyIn(Dist.CLIENT)
public class EarSelectorScreen extends CustomizationScreen {
    private final List<Button> earButtons = new ArrayList<>();
    private Button done;

    public EarSelectorScreen(ClassRaceSelectorScreen screen) {
        super(screen);
    }

    @Override
    public void init() {
        super.init();
        // init can run more than once, so the list is cleared to avoid duplicate buttons.
        this.earButtons.clear();
        // A 100-wide column 20 pixels from the right edge. Rows are 24 apart from y 20, so two ear
        // types would sit at 20 and 44, with Done at 74 (68 plus 6).
        int x = this.width - 120;
        int y = 20;
        for (ElveRace.ElveEars ears : ElveRace.ElveEars.values()) {
            Button button = Button.builder(Component.literal(ears.getName()), press -> this.setEars(ears))
                    .bounds(x, y, 100, 20).build();
            this.earButtons.add(button);
            y += 24;
        }
        this.done = Button.builder(CommonComponents.GUI_DONE, press -> this.returnToClassSelection())
                .bounds(x, y + 6, 100, 20).build();
    }

    private void setEars(ElveRace.ElveEars ears) {
        PlayerClassAttachment pca = this.minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // Does nothing unless the selected race is an elf.
        if (pca != null && pca.getSelectedRace() instanceof ElveRace elveRace) {
            elveRace.setEars(ears);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // super is not called, so only these buttons react to clicks here; the first button that
        // accepts the click ends the search.
        for (Button earButton : this.earButtons) {
            if (earButton.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return this.done != null && this.done.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render is not called, so this method draws only the ear buttons and Done.
        PlayerClassAttachment pca = this.minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        ElveRace.ElveEars current = pca != null && pca.getSelectedRace() instanceof ElveRace elveRace ? elveRace.getEars() : null;
        for (int i = 0; i < this.earButtons.size(); i++) {
            Button earButton = this.earButtons.get(i);
            // Button i belongs to ElveEars.values()[i], the order init built them in. The button
            // for the current ears is greyed out, and all buttons are active when the race is not
            // an elf.
            earButton.active = ElveRace.ElveEars.values()[i] != current;
            earButton.render(guiGraphics, mouseX, mouseY, partialTick);
        }
        if (this.done != null) {
            this.done.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }
}
