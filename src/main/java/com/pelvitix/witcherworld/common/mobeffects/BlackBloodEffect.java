/*
 * A beneficial effect that reflects part of incoming damage back onto vampire or necrophage
 * attackers. The LivingDamageEvent.Pre handler runs at the lowest priority, so the new damage it
 * reads already includes earlier handlers' changes. It passes that damage and the effect's
 * amplifier to returnDamage, which gives 0 for other mob kinds, and it only hurts the attacker
 * when the result is positive.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
public class BlackBloodEffect extends MobEffect {
    public BlackBloodEffect(MobEffectCategory category, int color) {
        super(category, color);

    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Same schedule as the other effects: every 25, 12, 6, 3 or 1 ticks for amplifiers 0 to 4,
        // and every tick once the shift reaches 0.
        int flag = 25 >> amplifier;
        if (flag > 0) {
            return duration % flag == 0;
        } else {
            return true;
        }
    }

    /**
     * The custom tag registry is checked first and the mob type registry second; a mob in either
     * gets the same percentage, and any other mob gets 0.
     */
    public static double returnDamage(LivingEntity livingEntity, float damage, int amplifier) {
        double return_damage = 0;

        if(CustomMobTypesRegistry.isCustomTagMob(livingEntity, "vampire", "necrophage")){
            return_damage = (BjornLibUtil.percentValue(getValue(amplifier), damage));
        
        }else{
            if(MobTypesRegistry.isMobType(livingEntity, "vampire", "necrophage")){
                return_damage = (BjornLibUtil.percentValue(getValue(amplifier), damage));
            }
        }
        return return_damage;
    }

    /**
     * The percentage grows with the amplifier: 15 at 0, 20 at 1, and 30 at 2 and above.
     */
    public static double getValue(int index){
        double value = 0;
        value = switch (index){
            case 0 -> 15;
            case 1 -> 20;
            case 2,3 -> 30;
            default -> 30;
        };
        return value;
    }
    
    /**
     * Whenever the player is attacked and the attacker is a vampire or necrophage, the attacker takes damage depending on the new damage
     * the player is about to take ("Mirror"). The mirrored damage depends on the amplifier of the effect.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void applyBlackBloodEffect(LivingDamageEvent.Pre event) {
        if(event.getEntity() instanceof Player player){
            if (player.hasEffect(EffectRegistry.BLACK_BLOOD)) {
                // Hits of 0.5 or less are ignored. Only the direct source entity is checked, so a
                // projectile such as an arrow fails the LivingEntity test and reflects nothing.
                if (event.getOriginalDamage() > 0.5D && event.getSource().getDirectEntity() instanceof LivingEntity monster) {
                    double calculated_damage = returnDamage(monster, event.getNewDamage(), player.getEffect(EffectRegistry.BLACK_BLOOD).getAmplifier());
                    if(calculated_damage > 0){
                        // The reflected hit uses a player-attack damage source, so the attacker
                        // takes it as if the player struck it.
                        monster.hurt(player.damageSources().playerAttack(player), (float) calculated_damage);
                    }
                }
            }
        }
    }
}
