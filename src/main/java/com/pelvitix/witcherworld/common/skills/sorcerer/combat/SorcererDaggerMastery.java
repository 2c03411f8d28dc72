/*
 * Adds a level-based percentage of a hit's damage when a player with this ability strikes while
 * holding a dagger in the main hand. The ability itself is built once as the shared INSTANCE, and
 * the nested Events handler looks it up on each damage event. That handler runs at HIGH priority
 * on LivingDamageEvent.Pre. It reads the attacker's class attachment, confirms the dagger and the
 * learned ability, and raises the event's new damage by getDamage of that damage.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.combat;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.weapons.dagger.DaggerItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class SorcererDaggerMastery
        extends WitcherAbilityType {
    /**
     * Declared above INSTANCE so it already holds 5 when the constructor passes it to super.
     * Because it is not final, moving it below INSTANCE would pass 0.
     */
    public static int maxLevel = 5;
    public static final SorcererDaggerMastery INSTANCE = new SorcererDaggerMastery();

    public SorcererDaggerMastery() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_dagger_mastery"), (WitcherAbilityType) null, maxLevel, 0, MutagenType.RED);
    }

    /**
     * Returns the bonus percentage for a level. Any level outside 1..5 (zero, negative or above
     * the max) falls back to 5, the same as level 1.
     */
    public static int getDamagePerLevel(int level) {
        switch (level) {
            case 1: {
                return 5;
            }
            case 2: {
                return 7;
            }
            case 3: {
                return 10;
            }
            case 4: {
                return 14;
            }
            case 5: {
                return 16;
            }
        }
        return 5;
    }

    public static float getDamage(int lvl, float damage) {
        // Returns the bonus amount, not the new total; for example, level 3 with 8 damage gives 10
        // * 8 / 100 = 0.8 extra.
        return (float) SorcererDaggerMastery.getDamagePerLevel(lvl) * damage / 100.0f;
    }

    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    public static class Events {
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onDwarfHammerMastery(LivingDamageEvent.Pre event) {
            // The direct entity is the player only for hits made with the player's own hand, so
            // damage dealt through a projectile entity gets no bonus.
            if (event.getSource().getDirectEntity() instanceof Player player) {
                PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS.get());
                if (classAttachment != null) {
                    // The weapon checked is the attacker's main-hand item; a dagger held only in
                    // the off hand does not count.
                    if (!(((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof DaggerItem)) {
                        return;
                    }
                    if (classAttachment.getAbility(SorcererDaggerMastery.INSTANCE).isEmpty()) return;
                    // Hits of 0.5 or less are left as they are; a level 5 hit of 10 becomes 10 +
                    // 16 * 10 / 100 = 11.6.
                    if (event.getNewDamage() > 0.5f) {
                        event.setNewDamage(event.getNewDamage() + SorcererDaggerMastery.getDamage(classAttachment.getAbility(SorcererDaggerMastery.INSTANCE).get().level, event.getNewDamage()));
                    }
                }
            }
        }
    }
}
