/*
 * Raises the base damage of an arrow shot by a player who holds this ability, at the moment the
 * arrow hits something. A string tag on the projectile marks arrows that have already been
 * boosted. The handler is registered on the NeoForge bus from the constructor.
 */
package com.pelvitix.witcherworld.common.skills.witcher.general;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

public class SteadyShot extends WitcherAbilityType {

    public static int maxLevel = 1;

    public static final SteadyShot INSTANCE = new SteadyShot();

    public SteadyShot() {
        // Passes a new SurvivalInstinct, the level cap and 0 to the base ability constructor.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "steady_shot"), new SurvivalInstinct(), maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onhit(ProjectileImpactEvent event) {

        // boosts an arrow's base damage by 25% once; the tag prevents repeated boosts
        if (event.getProjectile() instanceof AbstractArrow) {
            if (!event.getProjectile().getTags().contains("witcher_steady_shot")) {
                // Arrows with no owner, or an owner that is not a player, are ignored.
                if (event.getProjectile().getOwner() instanceof Player player) {
                    IPlayerAbilities abs = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                    if (!abs.getAbility(this).isEmpty()) {
                        // The cast to int truncates the damage before the boost is computed. A
                        // base of 2.5 gives 2 * 25 / 100 = 0.5, so the new base is 3.0.
                        int dmg = (int)((AbstractArrow) event.getProjectile()).getBaseDamage();
                        float dmg_boost = (dmg*25)/100.0f;
                        // The tag is set before the damage changes, so a later impact by the same
                        // arrow fails the tag check.
                        event.getProjectile().addTag("witcher_steady_shot");
                        ((AbstractArrow) event.getProjectile()).setBaseDamage(((AbstractArrow) event.getProjectile()).getBaseDamage()+dmg_boost);
                    }
                }
            }
        }
    }
}
