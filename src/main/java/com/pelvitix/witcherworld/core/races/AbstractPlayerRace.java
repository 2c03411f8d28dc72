/*
 * Gives player races a shared base: a display name built from the race id, a shallow copy through
 * Object.clone, and a client-side default that opens no customization screen. Subclasses still
 * supply the id, data handling, ticking and perk methods of IPlayerRace.
 */
package com.pelvitix.witcherworld.core.races;

import com.pelvitix.witcherworld.client.gui.ability.CustomizationScreen;
import com.pelvitix.witcherworld.client.gui.ability.races.ClassRaceSelectorScreen;
import com.pelvitix.witcherworld.core.registry.PlayerRaceRegistry;

import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public abstract class AbstractPlayerRace implements IPlayerRace
{
    
    /**
     * Builds a translation key from the id, so an id a:b gives the key race.a.b.name.
     */
    public Component getName()
    {
        return Component.translatable("race." + getId().getNamespace() + "." + getId().getPath() + ".name");
    }
    
    /**
     * Object.clone copies fields shallowly, and IPlayerRace extends Cloneable, so the catch branch
     * returns the shared EMPTY race only if that copy fails.
     */
    @Override
    public AbstractPlayerRace clone() throws CloneNotSupportedException
    {
        try
        {
            return (AbstractPlayerRace) super.clone();
        } catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return PlayerRaceRegistry.EMPTY;
        }
    }
    
    @OnlyIn(Dist.CLIENT)
    @Override
    public CustomizationScreen openCustomizeScreen(ClassRaceSelectorScreen raceSelectorScreen)
    {
        return null;
    }
}
