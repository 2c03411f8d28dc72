// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.registry.AbilityRegistry;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;

/** The library's entry point: the ability registry and the ability events. */
public final class BjornLibImpl {
    public static final BjornLibImpl INSTANCE = new BjornLibImpl();

    private BjornLibImpl() {
    }

    public Registry<AbilityType> getAbilityRegistry() {
        return AbilityRegistry.ABILITY_REGISTRY;
    }

    /** Posts the event for ev on the game bus, on the calling side, with the given type instance. */
    public void fireAbilityEvent(Player player, IPlayerAbilities abilities, AbilityType type, SkillEvent ev) {
        AbilityEvents event = switch (ev) {
            case ADD -> new AbilityEvents.AddSkill(player, abilities, type);
            case REMOVE -> new AbilityEvents.RemoveSkill(player, abilities, type);
            case CAST -> new AbilityEvents.CastAbility(player, abilities, type);
            case RELEASE -> new AbilityEvents.ReleaseAbility(player, abilities, type);
            case CONTINUOUS -> new AbilityEvents.ContinuousAbility(player, abilities, type);
        };
        NeoForge.EVENT_BUS.post(event);
    }

    /** Sent over the network by ordinal: keep the order. */
    public enum SkillEvent {
        ADD, REMOVE, CAST, RELEASE, CONTINUOUS
    }
}
