// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.capability;

import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.bjornlib.ability.AbilityType;

/** A player's abilities, as the library's events and abilities see them. */
public interface IPlayerAbilities {
    @NotNull
    List<Ability> getAllAbilities();

    void setCurrentAbility(Ability ability);

    Ability getCurrentAbility();

    void copyFrom(@NotNull IPlayerAbilities other);

    <T extends Ability> Optional<T> getAbility(AbilityType type);
}
