/*
 * Defines a five-level red-mutagen ability that raises melee damage dealt with a battle axe. A
 * game-bus listener checks each pre-damage event. When the player who struck directly holds a
 * BattleAxeItem in the main hand and has this ability, it adds a level-based share of the current
 * damage. getDamagePerLevel supplies the percentage, and getDamage turns it into an absolute
 * bonus.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.combat;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.weapons.battleaxe.BattleAxeItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class DwarfBattleAxeMastery extends WitcherAbilityType {

    /**
     * Kept above INSTANCE so the constructor reads 5 during class initialization.
     */
    public static int maxLevel = 5;

    public static final DwarfBattleAxeMastery INSTANCE = new DwarfBattleAxeMastery();

    public DwarfBattleAxeMastery(){

        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_battle_axe_mastery"),
                null,
                maxLevel,
                0,
                MutagenType.RED);

    }

    /**
     * Percent bonus for levels 1 to 5 is 5, 7, 10, 14 and 16; any other level returns 5, the same
     * as level 1.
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
     * The integer percent times damage is divided by 100 in float, so level 3 on 8 damage gives 10
     * * 8 / 100 = 0.8.
     */
    public static float getDamage(int lvl, float damage){
        return  getDamagePerLevel(lvl) * damage/100;
    }

    /**
     * Registered automatically on the game event bus for the witcherworld mod, so the static
     * handler needs no manual registration.
     */
    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    public static class Events{

        /**
         * HIGH priority runs this before normal-priority listeners on the same event, so they see
         * the raised damage. getDirectEntity is the entity that made contact, so a projectile hit
         * does not pass the Player check.
         */
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onDwarfHammerMastery(LivingDamageEvent.Pre event){
            if (event.getSource().getDirectEntity() instanceof Player) {
                PlayerClassAttachment abs = ((Player) event.getSource().getDirectEntity()).getData(AttachmentsRegistry.PLAYER_CLASS);
                // Hits of 0.5 or less are left unchanged; otherwise an 8-damage hit at level 3
                // becomes 8 + 0.8 = 8.8.
                if (abs != null && ((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof BattleAxeItem && !abs.getAbility(INSTANCE).isEmpty() && event.getNewDamage() > 0.5F) {
                    event.setNewDamage(event.getNewDamage() + DwarfBattleAxeMastery.getDamage(abs.getAbility(INSTANCE).get().level, event.getNewDamage()));
                }
            }
        }
    }
}
