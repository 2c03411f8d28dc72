/*
 * Draws one vertical skill column: a root ability at y 40 followed by the chain reached through
 * repeated getChildren calls, each 21 pixels lower. For every entry it builds an AbilitySlot,
 * decides clickability from the player's PLAYER_CLASS attachment (tree abilities, roots and
 * whether the parent is owned), draws the icon with a lock overlay when not clickable, prints any
 * nonzero level, and appends the slot to the owning screen's slots list for later lookup. Nothing
 * is drawn unless the screen's index is 0.
 */
package com.pelvitix.witcherworld.client.gui.ability;

import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.client.screen.AbilitySlot;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AbilityList implements GuiEventListener, NarratableEntry {
    /**
     * Owning screen; its index gates rendering and its slots list receives every slot built here.
     */
    final AbilitiesScreen craft;
    final AbilityType ability;
    /**
     * When false, children are treated as having their parent satisfied whatever the player owns;
     * the two-argument constructor sets it to true.
     */
    final boolean needParent;
    int maxNameWidth;

    public int id = 0;

    public AbilityList(AbilitiesScreen screen, AbilityType ab) {
        this.craft = screen;
        this.ability = ab;
        needParent = true;
    }

    public AbilityList(AbilitiesScreen screen, AbilityType ab, boolean needParent) {
        this.craft = screen;
        this.ability = ab;
        this.needParent = needParent;
    }

    /**
     * x is the column's left edge; all vertical positions are fixed, starting at 40.
     */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, int x) {
        if(craft.index == 0) {

            PlayerClassAttachment abis = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);

            if(abis == null) {
                return;
            }


            //render the root skill with the main slot class
            AbilitySlot slot = new AbilitySlot(ability, x , 40);
            // The cast assumes every ability handed to this column is a WitcherAbilityType.
            slot.requieredPoints = ((WitcherAbilityType)ability).requieredPoints;
            boolean locked = false; //check if is already been unlocked
            slot.parentUnlocked = true;
            // A match in the tree abilities sets locked, which forces the lock overlay and the
            // non-clickable state below.
            for(Ability a : abis.getTreeAbilities()) {
                if(a.type.getId().equals(ability.getId())) {
                    locked = true;
                }
            }

            List<Ability> ab = abis.getRoots();

            // The slot is marked unlocked only when it cannot hold abilities and the player's
            // roots contain this ability; otherwise unlocked keeps whatever value AbilitySlot
            // starts with.
            if(!slot.canHoldAbilities) {
                for(Ability a : ab) {
                    if(a.type.getId().equals(slot.ability.getId())) {
                        slot.unlocked = true;
                    }

                }
            }


            // Both branches draw the ability icon; the non-clickable branch adds the lock texture
            // on top at the same position.
            if(!(locked) && slot.unlocked) {
                slot.isClickable = true;
                renderIcon(guiGraphics, ResourceLocation.fromNamespaceAndPath(ability.getId().getNamespace(),"textures/icon/abilities/" + ability.getId().getPath() + ".png"), x,40);
            } else {
                slot.isClickable = false;
                renderIcon(guiGraphics, ResourceLocation.fromNamespaceAndPath(ability.getId().getNamespace(),"textures/icon/abilities/" + ability.getId().getPath() + ".png"), x,40);
                renderIcon(guiGraphics, ResourceLocation.fromNamespaceAndPath("witcherworld","textures/icon/abilities/locked.png"), x,40);
            }

            for(Ability a : abis.getRoots()) {
                if(a.type.getId().equals(ability.getId())) {
                    if(a.level != 0) {
                        slot.abilityLevel = a.level;
                        // The level is printed in white at offset 14, 12 inside the 20-pixel icon,
                        // and only when it is nonzero.
                        guiGraphics.drawString(AbilitiesScreen.sfont, Component.literal(String.valueOf(a.level)), x + 14, 40 + 12, 0xFFFFFF);
                    }

                }
            }

            //so the context can retrieve the info need.
            craft.slots.add(slot);

            //render the child of that skill if there is one
            List<AbilityType> abs = getAllChildrens(ability);
            if(!abs.isEmpty()) {


                // Index 0 of the chain is the root already drawn above, so children start at 1;
                // child i sits at y 40 plus 21 times i, for example 82 for i equal to 2.
                for (int i = 1; i < abs.size(); i++) {
                    AbilitySlot s = new AbilitySlot(abs.get(i), x, 40 + (i * 21));
                    s.requieredPoints = ((WitcherAbilityType)abs.get(i)).requieredPoints;
                    boolean locked2 = false; //check if is already been unlocked
                    for(Ability a : abis.getTreeAbilities()) {
                        if(a.type.getId().equals(abs.get(i).getId())) {
                            locked2 = true;
                        }
                    }

                    if(!s.canHoldAbilities) {
                        for(Ability a : ab) {
                            if(a.type.getId().equals(s.ability.getId())) {
                                s.unlocked = true;
                            }
                        }
                    }


                    boolean parentUnlocked = false;

                    //check for the skillTree
                    for(Ability a : abis.getRoots()) {
                        // A child's parent counts as met when the parent ability appears among the
                        // player's roots.
                        if(a.type.getId().equals(abs.get(i).getParent().getId())) {
                            s.parentUnlocked = true;
                            parentUnlocked = true;
                        }
                    }

                    if (!needParent) {
                        s.needParent = false;
                        s.parentUnlocked = true;
                    }

                    // A child is clickable only if it is not in the tree abilities, is unlocked,
                    // and either has its parent met or does not need one.
                    if ((s.needParent && !parentUnlocked) || locked2 || !s.unlocked) {
                        s.isClickable = false;
                        renderIcon(guiGraphics, ResourceLocation.fromNamespaceAndPath(abs.get(i).getId().getNamespace(), "textures/icon/abilities/" + abs.get(i).getId().getPath() + ".png"), x, 40 + (i * 21));
                        renderIcon(guiGraphics, ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/abilities/locked.png"), x, 40 + (i * 21));
                    } else {
                        s.isClickable = true;
                        renderIcon(guiGraphics, ResourceLocation.fromNamespaceAndPath(abs.get(i).getId().getNamespace(), "textures/icon/abilities/" + abs.get(i).getId().getPath() + ".png"), x, 40 + (i * 21));
                    }

                    for(Ability a : abis.getRoots()) {
                        if(a.type.getId().equals(abs.get(i).getId())) {
                            if(a.level != 0) {
                                s.abilityLevel = a.level;
                                guiGraphics.drawString(AbilitiesScreen.sfont, Component.literal(String.valueOf(a.level)), x + 14, 40 + (i * 21) + 12, 0xFFFFFF);
                            }

                        }
                    }

                    craft.slots.add(s);

                }
            }
        }
    }

    /**
     * Enables blending before drawing so transparent texture pixels let what is beneath show; the
     * full 32 by 32 texture is scaled into a 20 by 20 square.
     */
    public static void renderIcon(GuiGraphics guiGraphics, ResourceLocation location, int x, int y) {
        RenderSystem.enableBlend();
        guiGraphics.blit(location, x, y, 20, 20, 0.0F, 0.0F, 32, 32, 32, 32);
    }


    /**
     * Returns the parent first, then each successive child from getChildren until one returns
     * null, so a root with two descendants yields a list of three.
     */
    public List<AbilityType> getAllChildrens(AbilityType parent) {
        List<AbilityType> abs = new ArrayList();
        abs.add(parent);
        boolean end = false;
        while (!end) {
            AbilityType ch = getChild(abs.get(abs.size() - 1));
            if(ch != null) {
                abs.add(ch);
            } else {
                end = true;
            }
        }
        return abs;
    }

    private AbilityType getChild(AbilityType parent) {
        return ((WitcherAbilityType)parent).getChildren();
    }

    @Override
    public void updateNarration(NarrationElementOutput output) {
    }

    @Override
    public NarratableEntry.NarrationPriority narrationPriority() {
        // This entry offers no narration and never reports focus.
        return NarratableEntry.NarrationPriority.NONE;
    }

    @Override
    public void setFocused(boolean focused) {
    }

    @Override
    public boolean isFocused() {
        return false;
    }
}
