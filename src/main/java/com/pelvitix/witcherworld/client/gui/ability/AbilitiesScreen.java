/*
 * Client-only screen where the player arranges class abilities into twelve active slots and
 * socketing mutagens into four mutagen slots, each of which is wired to three of those ability
 * slots. On every frame, render pulls slot contents and levels from the player's class attachment,
 * draws either the class ability trees or a grid of inventory mutagens, and then draws tooltips
 * last. A left click picks something up and a second left click drops it on a slot, a middle click
 * unlocks or levels a tree ability, and a right click drops the held ability. Each change is
 * applied to the local attachments and sent to the server in a packet. The selected and
 * mutagenGrabbed fields hold what the cursor carries between clicks.
 */
package com.pelvitix.witcherworld.client.gui.ability;

import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.client.screen.AbilitySlot;
import com.pelvitix.bjornlib.util.BjornLibGuiUtil;
import com.pelvitix.witcherworld.client.gui.UsefulSlot;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.networking.PlaceAbilityOnSlotPacket;
import com.pelvitix.witcherworld.core.networking.PlaceMutagenOnSlotPacket;
import com.pelvitix.witcherworld.core.networking.RemoveOrAddItemFromInventoryPacket;
import com.pelvitix.witcherworld.core.networking.UnlockUpgradeAbilityPacket;
import com.pelvitix.witcherworld.core.networking.UpdateEntityLevelPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class AbilitiesScreen extends Screen {
    /**
     * Tree lists registered through createAndAddList, drawn as rows 25 pixels apart in the ability
     * view; cleared at the start of init so a second init does not stack duplicate rows.
     */
    private List<AbilityList> abilities = new ArrayList<>();

    public int index = 0;
    /**
     * Ability slot the cursor is carrying after a left click on a slot that cannot hold abilities;
     * drawn under the cursor and cleared by a right click, by the toggle button or once it is
     * placed.
     */
    public AbilitySlot selected;
    /**
     * Count-one copy of an inventory mutagen carried by the cursor; the inventory is only reduced
     * when it is dropped on a mutagen slot.
     */
    public ItemStack mutagenGrabbed;
    /**
     * Static copy of the screen font, set in init, so the static renderUseSlots can draw level
     * numbers.
     */
    public static Font sfont;

    /**
     * The last argument is the slotId used with getTreeAbility and activeAbility; slots 1 to 6
     * form the upper pair of columns at x 320 and 360, slots 7 to 12 the lower pair.
     */
    AbilitySlot slot1 = new AbilitySlot(AbilityType.EMPTY, 320, 30, 0);
    AbilitySlot slot2 = new AbilitySlot(AbilityType.EMPTY, 320, 55, 1);
    AbilitySlot slot3 = new AbilitySlot(AbilityType.EMPTY, 320 , 80, 2);
    AbilitySlot slot4 = new AbilitySlot(AbilityType.EMPTY, 360, 30, 3);
    AbilitySlot slot5= new AbilitySlot(AbilityType.EMPTY, 360, 55, 4);
    AbilitySlot slot6 = new AbilitySlot(AbilityType.EMPTY, 360, 80, 5);

    AbilitySlot slot7 = new AbilitySlot(AbilityType.EMPTY, 320, 130, 6);
    AbilitySlot slot8 = new AbilitySlot(AbilityType.EMPTY, 320, 155, 7);
    AbilitySlot slot9= new AbilitySlot(AbilityType.EMPTY, 320 , 180, 8);
    AbilitySlot slot10 = new AbilitySlot(AbilityType.EMPTY, 360, 130, 9);
    AbilitySlot slot11= new AbilitySlot(AbilityType.EMPTY, 360, 155, 10);
    AbilitySlot slot12 = new AbilitySlot(AbilityType.EMPTY, 360, 180, 11);


    /**
     * Each mutagen slot sits left (x 280) or right (x 400) of one column of three ability slots,
     * level with its middle slot; the linked list decides which lines renderMutagenLines draws,
     * and the id (0 to 3) indexes getActiveMutagen and getMutagenMultiplier.
     */
    MutagenUsefulSlot mutagen_slot1 = new MutagenUsefulSlot(280, 55, 0, List.of(slot1, slot2, slot3));
    MutagenUsefulSlot mutagen_slot2 = new MutagenUsefulSlot(400, 55, 1, List.of(slot4, slot5, slot6));
    MutagenUsefulSlot mutagen_slot3=new MutagenUsefulSlot(280, 155, 2, List.of(slot7, slot8, slot9));
    MutagenUsefulSlot mutagen_slot4=new MutagenUsefulSlot(400, 155, 3, List.of(slot10, slot11, slot12));

    /**
     * Rebuilt in init; every entry can hold abilities and carries its own unlock level.
     */
    public List<AbilitySlot> ActiveAbilitiesslots=new ArrayList<>();
    public List<MutagenUsefulSlot> mutagenSlots = new ArrayList<>();
    /**
     * False shows the ability tree lists on the left, true shows the inventory mutagen grid there
     * instead.
     */
    private boolean showingMutagens = false;
    /**
     * Display-only grid built by refreshInventoryMutagens, one entry per distinct mutagen item.
     */
    private List<UsefulSlot> inventoryMutagenSlots = new ArrayList<>();

    private Button toggleButton;
    private static final ResourceLocation MUTAGEN_ICON = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/mutagen_icon.png");
    private static final ResourceLocation ABILITY_ICON = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/ability_icon.png");

    public AbilitiesScreen() {
        super(Component.empty());

    }

    /**
     * Adds the list both to the rows render draws and to the screen's widget children, so it also
     * receives input events.
     */
    public void createAndAddList(AbilityList list) {
        abilities.add(list);
        this.addWidget(list);
    }

    /**
     * Rebuilds the tree lists, the toggle button and both slot lists; the clears at each step keep
     * a repeated init (such as after a resize) from adding entries twice.
     */
    protected void init() {
        abilities.clear();
        PlayerClassAttachment pcla = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // A player whose selected class is the empty class has no tree to show, so the screen
        // closes.
        if(pcla.getSelectedClass().getId().equals(PlayerClassRegistry.EMPTY.getId())){
            onClose();
        }
        // Hands the class the player and this screen so it can build its tree; createAndAddList is
        // the screen's public hook for adding lists.
        pcla.getSelectedClass().abilityTree(Minecraft.getInstance().player, this);

        // Switching views drops both carried items so nothing crosses between views, and entering
        // the mutagen view rebuilds the inventory grid from the current inventory.
        toggleButton = Button.builder(Component.empty(), btn -> {
            showingMutagens = !showingMutagens;
            this.selected = null;
            this.mutagenGrabbed = null;
            if (showingMutagens) refreshInventoryMutagens();
        }).bounds(240, 20, 20, 20).build();
        this.addRenderableWidget(toggleButton);

        sfont=this.font;
        // Unlock levels rise with each slot (0, 4, 8 up to 55); renderUseSlots and renderTooltip
        // compare them with the player's level.
        ActiveAbilitiesslots.clear();
        slot1.canHoldAbilities=true;
        slot1.renderBg=true;
        slot1.unlockAtLvl=0;
        ActiveAbilitiesslots.add(slot1);
        slot2.canHoldAbilities=true;
        slot2.renderBg=true;
        slot2.unlockAtLvl=4;
        ActiveAbilitiesslots.add(slot2);
        slot3.canHoldAbilities=true;
        slot3.renderBg=true;
        slot3.unlockAtLvl=8;
        ActiveAbilitiesslots.add(slot3);
        slot4.canHoldAbilities=true;
        slot4.renderBg=true;
        slot4.unlockAtLvl=12;
        ActiveAbilitiesslots.add(slot4);
        slot5.canHoldAbilities=true;
        slot5.renderBg=true;
        slot5.unlockAtLvl=16;
        ActiveAbilitiesslots.add(slot5);
        slot6.canHoldAbilities=true;
        slot6.renderBg=true;
        slot6.unlockAtLvl=20;
        ActiveAbilitiesslots.add(slot6);
        slot7.canHoldAbilities=true;
        slot7.renderBg=true;
        slot7.unlockAtLvl=24;
        ActiveAbilitiesslots.add(slot7);
        slot8.canHoldAbilities=true;
        slot8.renderBg=true;
        slot8.unlockAtLvl=29;
        ActiveAbilitiesslots.add(slot8);
        slot9.canHoldAbilities=true;
        slot9.renderBg=true;
        slot9.unlockAtLvl=34;
        ActiveAbilitiesslots.add(slot9);
        slot10.canHoldAbilities=true;
        slot10.renderBg=true;
        slot10.unlockAtLvl=39;
        ActiveAbilitiesslots.add(slot10);
        slot11.canHoldAbilities=true;
        slot11.renderBg=true;
        slot11.unlockAtLvl=47;
        ActiveAbilitiesslots.add(slot11);
        slot12.canHoldAbilities=true;
        slot12.renderBg=true;
        slot12.unlockAtLvl=55;
        ActiveAbilitiesslots.add(slot12);

        // Mutagen slots open at levels 3, 14, 27 and 45; renderMutagenSlots turns these into the
        // isClickable flag that mouseClicked checks.
        mutagenSlots.clear();
        mutagen_slot1.unlockAtLvl=3;
        mutagenSlots.add(mutagen_slot1);
        mutagen_slot2.unlockAtLvl=14;
        mutagenSlots.add(mutagen_slot2);
        mutagen_slot3.unlockAtLvl=27;
        mutagenSlots.add(mutagen_slot3);
        mutagen_slot4.unlockAtLvl=45;
        mutagenSlots.add(mutagen_slot4);

        super.init();
    }



    /**
     * Slots checked for hover and clicks; cleared and refilled with the active slots at the start
     * of each frame.
     */
    public List<AbilitySlot> slots=new ArrayList<>();

    /**
     * Draw order matters: background, left panel, connection lines, slots, point counters, toggle
     * icon, carried items, mouse legend and finally tooltips, so later layers sit on top.
     */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        PoseStack matrixStack = guiGraphics.pose();
        slots.clear();
        slots.addAll(ActiveAbilitiesslots);

        // Copies the attachment's current ability type and level for each slotId, and the socketed
        // mutagen for each mutagen id, into the slots so the screen mirrors attachment state every
        // frame.
        PlayerClassAttachment pab = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (pab != null) {
            for (AbilitySlot slot : ActiveAbilitiesslots) {
                Ability ab = pab.getTreeAbility(slot.slotId);
                slot.ability = ab.type;
                slot.abilityLevel = ab.level;
            }
            for (MutagenUsefulSlot slot : mutagenSlots) {
                ItemStack item = pab.getActiveMutagen(slot.id);
                slot.setItem(item);
            }
        }

        // Tints the stone background to a quarter brightness, then resets the colour to white so
        // nothing drawn afterwards is darkened.
        guiGraphics.setColor(0.25F, 0.25F, 0.25F, 1.0F);
        renderMenuBackgroundTexture(guiGraphics, ResourceLocation.withDefaultNamespace("textures/block/stone.png"),  0, 0, 0.0F, 0.0F, this.width, this.height);
        guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        if (!showingMutagens) {
            // Row i is drawn at y = 20 + 25 * i, so the third list (i = 2) sits at y 70.
            for (int i = 0; i < abilities.size(); i++) {
                abilities.get(i).render(guiGraphics, mouseX,mouseY,partialTicks, 20+ 25*i);
            }
        } else {
            for (UsefulSlot invSlot : inventoryMutagenSlots) {
                renderMutagenSlots(guiGraphics, invSlot);
                // Hit box is inclusive on both edges, 23 pixels wide: for a slot at x 30 the mouse
                // counts from 30 through 52.
                if (mouseX >= invSlot.x && mouseX <= invSlot.x + 22 && mouseY >= invSlot.y && mouseY <= invSlot.y + 22) {
                    if (invSlot.getItem().getItem() instanceof MutagenItem mutagenItem) {
                        List<Component> com1 = new ArrayList<>();
                        com1.add(invSlot.getItem().getHoverName());
                        com1.add(Component.empty());
                        com1.add(Component.literal("- Stats -"));

                        PlayerClassAttachment pcla = minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
                        if (pcla != null) {
                            List<MutagenItem.MutagenBonus> classBonuses = pcla.getActiveClass().getAttributesFromMutagen(mutagenItem.getMutagenType());
                            for (MutagenItem.MutagenBonus bonus : classBonuses) {
                                // Outside a slot there is no link bonus, so the value is base
                                // times power: a base of 0.5 with power 1.5 shows "+ 0.75";
                                // bonuses at or below zero are not listed.
                                double finalValue = bonus.baseValue() * mutagenItem.getPowerMultiplier();
                                String attrName = Component.translatable(bonus.attribute().value().getDescriptionId()).getString();
                                if (finalValue > 0) {
                                    com1.add(Component.literal("+ " + String.format("%.2f", finalValue) + " " + attrName)
                                            .withStyle(ChatFormatting.GREEN));
                                }
                            }
                        }
                        guiGraphics.renderComponentTooltip(minecraft.font, com1, mouseX, mouseY);
                    }
                }
            }
        }

        // Lines are drawn before the slots so the slot textures cover the line ends at each slot
        // centre.
        for (MutagenUsefulSlot slot : this.mutagenSlots) { renderMutagenLines(guiGraphics, slot); }
        for (AbilitySlot slot : ActiveAbilitiesslots) { renderUseSlots(guiGraphics, slot); }
        for (MutagenUsefulSlot slot : mutagenSlots) { renderMutagenSlots(guiGraphics, slot); }

        LevelingAttachment lvl = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_LEVEL);
        if (lvl != null) {
            guiGraphics.drawString(font, Component.literal("Points : " + lvl.getPoints()), 20, 25, 0xFFFFFF);
            guiGraphics.drawString(font, Component.literal("Spent points : " + lvl.getSpendPoints()), 135, 25, 0xFFFFFF);
        }

        // The button shows the icon of the view a click would switch to.
        ResourceLocation currentIcon = showingMutagens ? ABILITY_ICON : MUTAGEN_ICON;
        guiGraphics.blit(currentIcon, toggleButton.getX() + 2, toggleButton.getY() + 2, 0.0F, 0.0F, 16, 16, 16, 16);
        if (toggleButton.isMouseOver(mouseX, mouseY)) {
            // Blending lets the hover overlay's transparent pixels show the icon beneath it.
            RenderSystem.enableBlend();
            guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/icon_hover.png"), toggleButton.getX() + 2, toggleButton.getY() + 2, 0.0F, 0.0F, 16, 16, 16, 16);
            RenderSystem.disableBlend();
            guiGraphics.renderTooltip(minecraft.font, showingMutagens ? Component.literal("Abilities") : Component.literal("Mutagens"), mouseX, mouseY);
        }

        // The carried ability is pushed to z 500 so it is drawn above the slots and items it is
        // dragged over, offset 9 and 4 pixels from the cursor.
        if (this.selected != null && this.selected.ability != AbilityType.EMPTY) {
            matrixStack.pushPose();
            matrixStack.translate(0.0F, 0.0F, 500.0F);
            renderAbility(guiGraphics, this.selected.ability, mouseX + 9, mouseY + 4);
            matrixStack.popPose();
        }

        if (mutagenGrabbed != null && !mutagenGrabbed.isEmpty()) {
            matrixStack.pushPose();
            matrixStack.translate(0.0F, 0.0F, 500.0F);
            guiGraphics.renderItem(mutagenGrabbed, mouseX + 9, mouseY + 4);
            matrixStack.popPose();
        }

        // With x and y at 100, the three legend icons land at (10, 220), (70, 220) and (138, 220).
        this.renderMouseIcons(guiGraphics, 100, 100);
        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    /**
     * Draws a line from the mutagen slot's centre (offset 11 into the 22-pixel slot) to each
     * linked ability slot's centre.
     */
    public static void renderMutagenLines(GuiGraphics guiGraphics, UsefulSlot ab) {
        if (ab != null && ab instanceof MutagenUsefulSlot mutagenUsefulSlot) {
            for (AbilitySlot slot : mutagenUsefulSlot.linkedSlots) {
                // The line takes the mutagen type's colour only when the linked ability is a
                // WitcherAbilityType whose mutagen type equals the socketed one; empty or other
                // abilities get the NONE colour.
                int color = WitcherAbilityType.MutagenType.NONE.getColor();
                if (slot.ability instanceof WitcherAbilityType witcherAbilityType) {
                    color = (mutagenUsefulSlot.getMutagenType() == witcherAbilityType.mutagenType) ? witcherAbilityType.mutagenType.getColor() : WitcherAbilityType.MutagenType.NONE.getColor();
                }
                BjornLibGuiUtil.drawLine(guiGraphics, ab.x + 11, ab.y + 11, slot.x + 11, slot.y + 11, 1.4f, color);
            }
        }
    }

    /**
     * Picks the unlocked (v 0) or locked (v 23) row of the slot sheet by comparing the player's
     * level with unlockAtLvl; a locked slot is also made unclickable.
     */
    public static void renderUseSlots(GuiGraphics guiGraphics, AbilitySlot ab) {
        if (ab != null) {
            LevelingAttachment level = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_LEVEL);
            if (level != null) {
                if (level.getLevel() >= ab.unlockAtLvl) {
                    drawItem(SLOT_TEXTURE, guiGraphics, ab.x, ab.y, 0, 0, 22, 22, 100, 100);
                } else {
                    drawItem(SLOT_TEXTURE, guiGraphics, ab.x, ab.y, 0, 23, 22, 22, 100, 100);
                    ab.isClickable = false;
                }
                if (ab.ability != AbilityType.EMPTY) {
                    // Ability icons are looked up as textures/icon/abilities/<path>.png in the
                    // ability id's own namespace, drawn one pixel inside the slot.
                    AbilityList.renderIcon(guiGraphics, ResourceLocation.fromNamespaceAndPath(
                            ab.ability.getId().getNamespace(),
                            "textures/icon/abilities/" + ab.ability.getId().getPath() + ".png"
                    ), ab.x + 1, ab.y + 1);

                    PlayerClassAttachment pab = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                    // The level number is drawn in the slot's lower right only when the player
                    // actually owns the ability.
                    if (pab != null && !pab.getAbility(ab.ability).isEmpty()) {
                        guiGraphics.drawString(sfont, Component.literal(String.valueOf(ab.abilityLevel)), ab.x + 15, ab.y + 13, 0xFFFFFF);
                    }
                }
            }
        }
    }

    /**
     * Shows at most one tooltip per hovered slot: mutagen slots are checked first, then every slot
     * in the slots list.
     */
    private void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        for (MutagenUsefulSlot mutagenUsefulSlot : mutagenSlots) {
            if (mouseX >= mutagenUsefulSlot.x && mouseX <= mutagenUsefulSlot.x + 22 && mouseY >= mutagenUsefulSlot.y && mouseY <= mutagenUsefulSlot.y + 22) {
                LevelingAttachment level = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_LEVEL);
                // A locked mutagen slot only shows its unlock level, even if it holds an item.
                if (level != null && level.getLevel() < mutagenUsefulSlot.unlockAtLvl) {
                    guiGraphics.renderTooltip(this.font, Component.literal("Unlocked at level " + mutagenUsefulSlot.unlockAtLvl), mouseX, mouseY);
                } else if (!mutagenUsefulSlot.getItem().isEmpty() && mutagenUsefulSlot.getItem().getItem() instanceof MutagenItem mutagenItem) {
                    List<Component> com1 = new ArrayList<>();
                    com1.add(mutagenUsefulSlot.getItem().getHoverName());
                    com1.add(Component.empty());
                    com1.add(Component.literal("- Stats -"));

                    PlayerClassAttachment pcla = minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
                    if (pcla != null) {
                        // Unlike the inventory tooltip, socketed values also include the link
                        // multiplier for this slot and mutagen type.
                        float connMultiplier = pcla.getMutagenMultiplier(mutagenUsefulSlot.id, mutagenItem.getMutagenType());
                        List<MutagenItem.MutagenBonus> classBonuses = pcla.getActiveClass().getAttributesFromMutagen(mutagenItem.getMutagenType());
                        for (MutagenItem.MutagenBonus bonus : classBonuses) {
                            double finalValue = bonus.baseValue() * mutagenItem.getPowerMultiplier() * connMultiplier;
                            String attrName = Component.translatable(bonus.attribute().value().getDescriptionId()).getString();
                            if (finalValue > 0) {
                                com1.add(Component.literal("+ " + String.format("%.2f", finalValue) + " " + attrName).withStyle(ChatFormatting.GREEN));
                            }
                        }
                        if (connMultiplier > 1.0f) {
                            // Each link adds 0.2 to the multiplier, so 1.2 reads as one link; the
                            // cast truncates.
                            int links = (int) ((connMultiplier - 1.0f) / 0.2f);
                            com1.add(Component.empty());
                            com1.add(Component.literal("Active Links: " + links).withStyle(ChatFormatting.AQUA));
                        }
                    }
                    guiGraphics.renderComponentTooltip(minecraft.font, com1, mouseX, mouseY);
                } else {
                    guiGraphics.renderTooltip(minecraft.font, Component.literal("Mutagen Slot"), mouseX, mouseY);
                }
            }
        }

        for (AbilitySlot slot : this.slots) {
            if (BjornLibGuiUtil.isMouseOverAbilitySlot(mouseX, mouseY, slot, 20, 20)) {
                LevelingAttachment level = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_LEVEL);
                if (level != null) {
                    // Slots that can hold abilities show either their unlock level or the ability
                    // name, plus which mutagen type they connect with when it is not NONE.
                    if (slot.canHoldAbilities) {
                        if (level.getLevel() < slot.unlockAtLvl) {
                            guiGraphics.renderTooltip(this.font, Component.literal("Unlocked at level " + slot.unlockAtLvl), mouseX, mouseY);
                        } else if (slot.ability != null && slot.ability != AbilityType.EMPTY) {
                            List<Component> com1 = new ArrayList<>();
                            com1.add(slot.ability.getName().copy().withStyle(ChatFormatting.BLUE));
                            if (slot.ability instanceof WitcherAbilityType witcherAbilityType && witcherAbilityType.mutagenType != WitcherAbilityType.MutagenType.NONE) {
                                com1.add(Component.empty());
                                com1.add(Component.literal("Connects With").append(" ").append(witcherAbilityType.mutagenType.getName()).append(" Mutagens").withStyle(ChatFormatting.GRAY));
                            }
                            guiGraphics.renderComponentTooltip(this.font, com1, mouseX, mouseY);
                        }
                    } else {
                        // Other slots get the full tree tooltip: description at the current level,
                        // the next level's description when the level is above 0 and below the
                        // maximum, the level out of the maximum, and the cast type.
                        PlayerClassAttachment abis = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                        if (abis != null) {
                            Ability ab = null;
                            for (Ability a : abis.getRoots()) {
                                if (a.type == slot.ability) ab = a;
                            }
                            List<Component> com1 = new ArrayList<>();
                            com1.add(slot.ability.getName().copy().withStyle(ChatFormatting.BLUE));

                            com1.add(Component.literal("  "));
                            // Description and cast-type keys are built by prefixing
                            // "witcherworld." to the text the ability type returns.
                            com1.add(Component.translatable("witcherworld."+slot.ability.getDescription(slot.abilityLevel).getString()));
                            com1.add(Component.literal("  "));
                            if (slot.abilityLevel < slot.ability.getMaxLevel() && slot.abilityLevel > 0) {
                                com1.add(Component.translatable("witcherworld.next_ability_lvl")
                                        .withStyle(ChatFormatting.DARK_PURPLE));
                                com1.add(Component.translatable("witcherworld."+slot.ability.getDescription(slot.abilityLevel+1).getString()));
                                com1.add(Component.literal("  "));
                            }
                            com1.add(Component.literal(slot.abilityLevel + " / " + slot.ability.getMaxLevel()));

                            // The spent-points requirement appears only until the slot is
                            // unlocked, red while the spent points are still below it and green
                            // once they reach it.
                            if (!slot.unlocked) {
                                if (level.getSpendPoints() < slot.requieredPoints) com1.add(Component.literal("Points spent required : " + slot.requieredPoints).withStyle(ChatFormatting.RED));
                                else com1.add(Component.literal("Points spent required : " + slot.requieredPoints).withStyle(ChatFormatting.GREEN));
                            }
                            com1.add(Component.literal("          "));
                            com1.add(Component.translatable("witcherworld."+slot.castType.name).withStyle(ChatFormatting.GOLD));

                            guiGraphics.renderComponentTooltip(this.font, com1, mouseX, mouseY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out one slot per distinct mutagen item, keeping the first stack found for each, in rows
     * of six at 25-pixel spacing from (30, 50); the seventh distinct item wraps to column 0 of row
     * 1 at (30, 75).
     */
    private void refreshInventoryMutagens() {
        inventoryMutagenSlots.clear();
        Set<Item> processedItems = new HashSet<>();
        int startX = 30, startY = 50;
        int column = 0, row = 0;
        for (int i = 0; i < minecraft.player.getInventory().getContainerSize(); i++) {
            ItemStack stack = minecraft.player.getInventory().getItem(i);
            if (!stack.isEmpty() && stack.getItem() instanceof MutagenItem) {
                Item currentItem = stack.getItem();
                if (!processedItems.contains(currentItem)) {
                    int slotX = startX + (column * 25);
                    int slotY = startY + (row * 25);
                    UsefulSlot invSlot = new UsefulSlot(stack, slotX, slotY);
                    inventoryMutagenSlots.add(invSlot);
                    processedItems.add(currentItem);
                    column++;
                    if (column > 5) { column = 0; row++; }
                }
            }
        }
    }

    /**
     * Right click is handled before anything else, so it only drops the carried ability and never
     * reaches the slots.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 1) { this.selected = null; return true; }
        int mX = (int) mouseX, mY = (int) mouseY;
        if (showingMutagens) {
            // Clicking a grid entry only takes a single copy into the cursor; the real stack stays
            // in the inventory until the mutagen is placed.
            for (UsefulSlot invSlot : inventoryMutagenSlots) {
                if (mX >= invSlot.x && mX <= invSlot.x + 22 && mY >= invSlot.y && mY <= invSlot.y + 22) {
                    if (!invSlot.getItem().isEmpty()) {
                        this.mutagenGrabbed = invSlot.getItem().copy();
                        this.mutagenGrabbed.setCount(1);
                        return true;
                    }
                }
            }
        }

        for (MutagenUsefulSlot mutSlot : mutagenSlots) {
            // isClickable is refreshed by renderMutagenSlots on each frame, so locked mutagen
            // slots ignore clicks in both views.
            if (mX >= mutSlot.x && mX <= mutSlot.x + 22 && mY >= mutSlot.y && mY <= mutSlot.y + 22 && mutSlot.isClickable) {
                ItemStack oldItem = mutSlot.getItem().copy();
                PlayerClassAttachment abs = minecraft.player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if (abs == null) return false;

                // Placing: socket the carried copy locally and on the server, take one from the
                // inventory, and hand any previously socketed mutagen back as a single item on
                // both sides.
                if (mutagenGrabbed != null && !mutagenGrabbed.isEmpty()) {
                    mutSlot.setItem(mutagenGrabbed.copy());
                    abs.activeMutagen(mutSlot.getItem(), mutSlot.id);
                    PacketDistributor.sendToServer(new PlaceMutagenOnSlotPacket(mutSlot.getItem(), mutSlot.id));
                    removeItemFromInventory(mutagenGrabbed);
                    if (!oldItem.isEmpty()) {
                        oldItem.setCount(1);
                        PacketDistributor.sendToServer(new RemoveOrAddItemFromInventoryPacket(oldItem, true));
                        minecraft.player.getInventory().add(oldItem.copy());
                    }
                    this.mutagenGrabbed = null;
                } else if (!oldItem.isEmpty()) {
                    ItemStack toReturn = oldItem.copy();
                    toReturn.setCount(1);
                    PacketDistributor.sendToServer(new RemoveOrAddItemFromInventoryPacket(toReturn, true));
                    minecraft.player.getInventory().add(toReturn.copy());
                    mutSlot.setItem(ItemStack.EMPTY);
                    abs.deactiveMutagen(ItemStack.EMPTY, mutSlot.id);
                    PacketDistributor.sendToServer(new PlaceMutagenOnSlotPacket(ItemStack.EMPTY, mutSlot.id));
                }
                // Inventory counts have changed, so the visible grid is rebuilt.
                if (showingMutagens) refreshInventoryMutagens();
                return true;
            }
        }

        // In the mutagen view the ability slots do not react; other clicks go to the screen's
        // widgets.
        if (showingMutagens) return super.mouseClicked(mouseX, mouseY, button);
        if (button == 1) { this.selected = null; return true; }

        for (AbilitySlot slot : this.slots) {
            if (BjornLibGuiUtil.isMouseOverAbilitySlot((int)mouseX, (int)mouseY, slot, 20, 20)) {
                // Middle click unlocks or levels a tree ability and always consumes the click,
                // even when the requirements fail, so it never falls through to picking up.
                if (button == 2) {
                    LevelingAttachment level = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_LEVEL);
                    PlayerClassAttachment abs = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                    if (level != null && abs != null) {
                        // Needs a free point, enough spent points, an unlocked parent and room
                        // below the maximum level.
                        if (level.getPoints() > 0 && level.getSpendPoints() >= slot.requieredPoints && slot.parentUnlocked && slot.abilityLevel < slot.ability.getMaxLevel()) {
                            boolean b = true;
                            for (Ability a : abs.getRoots()) {
                                // Roots are matched by ability name; a match levels the root and,
                                // if the player owns that ability, its own instance too, and no
                                // match adds the ability at its maximum level.
                                if (a.type.getName().equals(slot.ability.getName())) {
                                    a.levelUp(abs, false);
                                    if (!abs.getAbility(slot.ability).isEmpty()) abs.getAbility(slot.ability).get().levelUp(abs, true);
                                    b = false;
                                }
                            }
                            if (b) abs.addAbility(slot.ability, slot.ability.getMaxLevel());
                            // One point moves from available to spent, e.g. 3 and 5 become 2 and
                            // 6, and the whole serialized leveling data is sent so the server gets
                            // both counts.
                            level.setPoints(level.getPoints() - 1);
                            level.addSpendPoints(1);
                            PacketDistributor.sendToServer(new UnlockUpgradeAbilityPacket(slot.ability.getId().toString()));
                            PacketDistributor.sendToServer(new UpdateEntityLevelPacket(level.serializeNBT(Minecraft.getInstance().getConnection().registryAccess())));
                        }
                        return true;
                    }
                }
                if (slot.isClickable) {
                    // Dropping a carried ability activates a fresh instance at the carried level
                    // under this slotId, and a click with nothing carried empties the slot; both
                    // changes go to the server.
                    if (slot.canHoldAbilities) {
                        if (this.selected != null && this.selected.ability != AbilityType.EMPTY) {
                            slot.setAbility(this.selected.ability);
                            slot.abilityLevel = this.selected.abilityLevel;
                            PlayerClassAttachment pab = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                            if (pab != null) {
                                pab.activeAbility(slot.ability.createAbility(Minecraft.getInstance().player, slot.ability.getMaxLevel()).setLevel(slot.abilityLevel), slot.slotId);
                                PacketDistributor.sendToServer(new PlaceAbilityOnSlotPacket(this.selected.ability.getId().toString(), slot.slotId, slot.abilityLevel, slot.ability.getMaxLevel()));
                            }
                            this.selected = null;
                        } else {
                            slot.setAbility(AbilityType.EMPTY);
                            slot.abilityLevel = 0;
                            PlayerClassAttachment pab = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                            if (pab != null) {
                                pab.deactiveAbility(AbilityType.EMPTY.createAbility(null, 0), slot.slotId);
                                PacketDistributor.sendToServer(new PlaceAbilityOnSlotPacket(AbilityType.EMPTY.getId().toString(), slot.slotId, 0, 0));
                            }
                        }
                    } else this.selected = slot;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Returning false keeps the game running while the screen is open.
     */
    public boolean isPauseScreen() { return false; }

    /**
     * Takes one item from the first inventory stack with the same Item, clears the slot once it
     * reaches zero, and tells the server with a count-one copy; the false flag pairs with the true
     * flag used when items are handed back.
     */
    private void removeItemFromInventory(ItemStack stackToRemove) {
        for (int i = 0; i < minecraft.player.getInventory().getContainerSize(); i++) {
            ItemStack inventoryStack = minecraft.player.getInventory().getItem(i);
            if (!inventoryStack.isEmpty() && inventoryStack.getItem() == stackToRemove.getItem()) {
                ItemStack toSend = inventoryStack.copy(); toSend.setCount(1);
                inventoryStack.shrink(1);
                if (inventoryStack.getCount() <= 0) minecraft.player.getInventory().setItem(i, ItemStack.EMPTY);
                PacketDistributor.sendToServer(new RemoveOrAddItemFromInventoryPacket(toSend, false));
                break;
            }
        }
    }

    /**
     * Mutagen slots use the sheet rows at v 46 (unlocked) and v 69 (locked) and set isClickable to
     * match; plain inventory grid slots always use the unlocked row.
     */
    public static void renderMutagenSlots(GuiGraphics guiGraphics, UsefulSlot ab) {
        if (ab != null) {
            LevelingAttachment level = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_LEVEL);
            if (level == null) return;
            if (ab instanceof MutagenUsefulSlot mutagenUsefulSlot) {
                if (level.getLevel() >= mutagenUsefulSlot.unlockAtLvl) {
                    drawItem(SLOT_TEXTURE, guiGraphics, ab.x, ab.y, 0, 46, 22, 22, 100, 100);
                    mutagenUsefulSlot.isClickable = true;
                } else {
                    drawItem(SLOT_TEXTURE, guiGraphics, ab.x, ab.y, 0, 69, 22, 22, 100, 100);
                    mutagenUsefulSlot.isClickable = false;
                }
            } else { drawItem(SLOT_TEXTURE, guiGraphics, ab.x, ab.y, 0, 46, 22, 22, 100, 100); }
            // Items are drawn 3 pixels inside the 22-pixel slot, centring a 16-pixel item.
            if (!ab.getItem().isEmpty()) guiGraphics.renderItem(ab.getItem(), ab.x + 3, ab.y + 3);
        }
    }

    /**
     * Draws the 16 by 16 ability icon at the given point using the same path convention as
     * renderUseSlots.
     */
    public static void renderAbility(GuiGraphics guiGraphics, AbilityType ab, int x, int y) {
        if (ab != null) {
            drawItem(ResourceLocation.fromNamespaceAndPath(ab.getId().getNamespace(), "textures/icon/abilities/" + ab.getId().getPath() + ".png"), guiGraphics, x, y, 0, 0, 16, 16, 16, 16);
        }
    }

    /**
     * Legend for the three mouse buttons, each 16-pixel icon scaled to 20 pixels with its label
     * offset beside it.
     */
    public void renderMouseIcons(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/mouse/left.png"), x - 90, y + 120, 20, 20, 0.0F, 0.0F, 16, 16, 16, 16);
        guiGraphics.drawString(this.font, Component.literal(" - Grab"), x - 75, y + 128, 0xFFFFFF);
        guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/mouse/mid.png"), x - 30, y + 120, 20, 20, 0.0F, 0.0F, 16, 16, 16, 16);
        guiGraphics.drawString(this.font, Component.literal(" - Unlock"), x - 15, y + 128, 0xFFFFFF);
        guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/mouse/right.png"), x + 38, y + 120, 20, 20, 0.0F, 0.0F, 16, 16, 16, 16);
        guiGraphics.drawString(this.font, Component.literal(" - Release"), x + 53, y + 128, 0xFFFFFF);
    }

    /**
     * Blits a region of a texture at z offset 0; callers pass the sheet size, such as 100 by 100
     * for the slot sheet with 22-pixel regions.
     */
    public static void drawItem(ResourceLocation texture, GuiGraphics guiGraphics, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        guiGraphics.blit(texture, x, y, 0, u, v, width, height, textureWidth, textureHeight);
    }

    public void onClose() {
        PlayerClassAttachment pab = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
        super.onClose();
    }

    /**
     * Slot sheet, 100 by 100, with 22-pixel rows at v 0, 23, 46 and 69 for unlocked ability,
     * locked ability, unlocked mutagen and locked mutagen slots.
     */
    private static final ResourceLocation SLOT_TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/ability_slot.png");
}
