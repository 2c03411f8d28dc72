/*
 * Makes entities hit by a sword-wielding player who has this skill bleed, with a bleed strength
 * taken from the skill level. The single instance registers itself on the NeoForge bus when it is
 * built. onHurt therefore sees every pre-damage event and filters it by attacker, held item,
 * stored ability and WitcherUtil.areNotPremade.
 */
package com.pelvitix.witcherworld.common.skills.witcher.combat;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.SwordItem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class CripplingStrikes extends WitcherAbilityType {

    /**
     * Must stay above INSTANCE, because static fields initialise in order and this non-final value
     * would still read 0 in the constructor if it were declared later.
     */
    public static int maxLevel = 5;
    public static final CripplingStrikes INSTANCE = new CripplingStrikes();

    public CripplingStrikes() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "crippling_strikes"), new PreciseBlows(), maxLevel, 30, MutagenType.RED);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Levels 1 to 5 each map to the same number as the amplifier; any other level, such as 0 or 6,
     * gives 1.
     */
    public static int getAmpPerLevel(int level) {
        return switch (level) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            case 4 -> 4;
            case 5 -> 5;
            default -> 1;
        };
    }

    // Sword hits from a player with this skill make the target bleed
    @SuppressWarnings("resource")
    @SubscribeEvent
    public void onHurt(LivingDamageEvent.Pre event) {
        // Tests the direct entity, so damage from a projectile that a player fired does not count.
        if (event.getSource().getDirectEntity() instanceof Player && ((Player) event.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof SwordItem) {
            IPlayerAbilities ab = event.getSource().getDirectEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (ab != null && !ab.getAbility(this).isEmpty()) {
                if (WitcherUtil.areNotPremade(event.getSource().getDirectEntity(), event.getEntity())) {
                    // Each qualifying hit applies 50 ticks of bleed, which is two and a half
                    // seconds; a level 3 skill gives amplifier 3.
                    event.getEntity().addEffect(new MobEffectInstance(EffectRegistry.BLEED, 50, getAmpPerLevel(ab.getAbility(this).get().level)));
                }
            }
        }
    }
}
