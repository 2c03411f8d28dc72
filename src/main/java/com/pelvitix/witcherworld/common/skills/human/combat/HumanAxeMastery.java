/*
 * Raises melee damage dealt by players holding an axe by a level-based percentage. On each
 * LivingDamageEvent.Pre, at high priority, the handler checks that the direct attacker is a player
 * wielding an AxeItem and holding this skill. It then adds getDamage of the current damage on top
 * of that damage.
 */
package com.pelvitix.witcherworld.common.skills.human.combat;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class HumanAxeMastery extends WitcherAbilityType {

    /**
     * Declared above INSTANCE so the constructor reads 5.
     */
    public static int maxLevel = 5;

    public static final HumanAxeMastery INSTANCE =  new HumanAxeMastery();

    public HumanAxeMastery(){
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_axe_mastery"), null, maxLevel, 0, MutagenType.RED);
    }

    /**
     * Percentage bonus by level: 5, 7, 10, 14 and 16 for levels 1 to 5, with level 0 and unknown
     * levels using 5.
     */
    public static int getDamagePerLevel(int lvl){
        switch (lvl){
            case 0,1:
                return 5;
            case 2:
                return 7;
            case 3:
                return 10;
            case 4:
                return 14;
            case 5:
                return 16;

            default:
                return 5;
        }
    }

    /**
     * Returns the bonus, not the new total: level 3 with 8 damage gives 10 × 8 / 100 = 0.8.
     */
    public static float getDamage(int lvl, float damage){
        float i;
        i = getDamagePerLevel(lvl) * damage;
        return  i/100;
    }

    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    public static class Events {

        /**
         * High priority runs this before normal-priority handlers, which then see the raised
         * damage.
         */
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onHumanAxeMastery(LivingDamageEvent.Pre player) {
            // Only the direct entity is checked, so arrows and other projectiles fired by a player
            // never qualify.
            if(player.getSource().getDirectEntity() instanceof Player player1){
                PlayerClassAttachment abs = player1.getData(AttachmentsRegistry.PLAYER_CLASS);
                if(((LivingEntity) player.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof AxeItem){
                    if (abs != null && !abs.getAbility(INSTANCE).isEmpty()) {
                        // Hits of 0.5 damage or less get no bonus.
                        if(player.getNewDamage() > 0.5f){
                            // At level 3 a hit of 8 becomes 8 + 0.8 = 8.8.
                            player.setNewDamage(player.getNewDamage() + getDamage(abs.getAbility(INSTANCE).get().level, player.getNewDamage()));
                        }
                    }
                }
            }
        }
    }
}
