/*
 * Adds a one-time damage bonus to arrows shot by a player who owns this skill. On each projectile
 * impact it keeps only arrows owned by such a player. It then tags the arrow and raises its base
 * damage by a quarter of its whole-number part.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.general;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

public class DwarfSteadyShot extends WitcherAbilityType {

    public static int maxLevel = 1;
    public static final DwarfSteadyShot INSTANCE = new DwarfSteadyShot();

    public DwarfSteadyShot() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_steady_shot"), DwarfGourmet.INSTANCE, maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);

    }

    @net.neoforged.bus.api.SubscribeEvent
    public void onhit(ProjectileImpactEvent event){
        if(!(event.getProjectile() instanceof AbstractArrow))return;
        // The tag marks arrows already boosted, so an arrow that hits more than once gains the
        // bonus only once.
        if(event.getProjectile().getTags().contains("witcher_steady_shot")) return;
        if(!(event.getProjectile().getOwner() instanceof Player)) return;
        PlayerClassAttachment abs = event.getProjectile().getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);
        if(abs.getAbility(this).isEmpty()) return;

        int dmg = (int) ((AbstractArrow) event.getProjectile()).getBaseDamage();
        // Damage is truncated first: a base of 2.9 gives dmg 2, a boost of 0.5 and a new base of
        // 3.4.
        float dmg_boost = (dmg*25)/100f;
        event.getProjectile().addTag("witcher_steady_shot");
        ((AbstractArrow) event.getProjectile()).setBaseDamage(((AbstractArrow) event.getProjectile()).getBaseDamage()+dmg_boost);
    }

}
