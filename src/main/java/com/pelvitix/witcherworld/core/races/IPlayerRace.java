/*
 * Declares what a player race supplies: an id, NBT load and save, a per-tick hook, applying and
 * removing perks on a player, a copy, and a client-only customization screen opened from the race
 * selector.
 */
package com.pelvitix.witcherworld.core.races;

import com.pelvitix.witcherworld.client.gui.ability.CustomizationScreen;
import com.pelvitix.witcherworld.client.gui.ability.races.ClassRaceSelectorScreen;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Extends Cloneable so that Object.clone in implementing classes does not throw.
 */
public interface IPlayerRace extends Cloneable
{
    ResourceLocation getId();
    
    void readData(CompoundTag tag);
    
    void tick(Player player);
    
    void applyRacePerks(Player player);
    
    void removeRacePerks(Player player);
    
    CompoundTag saveData(CompoundTag tag);
    
    IPlayerRace clone() throws CloneNotSupportedException;
    
    @OnlyIn(Dist.CLIENT)
    CustomizationScreen openCustomizeScreen(ClassRaceSelectorScreen raceSelectorScreen);
    
}
