/*
 * Abstract base for customization screens opened from a ClassRaceSelectorScreen; closing one
 * clears that selector's customizationScreen field in place of the default close behaviour.
 */
package com.pelvitix.witcherworld.client.gui.ability;

import com.pelvitix.witcherworld.client.gui.ability.races.ClassRaceSelectorScreen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class CustomizationScreen extends Screen {

    ClassRaceSelectorScreen raceSelectorScreen;

    protected CustomizationScreen(ClassRaceSelectorScreen screen){
        super(Component.empty());
        this.raceSelectorScreen = screen;
    }

    protected void returnToClassSelection(){
        // Only the selector's reference is cleared here; this method does not switch the displayed
        // screen.
        raceSelectorScreen.customizationScreen = null;
    }

    @Override
    public void init(){
        super.init();
    }

    @Override
    public void onClose() {
        this.returnToClassSelection();
    }
}
