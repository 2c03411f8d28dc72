/*
 * A UsefulSlot that carries an id, a list of AbilitySlots, an unlock level and a clickable flag,
 * and reports the mutagen type of the item it holds.
 */
package com.pelvitix.witcherworld.client.gui.ability;

import com.pelvitix.bjornlib.client.screen.AbilitySlot;
import com.pelvitix.witcherworld.client.gui.UsefulSlot;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class MutagenUsefulSlot extends UsefulSlot {
    int id;

    public int unlockAtLvl = 0;

    public boolean isClickable = true;

    /**
     * Both constructors store the caller's list reference as given.
     */
    List<AbilitySlot> linkedSlots;

    public MutagenUsefulSlot(@NotNull ItemStack itm, int x, int y, int id, List<AbilitySlot> linkedSlots) {
        super(itm, x, y);
        this.id = id;
        this.linkedSlots = linkedSlots;
    }

    public MutagenUsefulSlot(int x, int y, int id, List<AbilitySlot> linkedSlots) {
        super(x, y);
        this.id = id;
        this.linkedSlots = linkedSlots;
    }

    /**
     * Returns the item's own mutagen type when it is a MutagenItem, and NONE for any other item.
     */
    public WitcherAbilityType.MutagenType getMutagenType() {
        if(this.getItem().getItem() instanceof MutagenItem mutagen) {
            return mutagen.getMutagenType();
        }
        return WitcherAbilityType.MutagenType.NONE;
    }
}
