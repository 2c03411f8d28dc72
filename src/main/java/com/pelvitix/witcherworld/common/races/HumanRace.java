/*
 * The human race, witcherworld:human, has no perks, no per-tick behaviour and no saved data, so
 * each override is a no-op and saveData returns the tag as given.
 */
package com.pelvitix.witcherworld.common.races;

import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class HumanRace extends AbstractPlayerRace {

    public HumanRace(){
    }

    @Override
    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "human");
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
    public HumanRace clone() throws CloneNotSupportedException {
        // With no fields of its own, the shallow copy from Object.clone is a full copy.
        HumanRace clone = (HumanRace) super.clone();

        return clone;
    }
}
