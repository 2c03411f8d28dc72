/*
 * Defines a five-level red-mutagen ability that raises melee damage dealt with a hammer. On every
 * pre-damage event, a game-bus listener checks that the direct attacker is a player holding a
 * HammerItem who has this ability. If so, it adds getDamage's level-based share of the current
 * damage. getDamagePerLevel gives the percent, and getDamage scales it to the hit.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.combat;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.weapons.hammer.HammerItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class DwarfHammerMastery extends WitcherAbilityType {

    /**
     * Must precede INSTANCE so the constructor reads 5 rather than 0.
     */
    public static int maxLevel = 5;

    public static final DwarfHammerMastery INSTANCE = new DwarfHammerMastery();

    public DwarfHammerMastery(){

        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_hammer_mastery"),
                null,
                maxLevel,
                0,
                MutagenType.RED);

    }

    /**
     * Levels 1 to 5 give 5, 7, 10, 14 and 16 percent; out-of-range levels fall back to 5.
     */
    public static int getDamagePerLevel(int level){
        switch (level){
            case 1:
                return 5;
            case 2:
                return 7;
            case 3:
                return 10;
            case 4:
                return 14;
            case 5:
                return 16;
        }
        return 5;
    }

    /**
     * The percent times damage is divided by 100, so level 5 on 10 damage gives 16 * 10 / 100 =
     * 1.6.
     */
    public static float getDamage(int lvl, float damage){
        return  getDamagePerLevel(lvl) * damage/100;
    }

    /**
     * Picked up automatically on the game bus for the witcherworld mod.
     */
    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    public static class Events{

        /**
         * Runs at HIGH priority, ahead of normal listeners, and reads the direct entity, so arrows
         * and other projectiles are not boosted.
         */
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onDwarfHammerMastery(LivingDamageEvent.Pre event){
            if (event.getSource().getDirectEntity() instanceof Player) {
                PlayerClassAttachment abs = ((Player) event.getSource().getDirectEntity()).getData(AttachmentsRegistry.PLAYER_CLASS);
                // Damage at or under 0.5 is skipped; a 10-damage hit at level 5 becomes 11.6.
                if (abs != null && ((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof HammerItem && !abs.getAbility(INSTANCE).isEmpty() && event.getNewDamage() > 0.5F) {
                    event.setNewDamage(event.getNewDamage() + DwarfHammerMastery.getDamage(abs.getAbility(INSTANCE).get().level, event.getNewDamage()));
                }
            }
        }

    }
}
