/*
 * Event payloads posted for contract progress: the base holds the player and the contract item
 * stack, and each subclass adds the resolved contract plus, for kills, the killed mob and its tag.
 */
package com.pelvitix.witcherworld.core.events;

import com.pelvitix.witcherworld.common.contracts.DestroyNestContract;
import com.pelvitix.witcherworld.common.contracts.KillContract;

import java.io.Serializable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/**
 * All fields are transient, so default Java serialization writes none of them.
 */
public class ContractEvents extends Event implements Serializable {

    public transient Player player;
    public transient ItemStack item;

    public static class KillEntity extends ContractEvents {
        public transient KillContract contract;
        public transient String killedMob;
        public transient String mobTag;

        /**
         * Sets the inherited fields directly because the base class declares no constructor taking
         * them; killedMob and mobTag may be null.
         */
        public KillEntity(Player player, ItemStack itemStack, String killedMob, String mobTag, KillContract contract) {
            this.player = player;
            this.item = itemStack;
            this.contract = contract;
            this.killedMob = killedMob;
            this.mobTag = mobTag;
        }
    }

    public static class DestroyNest extends ContractEvents {
        public transient DestroyNestContract contract;

        public DestroyNest(Player player, ItemStack itemStack, DestroyNestContract contract) {
            this.player = player;
            this.item = itemStack;
            this.contract = contract;
        }
    }
}
