/*
 * Adds Witcher-specific controls to the player's inventory screen: a party button, an XP pouch
 * button, and, for players whose active class is a WitcherClass, a potion slot and a medallion
 * slot. The init hook creates the widgets and seeds both slots from the class data. The render and
 * renderBg hooks reposition and draw them every frame. The mouse hooks move stacks between the
 * cursor and the slots, then send packets so the server sees the same inventory and class state.
 * The tooltip override labels the slots.
 */
package com.pelvitix.witcherworld.core.mixin.client;

import com.pelvitix.witcherworld.client.gui.UsefulSlot;
import com.pelvitix.witcherworld.client.gui.WitcherScreen;
import com.pelvitix.witcherworld.client.gui.XpPouchScreen;
import com.pelvitix.witcherworld.client.gui.bestiary.LegacyImageButton;
import com.pelvitix.witcherworld.client.gui.party.PartyScreen;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.item.MedallionItem;
import com.pelvitix.witcherworld.common.item.WitcherPotionItem;
import com.pelvitix.witcherworld.core.networking.EquipMedallionToServerPacket;
import com.pelvitix.witcherworld.core.networking.InventoryChangedToServerPacket;
import com.pelvitix.witcherworld.core.networking.UnEquipMedallionToServerPacket;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin merges these members into InventoryScreen; extending its superclass is what gives the
 * hooks access to leftPos, topPos, menu and minecraft.
 */
@OnlyIn(Dist.CLIENT)
@Mixin(InventoryScreen.class)
public abstract class InventoryScreenMixin extends EffectRenderingInventoryScreen<InventoryMenu> implements RecipeUpdateListener {


    /**
     * Potion slot. It stays null unless init found a WitcherClass, and every later hook checks it
     * for null before use.
     */
    UsefulSlot usefulSlot;
    /**
     * Medallion slot, with the same null rule as the potion slot.
     */
    UsefulSlot medallionUsefulSlot;

    public InventoryScreenMixin(InventoryMenu inventoryMenu, Inventory inventory, Component title) {
        super(inventoryMenu, inventory, title);
    }

    /**
     * Texture that both the party button and the pouch button are built from.
     */
    private static final ResourceLocation PARTY_BUTTON_LOCATION = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/party_button.png");

    /**
     * Opens the XP pouch screen. Its position is computed when the field is initialised, so render
     * moves it every frame from the current leftPos and height.
     */
    @OnlyIn(Dist.CLIENT)
    private final LegacyImageButton pouch = new LegacyImageButton(leftPos + 134, (this.height / 2) - 22, 20, 18, 21, 0, 19, PARTY_BUTTON_LOCATION, 256, 256, (button) -> {
        Minecraft.getInstance().setScreen(new XpPouchScreen());
    });

    /**
     * Runs after the vanilla init, so leftPos and topPos are already set for the current window
     * size.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void init(CallbackInfo ci) {
        // Fixed at the screen's top-left corner rather than relative to the inventory panel.
        LegacyImageButton partyButton = new LegacyImageButton(3, 3, 20, 18, 0, 0, 19, PARTY_BUTTON_LOCATION, 256, 256, (button) -> {
            Minecraft.getInstance().setScreen(new PartyScreen());
        });
        partyButton.setTooltip(Tooltip.create(Component.literal("Party")));
        addRenderableWidget(partyButton);
        pouch.setTooltip(Tooltip.create(Component.literal("Xp Pouch")));
        addRenderableWidget(pouch);

        // Both slots are created only for a WitcherClass; other classes get no slot widgets,
        // backgrounds or click handling.
        PlayerClassAttachment classAttachment = this.minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if(classAttachment != null && classAttachment.getActiveClass() instanceof WitcherClass witcherClass) {
            // Placed at leftPos+8, topPos+169, inside the 32x31 background that renderBg draws at
            // topPos+162.
            usefulSlot = new UsefulSlot(leftPos + 8, topPos + 169);
            usefulSlot.setItem(witcherClass.getPotionSlot());

            // Seeded from the class data so an item equipped earlier shows again when the screen
            // reopens.
            medallionUsefulSlot = new UsefulSlot(leftPos + 76, topPos + 43);
            medallionUsefulSlot.setItem(witcherClass.getMedallionSlot());
        }
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Repositioned every frame because leftPos and height change on init and on window resize.
        pouch.setPosition(leftPos + 134, (this.height / 2) - 22);

        // The pouch is shown only when the player cannot level up and the pouch holds more than 0
        // XP. If the attachment is null, the previous visibility is kept.
        LevelingAttachment levelingAttachment = minecraft.player.getData(AttachmentsRegistry.PLAYER_LEVEL);
        if (levelingAttachment != null) {
            if (levelingAttachment.canLevelUp(false, this.minecraft.player)) {
                pouch.active = false;
                pouch.visible = false;
            }
            else if (levelingAttachment.getXpPouch()> 0) {
                pouch.active = true;
                pouch.visible = true;
            } else {
                pouch.active = false;
                pouch.visible = false;
            }
        }

        // Drawn in the TAIL of render, so the slot item appears above the background drawn by
        // renderBg.
        if(this.usefulSlot != null) {
            this.usefulSlot.updatePosition(leftPos + 8, topPos + 169);
            guiGraphics.renderItem(this.usefulSlot.getItem(), usefulSlot.x, usefulSlot.y);
            guiGraphics.renderItemDecorations(minecraft.font, this.usefulSlot.getItem(), usefulSlot.x, usefulSlot.y);
            if(this.isMouseOverSlot(mouseX, mouseY, this.usefulSlot)) {
                WitcherScreen.renderSlotHighlight(guiGraphics, usefulSlot.x, usefulSlot.y, 0, this.getSlotColor(0));
            }
        }

        if(this.medallionUsefulSlot != null) {
            // Drawn at +77,+44, one pixel inside the 18x18 frame that renderBg draws at +76,+43,
            // which leaves 16 pixels for the item.
            this.medallionUsefulSlot.updatePosition(leftPos + 77, topPos + 44);
            guiGraphics.renderItem(this.medallionUsefulSlot.getItem(), this.medallionUsefulSlot.x, this.medallionUsefulSlot.y);
            guiGraphics.renderItemDecorations(minecraft.font, this.medallionUsefulSlot.getItem(), this.medallionUsefulSlot.x, this.medallionUsefulSlot.y);
            if(this.isMouseOverSlot(mouseX, mouseY, this.medallionUsefulSlot)) {
                WitcherScreen.renderSlotHighlight(guiGraphics, this.medallionUsefulSlot.x, this.medallionUsefulSlot.y, 0, this.getSlotColor(0));
            }
        }
        // Tooltips are skipped while a stack is on the cursor, so they do not cover the carried
        // item.
        if (this.menu.getCarried().isEmpty())
        {
            this.renderTooltip(guiGraphics, mouseX, mouseY);
        }
    }

    /**
     * Runs after the vanilla background. The empty-slot overlay is drawn on top of the frame only
     * when the slot holds nothing.
     */
    @Inject(method = "renderBg", at = @At("TAIL"))
    private void renderBg(GuiGraphics graphics, float delta, int mouse_x, int mouse_y, CallbackInfo info) {
        if (this.usefulSlot != null)
        {
            graphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/potion_slot_gui.png"), this.leftPos, (this.topPos) + 162, 0, 0, 32, 31, 32, 31);
            if (this.usefulSlot.getItem().isEmpty()){
                graphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/potion_slot_empty_gui.png"), this.leftPos, (this.topPos) + 162, 0, 0, 32, 31, 32, 31);
            }
        }
        if (this.medallionUsefulSlot != null)
        {
            graphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/medallion_slot_gui.png"), this.leftPos + 76, this.topPos + 43, 0, 0, 18, 18, 18, 18);
            if (this.medallionUsefulSlot.getItem().isEmpty()){
                graphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/medallion_slot_empty_gui.png"), this.leftPos + 76, this.topPos + 43, 0, 0, 18, 18, 18, 18);
            }
        }
    }
    
    /**
     * Runs before vanilla handling. Every setReturnValue call cancels the vanilla click and
     * returns false, so a click on a custom slot never reaches the ordinary slot logic.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    public void mouseClicked(double mouseX, double mouseY, int click, CallbackInfoReturnable<Boolean> info) {
        if (this.usefulSlot != null && isMouseOverSlot((int) mouseX, (int) mouseY, this.usefulSlot)) {
            PlayerClassAttachment classAttachment = this.minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(classAttachment == null)
                info.setReturnValue(false);
            if(classAttachment.getActiveClass() instanceof WitcherClass witcherClass) {
                // Right-click (button 1) while holding alcohol on a filled potion slot lets the
                // slotted potion react to the carried stack. The changed cursor stack is then sent
                // to the server.
                if(click == 1 && this.menu.getCarried().is(WitcherPotionItem.ALCOHOL) &&  !this.usefulSlot.getItem().isEmpty()) {
                    this.usefulSlot.getItem().overrideOtherStackedOnMe(this.menu.getCarried(), null, ClickAction.SECONDARY, null, null);
                    PacketDistributor.sendToServer(new InventoryChangedToServerPacket(this.menu.getCarried(), this.minecraft.player.getId()));
                    info.setReturnValue(false);
                }
                // Carrying a potion places it only if the slot is empty. If the slot is full, the
                // click is consumed with no swap.
                if(this.menu.getCarried().getItem() instanceof WitcherPotionItem) {
                    if (this.usefulSlot.getItem().isEmpty()) {
                        // The carried stack is copied into the slot before the cursor is cleared,
                        // because setCarried(EMPTY) would otherwise leave nothing to place.
                        this.usefulSlot.setItem(this.menu.getCarried().copy());
                        this.menu.setCarried(ItemStack.EMPTY);
                        // Class data is updated before serializeNBT, so the abilities packet
                        // carries the new slot contents.
                        witcherClass.setPotionSlot(this.usefulSlot.getItem());
                        PacketDistributor.sendToServer(new InventoryChangedToServerPacket(this.menu.getCarried(), this.minecraft.player.getId()));
                        PacketDistributor.sendToServer(new UpdatePlayerAbilitiesPacket(classAttachment.serializeNBT(this.minecraft.player.registryAccess()), this.minecraft.player.getId()));
                    }
                } else if (!this.usefulSlot.getItem().isEmpty() && this.menu.getCarried().isEmpty()) {
                    this.menu.setCarried(this.usefulSlot.getItem().copy());
                    this.usefulSlot.setItem(ItemStack.EMPTY);
                    witcherClass.setPotionSlot(this.usefulSlot.getItem());
                    PacketDistributor.sendToServer(new InventoryChangedToServerPacket(this.menu.getCarried(), this.minecraft.player.getId()));
                    PacketDistributor.sendToServer(new UpdatePlayerAbilitiesPacket(classAttachment.serializeNBT(this.minecraft.player.registryAccess()), this.minecraft.player.getId()));
                }
            }
            // Reached for any click over the potion slot, whether or not a branch above acted.
            info.setReturnValue(false);
        }

        if (this.medallionUsefulSlot != null && isMouseOverSlot((int) mouseX, (int) mouseY, this.medallionUsefulSlot)) {
            PlayerClassAttachment classAttachment = this.minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(classAttachment == null)
                info.setReturnValue(false);
            // Same flow as the potion slot, with extra equip and unequip packets and no
            // right-click case.
            if(classAttachment.getActiveClass() instanceof WitcherClass witcherClass) {
                if(this.menu.getCarried().getItem() instanceof MedallionItem) {
                    if (this.medallionUsefulSlot.getItem().isEmpty()) {
                        this.medallionUsefulSlot.setItem(this.menu.getCarried().copy());
                        // Sent before the cursor is cleared, so the packet carries the medallion
                        // rather than an empty stack.
                        PacketDistributor.sendToServer(new EquipMedallionToServerPacket(this.menu.getCarried().copy(), this.minecraft.player.getId()));
                        this.menu.setCarried(ItemStack.EMPTY);
                        witcherClass.setMedallionSlot(this.medallionUsefulSlot.getItem());
                        PacketDistributor.sendToServer(new InventoryChangedToServerPacket(this.menu.getCarried(), this.minecraft.player.getId()));
                        PacketDistributor.sendToServer(new UpdatePlayerAbilitiesPacket(classAttachment.serializeNBT(this.minecraft.player.registryAccess()),this.minecraft.player.getId()));
                    }
                } else if (!this.medallionUsefulSlot.getItem().isEmpty() && this.menu.getCarried().isEmpty()) {
                    // Sent before the slot is emptied, for the same reason: the packet must hold
                    // the medallion being removed.
                    PacketDistributor.sendToServer(new UnEquipMedallionToServerPacket(this.medallionUsefulSlot.getItem().copy(),this.minecraft.player.getId()));
                    this.menu.setCarried(this.medallionUsefulSlot.getItem().copy());
                    this.medallionUsefulSlot.setItem(ItemStack.EMPTY);
                    witcherClass.setMedallionSlot(this.medallionUsefulSlot.getItem());
                    PacketDistributor.sendToServer(new InventoryChangedToServerPacket(this.menu.getCarried(), this.minecraft.player.getId()));
                    PacketDistributor.sendToServer(new UpdatePlayerAbilitiesPacket(classAttachment.serializeNBT(this.minecraft.player.registryAccess()),this.minecraft.player.getId()));
                }
            }
            info.setReturnValue(false);
        }
    }

    /**
     * Reports the release as handled whenever the cursor is over either custom slot, which stops
     * the vanilla release handler from acting there.
     */
    @Inject(method = "mouseReleased", at = @At("HEAD"), cancellable = true)
    public void mouseReleased(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> info) {
        if(this.usefulSlot != null && this.isMouseOverSlot((int) mouseX, (int) mouseY, this.usefulSlot)) {
            info.setReturnValue(true);
        }

        if(this.medallionUsefulSlot != null && this.isMouseOverSlot((int) mouseX, (int) mouseY, this.medallionUsefulSlot)) {
            info.setReturnValue(true);
        }
    }

    /**
     * Hit box is 16x16 and includes its left/top edge but not its right/bottom edge. For a slot at
     * x=108, mouseX 108 through 123 hits and 124 misses.
     */
    private boolean isMouseOverSlot(int mouseX, int mouseY, UsefulSlot slot) {
        return mouseX >= slot.x && mouseY >= slot.y && mouseX < slot.x + 16 && mouseY < slot.y + 16;
    }

    /**
     * Draws the vanilla tooltips first, then adds one for the hovered custom slot, so the slot
     * tooltip is drawn last.
     */
    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderTooltip(guiGraphics, mouseX, mouseY);
        if (this.usefulSlot != null && this.isMouseOverSlot(mouseX, mouseY, this.usefulSlot) && this.usefulSlot.getItem() != ItemStack.EMPTY){
            // An air item means the slot is empty, so a plain label is shown instead of an item
            // tooltip.
            if (!this.usefulSlot.getItem().is(Items.AIR))
                guiGraphics.renderTooltip(this.minecraft.font, this.usefulSlot.getItem(), mouseX, mouseY);
            else
                guiGraphics.renderTooltip(this.minecraft.font, Component.literal("Potion Slot"), mouseX, mouseY);
        }

        // The medallion slot shows a tooltip whenever it is hovered. An empty slot gets the
        // "Medallion Slot" label.
        if (this.medallionUsefulSlot != null && this.isMouseOverSlot(mouseX, mouseY, this.medallionUsefulSlot)){
            if (!this.medallionUsefulSlot.getItem().is(Items.AIR))
                guiGraphics.renderTooltip(this.minecraft.font, this.medallionUsefulSlot.getItem(), mouseX, mouseY);
            else
                guiGraphics.renderTooltip(this.minecraft.font, Component.literal("Medallion Slot"), mouseX, mouseY);
        }
    }
}
