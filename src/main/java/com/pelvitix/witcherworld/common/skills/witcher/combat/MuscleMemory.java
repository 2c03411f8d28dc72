/*
 * Raises damage dealt directly by players who have this skill by a level-based percentage of the
 * hit's original damage. The nested Events class is found by the game event bus through its
 * annotation, so no register call is needed. It runs at high priority on each pre-damage event.
 */
package com.pelvitix.witcherworld.common.skills.witcher.combat;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class MuscleMemory extends WitcherAbilityType {

    /**
     * Declared before INSTANCE, since static fields initialise in order and the constructor reads
     * this value.
     */
    public static int maxLevel = 5;
    public static final MuscleMemory INSTANCE = new MuscleMemory();

    public MuscleMemory() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "muscle_memory"), null, maxLevel, 0, MutagenType.RED);
    }

    /**
     * Percent bonus per level, 5 per level up to 25; levels out of range give 5.
     */
    public static int getDamagePerLevel(int level) {
        return switch (level) {
            case 1 -> 5;
            case 2 -> 10;
            case 3 -> 15;
            case 4 -> 20;
            case 5 -> 25;
            default -> 5;
        };
    }

    // Bonus damage as a percentage of the given damage
    public static float getDamage(int lvl, float damage) {
        // Example: level 3 with damage 8 gives 15 * 8 / 100 = 1.2.
        return getDamagePerLevel(lvl) * damage / 100f;
    }

    @EventBusSubscriber(bus = EventBusSubscriber.Bus.GAME, modid = "witcherworld")
    public static class Events {
        @SuppressWarnings("resource")
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onMuscleMemory(LivingDamageEvent.Pre event) {
            if (event.getSource().getDirectEntity() instanceof Player player) {
                PlayerClassAttachment abs = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                // Hits already at 0.5 or below get no bonus. The bonus is based on the original
                // damage but added to the current new damage, so at level 3 with original 8 and
                // new 6 the result is 6 + 1.2 = 7.2.
                if (abs != null && !abs.getAbility(INSTANCE).isEmpty() && event.getNewDamage() > 0.5f)
                    event.setNewDamage((event.getNewDamage() + getDamage(abs.getAbility(INSTANCE).get().level, event.getOriginalDamage())));
            }
        }
    }
}
