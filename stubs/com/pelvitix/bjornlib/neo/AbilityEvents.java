// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.neo;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.capability.IPlayerAbilities;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/** Ability events, posted on NeoForge.EVENT_BUS with the very AbilityType instance concerned. */
public abstract class AbilityEvents extends Event {
    public final Player player;
    public final IPlayerAbilities abilities;
    public final AbilityType abilityType;

    protected AbilityEvents(Player player, IPlayerAbilities abilities, AbilityType abilityType) {
        this.player = player;
        this.abilities = abilities;
        this.abilityType = abilityType;
    }

    /** The ability's key was pressed. */
    public static class CastAbility extends AbilityEvents {
        public CastAbility(Player player, IPlayerAbilities abilities, AbilityType abilityType) {
            super(player, abilities, abilityType);
        }
    }

    /** The ability's key was released. */
    public static class ReleaseAbility extends AbilityEvents {
        public ReleaseAbility(Player player, IPlayerAbilities abilities, AbilityType abilityType) {
            super(player, abilities, abilityType);
        }
    }

    /** The ability's key is being held. */
    public static class ContinuousAbility extends AbilityEvents {
        public ContinuousAbility(Player player, IPlayerAbilities abilities, AbilityType abilityType) {
            super(player, abilities, abilityType);
        }
    }

    /** The ability was put in a slot. */
    public static class AddSkill extends AbilityEvents {
        public AddSkill(Player player, IPlayerAbilities abilities, AbilityType abilityType) {
            super(player, abilities, abilityType);
        }
    }

    /** The ability is about to leave its slot. */
    public static class RemoveSkill extends AbilityEvents {
        public RemoveSkill(Player player, IPlayerAbilities abilities, AbilityType abilityType) {
            super(player, abilities, abilityType);
        }
    }

    /** An equipped ability went up a level. */
    public static class UpdateSkill extends AbilityEvents {
        public UpdateSkill(Player player, IPlayerAbilities abilities, AbilityType abilityType) {
            super(player, abilities, abilityType);
        }
    }
}
