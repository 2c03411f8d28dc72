/*
 * Base for player classes that keeps a spell cooldown counter, stores it in NBT under "spellCd",
 * and supplies defaults: a translated name derived from the id, empty mutagen bonus lists, an
 * empty start kit, and shallow cloning.
 */
package com.pelvitix.witcherworld.core.classes;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractPlayerClass implements IPlayerClass {

    private int cd;

    /**
     * Builds the key from the id, so an id of witcherworld:witcher becomes
     * class.witcherworld.witcher.name.
     */
    public Component getName() {
        return Component.translatable("class." + this.getId().getNamespace() + "." + this.getId().getPath() + ".name");
    }

    public int getCd() {
        return cd;
    }

    public void setCd(int cd) {
        this.cd = cd;
    }

    /**
     * Each of the four mutagen types maps to an immutable empty list, so by default no mutagen
     * bonuses are granted.
     */
    public Map<WitcherAbilityType.MutagenType, List<MutagenItem.MutagenBonus>> getAttributesFromMutagenMap() {
        return Map.of(WitcherAbilityType.MutagenType.NONE, List.of(), WitcherAbilityType.MutagenType.RED, List.of(), WitcherAbilityType.MutagenType.GREEN, List.of(), WitcherAbilityType.MutagenType.BLUE, List.of());
    }

    public List<MutagenItem.MutagenBonus> getAttributesFromMutagen(WitcherAbilityType.MutagenType mutagenType){
        // A type absent from the map yields a fresh, mutable empty list instead of null.
        return getAttributesFromMutagenMap().getOrDefault(mutagenType, new ArrayList<>());
    }

    @Override
    public void readData(CompoundTag compoundTag) {
        // A tag without spellCd reads as 0, which resets the cooldown.
        this.cd = compoundTag.getInt("spellCd");
    }

    @Override
    public void giveStartKit(Player player) {

    }

    @Override
    public CompoundTag saveData(CompoundTag compoundTag) {
        compoundTag.putInt("spellCd", getCd());
        return compoundTag;
    }

    protected ClassAbility classAbility(AbilityType abilityType, boolean needUnlock){
        return new ClassAbility(abilityType, needUnlock);
    }

    protected ClassAbility classAbility(AbilityType abilityType){
        return new ClassAbility(abilityType, false);
    }

    @Override
    public AbstractPlayerClass clone() throws CloneNotSupportedException {
        try {
            // Because IPlayerClass extends Cloneable, Object.clone makes a shallow field copy; if
            // it still throws, the stack trace is printed and null is returned.
            return (AbstractPlayerClass) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

}
