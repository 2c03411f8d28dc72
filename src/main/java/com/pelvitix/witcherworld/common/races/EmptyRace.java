/*
 * A race with no perks and no data, identified as witcherworld:empty; every hook does nothing and
 * saveData hands the tag back unchanged.
 */
package com.pelvitix.witcherworld.common.races;

import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class EmptyRace extends AbstractPlayerRace {

    public EmptyRace(){
    }

    @Override
    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "empty");
    }

    @Override
    public void readData(CompoundTag compoundTag) {

    }

    @Override
    public void tick(Player player) {

    }

    @Override
    public void applyRacePerks(Player player) {

    }

    @Override
    public void removeRacePerks(Player player) {

    }


    @Override
    public CompoundTag saveData(CompoundTag compoundTag) {
        return compoundTag;
    }

    @Override
    public EmptyRace clone() throws CloneNotSupportedException {
        // Returns null rather than a copy, so callers that clone this race receive no object.
        return null;
    }
}
