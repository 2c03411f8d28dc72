/*
 * Runs the first-join picker in which the player chooses a race from a column of buttons, then a
 * class from a one-at-a-time carousel, and toggles whether that class starts active. Race and
 * class clicks write straight into the local player's class attachment. Closing the screen sends
 * that attachment to the server, along with the start kit and race perk requests. While a race's
 * customization screen is open, every input and render call is forwarded to it, and this screen's
 * own widgets are skipped.
 */
package com.pelvitix.witcherworld.client.gui.ability.races;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.client.gui.ability.CustomizationScreen;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.networking.ApplyRacePerksPacket;
import com.pelvitix.witcherworld.core.networking.GiveStartKitPacket;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.networking.UpdateToAllClientsPlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerRaceRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class ClassRaceSelectorScreen extends Screen {

    private static final WidgetSprites START_AS_ENABLE = new WidgetSprites(
            ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/start_class/enabled"),
            ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/start_class/enabled_highlighted"));
    private static final WidgetSprites START_AS_DISABLE = new WidgetSprites(
            ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/start_class/disabled"),
            ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/start_class/disabled_highlighted"));
    private static final WidgetSprites START_AS_LOCKED = new WidgetSprites(
            ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/start_class/locked"),
            ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/start_class/locked"));

    /**
     * Class buttons for the selected race. They all share one centred rectangle, and currentIndex
     * chooses which one is shown and clickable.
     */
    List<SelectClassButton> buttons = new ArrayList<>();
    List<Button> raceButtons = new ArrayList<>();

    Button left;
    Button right;

    ImageButton startAs;
    ImageButton startAsOff;
    ImageButton startAsLocked;

    /**
     * When true, the chosen class becomes the active class on selection, and the start kit may be
     * requested on close.
     */
    boolean startAsClass = false;

    int currentIndex = 0;

    AbstractPlayerRace selectedRace = PlayerRaceRegistry.EMPTY;

    /**
     * Non-null while a race's customization screen is showing. It is set by a race button and
     * takes over all input and drawing.
     */
    public CustomizationScreen customizationScreen;

    public ClassRaceSelectorScreen() {
        super(Component.empty());
    }

    @Override
    protected void init() {
        super.init();

        // Everything is rebuilt from scratch here because init runs again on resize. Clearing
        // first keeps race and start-as buttons from piling up.
        this.clearWidgets();
        if(customizationScreen != null){
            customizationScreen.init();
        }
        buttons.clear();
        raceButtons.clear();
        int y = 0;

        // Steps back through the class carousel and wraps around: with 3 class buttons, index 0
        // goes to 2.
        this.left = Button.builder(Component.translatable("<"), (onPress) -> {
            if((this.currentIndex - 1 < 0)){
                this.currentIndex = this.buttons.size() - 1;
            } else {
                this.currentIndex--;
            }
        }).bounds((this.width / 2) - 80 - 10, (this.height / 2) - 10 , 20, 20).build();
        this.addRenderableWidget(this.left);

        // Steps forward and wraps: with 3 class buttons, index 2 goes back to 0.
        this.right = Button.builder(Component.translatable(">"), (onPress) -> {
            if((this.currentIndex + 1> this.buttons.size() - 1)){
                this.currentIndex = 0;
            } else {
                this.currentIndex++;
            }
        }).bounds((this.width / 2) + 80 - 10, (this.height / 2) - 10 , 20, 20).build();
        this.addRenderableWidget(this.right);

        for(AbstractPlayerRace race : PlayerRaceRegistry.getRacesList()){
            // The EMPTY race gets no button, and y only counts shown races, so the third shown
            // race sits at 20 + 2 * 35 = 90.
            if(!race.getId().equals(PlayerRaceRegistry.EMPTY.getId())) {
                Button button = Button.builder(race.getName(), (clikc) -> {
                    PlayerClassAttachment pca = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                    pca.setSelectedRace(race);
                    selectedRace = race;
                    // Rebuilds the carousel for the new race before the customization screen
                    // opens. This also resets currentIndex to 0.
                    this.UpdateClasses();
                    this.customizationScreen = race.openCustomizeScreen(this);
                    if(customizationScreen != null) {
                        // The customization screen is sized from this screen first, then its own
                        // init is called, matching how init re-inits it on later rebuilds.
                        this.customizationScreen.init(this.minecraft, this.width, this.height);
                        this.customizationScreen.init();
                    }
                }).bounds(20, 20 + (y * 35), 100, 25).build();
                this.raceButtons.add(button);
                this.addRenderableWidget(button);
                y++;
            }
        }

        this.UpdateClasses();
    }

    @Override
    public void resize(Minecraft minecraft, int width, int height) {
        // The customization screen is resized first. super.resize then reruns init on this screen,
        // which calls the customization screen's init again.
        if(this.customizationScreen != null){
            this.customizationScreen.resize(minecraft, width, height);
        }
        super.resize(minecraft, width, height);
    }

    /**
     * Rebuilds the class carousel from the registry, keeping only non-EMPTY classes that
     * canUseClass allows for selectedRace. Until a race is picked, selectedRace is EMPTY and is
     * checked the same way.
     */
    private void UpdateClasses(){
        // Reset before the list is rebuilt, so the index can never point past the end of a shorter
        // list.
        this.currentIndex = 0;
        for(SelectClassButton old : this.buttons){
            this.removeWidget(old);
        }
        this.buttons.clear();
        int x = 0;
        for(AbstractPlayerClass playerClass : PlayerClassRegistry.getClassesList()){
            if(!playerClass.getId().equals(PlayerClassRegistry.EMPTY.getId()) && PlayerRaceRegistry.canUseClass(this.selectedRace, playerClass)) {
                SelectClassButton button = SelectClassButton.buttonBuilder(playerClass.getName(), (press) -> {
                    PlayerClassAttachment pca = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                    pca.setSelectedClass(playerClass);
                    pca.setSelectedAbility(AbilityType.EMPTY);
                    // A class that is active at start forces startAsClass on, so onClose treats it
                    // like an explicit start-as choice when deciding on the kit.
                    if(playerClass.isActiveAtStart() || this.startAsClass) {
                        pca.setActiveClass(playerClass);
                        this.startAsClass = true;
                    } else {
                        pca.setActiveClass(PlayerClassRegistry.EMPTY);
                    }
                    // Picking a class ends the screen right away and sends the attachment state to
                    // the server.
                    this.onClose();
                }).bounds((this.width / 2) - 60, (this.height / 2) - 80 , 120, 160).playerClass(playerClass).build();
                this.buttons.add(button);
                // Added as a plain widget, not a renderable one, so it receives input while render
                // draws only the current button.
                this.addWidget(button);
                x++;
            }
        }

        // The three start-as buttons share one spot 90 pixels below centre. Each old one is
        // removed before it is replaced, so repeated rebuilds leave only one of each.
        removeWidget(this.startAsOff);
        // Shown while the toggle is off. Pressing it turns start-as on.
        this.startAsOff = new ImageButton((this.width / 2) - 15, (this.height / 2) - 7 + 90, 30, 15, START_AS_DISABLE, (pressed) -> {
            this.startAsClass = true;
        });
        this.startAsOff.setTooltip(Tooltip.create(Component.translatable("witcherworld.ui.start_as_disabled")));
        this.addRenderableWidget(this.startAsOff);

        removeWidget(this.startAs);
        // Shown while the toggle is on. Pressing it turns start-as off.
        this.startAs = new ImageButton((this.width / 2) - 15, (this.height / 2) - 7 + 90, 30, 15, START_AS_ENABLE, (pressed) -> {
            this.startAsClass = false;
        });
        this.startAs.setTooltip(Tooltip.create(Component.translatable("witcherworld.ui.start_as_enabled")));
        this.addRenderableWidget(this.startAs);

        removeWidget(this.startAsLocked);
        // Shown for classes that are always active at start. Pressing it does nothing, so the
        // toggle cannot be changed for them.
        this.startAsLocked = new ImageButton((this.width / 2) - 15, (this.height / 2) - 7 + 90, 30, 15, START_AS_LOCKED, (pressed) -> {
        });
        this.startAsLocked.setTooltip(Tooltip.create(Component.translatable("witcherworld.ui.start_as_locked")));

        this.addRenderableWidget(this.startAsLocked);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if(this.customizationScreen !=null){
            // Keys, Escape included, go only to the customization screen while it is open, so this
            // screen cannot close underneath it.
            return this.customizationScreen.keyPressed(keyCode, scanCode, modifiers);
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        if(this.customizationScreen !=null){
            return this.customizationScreen.keyReleased(keyCode, scanCode, modifiers);
        }
        return super.keyReleased(keyCode, scanCode, modifiers);
    }

    @Override
    public void afterKeyboardAction() {
        if(this.customizationScreen != null){
            this.customizationScreen.afterKeyboardAction();
        } else {
            super.afterKeyboardAction();
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if(this.customizationScreen != null){
            return this.customizationScreen.mouseClicked(mouseX, mouseY, button);
        } else {
            return super.mouseClicked(mouseX, mouseY, button);
        }
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if(this.customizationScreen != null){
            return this.customizationScreen.mouseDragged(mouseX, mouseY, button, dragX, dragY);
        } else {
            return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
        }
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if(this.customizationScreen != null){
            return this.customizationScreen.mouseReleased(mouseX, mouseY, button);
        } else {
            return super.mouseReleased(mouseX, mouseY, button);
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if(this.customizationScreen != null){
            return this.customizationScreen.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        } else {
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }
    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        if(this.customizationScreen != null){
            this.customizationScreen.mouseMoved(mouseX, mouseY);
        } else {
            super.mouseMoved(mouseX, mouseY);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // super.render is never called, so every widget this screen shows is drawn by hand below.
        if(this.customizationScreen != null){
            this.customizationScreen.render(graphics, mouseX, mouseY, partialTicks);
            return;
        }

        this.setFocused(true);
        // Tints the stone background to a quarter of its brightness. The colour is reset to white
        // right after, so buttons are not darkened.
        graphics.setColor(0.25F, 0.25F, 0.25F, 1.0F);

        this.renderMenuBackgroundTexture(graphics, ResourceLocation.withDefaultNamespace("textures/block/stone.png"), 0, 0, 0.0F, 0.0F, width, height);
        graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        for(Button button : this.raceButtons){
            button.render(graphics, mouseX, mouseY, partialTicks);
        }

        // The carousel and toggle appear only after a race is chosen. From then on, render assumes
        // the race allows at least one class.
        if(!this.selectedRace.equals(PlayerRaceRegistry.EMPTY)) {

            for (int i = 0; i < this.buttons.size(); i++) {
                this.buttons.get(i).active = true;
                // Hidden class buttons ignore clicks, so only the button at currentIndex can be
                // pressed even though all of them overlap.
                this.buttons.get(i).visible = (i == this.currentIndex) ? true : false;
            }

            this.buttons.get(this.currentIndex).render(graphics, mouseX, mouseY, partialTicks);
            this.left.render(graphics, mouseX, mouseY, partialTicks);
            this.right.render(graphics, mouseX, mouseY, partialTicks);

            // Drawn every frame. A widget whose visible flag is false draws nothing, so only the
            // button matching the flags below appears.
            this.startAsLocked.render(graphics, mouseX, mouseY, partialTicks);
            if (this.startAsClass) {
                this.startAs.render(graphics, mouseX, mouseY, partialTicks);
            } else {
                this.startAsOff.render(graphics, mouseX, mouseY, partialTicks);
            }
            SelectClassButton button = this.buttons.get(this.currentIndex);
            // These flags are set after drawing, so they take effect on the next frame. Only one
            // of the three start-as buttons is visible and active at a time.
            this.startAs.active = this.startAsClass && !button.playerClass.isActiveAtStart();
            this.startAs.visible = this.startAsClass && !button.playerClass.isActiveAtStart();
            this.startAsOff.active = !this.startAsClass && !button.playerClass.isActiveAtStart();
            this.startAsOff.visible = !this.startAsClass && !button.playerClass.isActiveAtStart();
            this.startAsLocked.active = button.playerClass.isActiveAtStart();
            this.startAsLocked.visible = button.playerClass.isActiveAtStart();
        }

    }

    @Override
    public void onClose() {
        PlayerClassAttachment pca = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // The attachment is sent twice: once to update the server copy, and once in a packet that,
        // by its name, is for passing the state on to every client.
        PacketDistributor.sendToServer(new UpdatePlayerAbilitiesPacket(pca.serializeNBT(Minecraft.getInstance().player.registryAccess()), Minecraft.getInstance().player.getId()));
        PacketDistributor.sendToServer(new UpdateToAllClientsPlayerAbilitiesPacket(pca.serializeNBT(Minecraft.getInstance().player.registryAccess()), Minecraft.getInstance().player.getId()));
        // The kit is requested only when start-as ended up on and the config enables it, using the
        // active class chosen above.
        if(startAsClass && CommonConfig.GiveWitcherKitOnFirstJoin.get()) {

            PacketDistributor.sendToServer(new GiveStartKitPacket(pca.getActiveClass().getId()));
        }
        // Always sent, even if no race was picked, in which case it carries the EMPTY race's id.
        PacketDistributor.sendToServer(new ApplyRacePerksPacket(this.selectedRace.getId()));
        super.onClose();
    }
}
