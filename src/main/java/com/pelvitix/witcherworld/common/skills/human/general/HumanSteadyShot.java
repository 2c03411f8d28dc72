/*
 * Raises the base damage of player-fired arrows by 25 percent of their truncated base damage when
 * the owner has this skill. The boost is applied at the arrow's first impact, and the arrow is
 * then tagged so that later impacts of the same arrow are not boosted again.
 */
package com.pelvitix.witcherworld.common.skills.human.general;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

public class HumanSteadyShot extends WitcherAbilityType {

    public static int maxLevel = 1;
    public static final HumanSteadyShot INSTANCE = new HumanSteadyShot();

    public HumanSteadyShot() {
        // HumanGourmet.INSTANCE is passed as the prerequisite ability. Reading it also initialises
        // the HumanGourmet class first.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_steady_shot"), HumanGourmet.INSTANCE, maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onhit(ProjectileImpactEvent event) {

        // Only arrows owned by a player are affected, and the tag check ensures a single boost per
        // arrow.
        if (!(event.getProjectile() instanceof AbstractArrow proj) || proj.getTags().contains("witcher_steady_shot") || !(proj.getOwner() instanceof Player)) {
            return;
        }

        IPlayerAbilities abs = proj.getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);

        if (!abs.getAbility(this).isEmpty()) {

            int dmg = (int) proj.getBaseDamage();
            // The base damage is cast to int before the 25 percent is taken. For example, a base
            // damage of 2.5 becomes 2, which gives a boost of 0.5 and a new base damage of 3.0.
            float dmg_boost = (dmg * 25) / 100f;

            proj.addTag("witcher_steady_shot");
            proj.setBaseDamage(proj.getBaseDamage() + dmg_boost);
        }
    }
}
