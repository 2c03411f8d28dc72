/*
 * A confusion effect for mobs registered as the "smart" type: while such a mob is targeting a
 * player, it switches to the first other mob nearby that it can see. The check runs on every tick.
 * Players and other mob types are left untouched, and a smart mob with no visible neighbour keeps
 * its player target.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AxiiSmartEffect extends MobEffect {
    public AxiiSmartEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        super.applyEffectTick(livingEntity, amplifier);

        if(livingEntity instanceof Player){

        }else{
            if(livingEntity instanceof Mob mob) {
                EntityType<?> mobEntityType = livingEntity.getType();
                ResourceLocation mobID = mobEntityType.getKey(mobEntityType);
                // Only mobs that MobTypesRegistry classes as "smart" are redirected; every other
                // Mob passes through unchanged.
                if(MobTypesRegistry.isMobType(livingEntity, "smart")){

                    // Mobs that already target another mob or have no target are skipped, so a
                    // target it switched to is kept on later ticks.
                    if(mob.getTarget() instanceof Player target){
                        Level level = livingEntity.level();
                        // The box grows by 20 blocks in each direction, and the mob itself lies
                        // inside it.
                        List<Mob> mobs = level.getEntitiesOfClass(Mob.class, mob.getBoundingBox().inflate(20));

                        // A confused smart mob switches its target from the player to the first other visible mob nearby
                        if(!mobs.isEmpty()){
                            for(int i = 0; i < mobs.size(); i ++){
                                // The equality check excludes the mob itself from the search; the
                                // line-of-sight test then picks the first visible neighbour in
                                // list order.
                                if(!mobs.get(i).equals(mob) && mob.hasLineOfSight(mobs.get(i))){
                                    mob.setTarget(mobs.get(i));
                                    mob.setAggressive(true);
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
