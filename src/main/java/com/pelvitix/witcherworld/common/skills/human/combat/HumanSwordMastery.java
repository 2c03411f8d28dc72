/*
 * Raises melee damage by a level-based percentage when a player's main-hand item is a SwordItem
 * but not a hammer, battle axe or dagger. The high-priority LivingDamageEvent.Pre handler checks
 * the direct attacker, the weapon and the skill, then adds getDamage of the current damage. It
 * mirrors HumanAxeMastery and uses the same level table.
 */
package com.pelvitix.witcherworld.common.skills.human.combat;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.weapons.battleaxe.BattleAxeItem;
import com.pelvitix.witcherworld.common.item.weapons.dagger.DaggerItem;
import com.pelvitix.witcherworld.common.item.weapons.hammer.HammerItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.SwordItem;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class HumanSwordMastery extends WitcherAbilityType {

    /**
     * Declared above INSTANCE so the constructor reads 5.
     */
    public static int maxLevel = 5;

    public static final HumanSwordMastery INSTANCE =  new HumanSwordMastery();

    public HumanSwordMastery(){
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_sword_mastery"), null, maxLevel, 0, MutagenType.RED);
    }

    /**
     * Percentage bonus per level, from 5 to 16, with level 0 and any unknown level falling back to
     * 5.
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
     * Returns only the bonus: level 5 with 10 damage gives 16 × 10 / 100 = 1.6.
     */
    public static float getDamage(int lvl, float damage){
        float i;
        i = getDamagePerLevel(lvl) * damage;
        return  i/100;
    }

    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    public static class Events {

        /**
         * High priority so that later handlers see the raised damage.
         */
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onHumanSwordMastery(LivingDamageEvent.Pre player) {
            if(player.getSource().getDirectEntity() instanceof Player player1){
                PlayerClassAttachment abs = player1.getData(AttachmentsRegistry.PLAYER_CLASS);
                // The three exclusions keep hammers, battle axes and daggers out of this bonus,
                // and they matter only for those weapon classes that are SwordItem subtypes.
                if(((LivingEntity) player.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof SwordItem && !(((LivingEntity) player.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof HammerItem) &&
                        !(((LivingEntity) player.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof BattleAxeItem) &&
                        !(((LivingEntity) player.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof DaggerItem)){
                    if (abs != null && !abs.getAbility(INSTANCE).isEmpty()) {
                        // Hits of 0.5 or less are left unchanged.
                        if(player.getNewDamage() > 0.5f){
                            // At level 5 a hit of 10 becomes 11.6.
                            player.setNewDamage(player.getNewDamage() + getDamage(abs.getAbility(INSTANCE).get().level, player.getNewDamage()));
                        }
                    }
                }
            }
        }
    }
}
