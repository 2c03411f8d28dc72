/*
 * An attribute-boosting effect that also tells the affected player's client when it starts and
 * ends. The attribute amount comes from the amplifier (5, 7 or 10) instead of from each registered
 * template's own amount. On the game bus, adding the effect sends a CatEffectPacket ADD to that
 * player alone, and both removal and expiry send REMOVE. This differs from the Aard effect, which
 * broadcasts to everyone.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import com.pelvitix.witcherworld.core.networking.CatEffectPacket;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
public class CatEffect extends MobEffect {
    public CatEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Tick gating follows the shared halving pattern: 25 ticks at amplifier 0, down to every
        // tick from amplifier 5.
        int flag = 25 >> amplifier;
        if (flag > 0) {
            return duration % flag == 0;
        } else {
            return true;
        }
    }

    @Override
    public void addAttributeModifiers(AttributeMap attributeMap, int amplifier) {
        // For each attribute template the modifier is first removed by id, then re-added with the
        // amplifier-based amount. Without the removal, re-applying at a new amplifier would try to
        // add an id already present, which AttributeInstance rejects.
        for (Map.Entry<Holder<Attribute>, MobEffect.AttributeTemplate> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeinstance = attributeMap.getInstance(entry.getKey());
            if (attributeinstance != null) {
                attributeinstance.removeModifier(entry.getValue().id());
                attributeinstance.addPermanentModifier(new AttributeModifier(entry.getValue().id(),getAttributeModifierValue(amplifier), entry.getValue().operation()));
            }
        }
    }

    /**
     * Amplifier 0 gives 5, 1 gives 7, and 2 or more gives 10. The operation still comes from each
     * template.
     */
    public double getAttributeModifierValue(int index) {
        double value;
        value = switch (index){
            case 0 -> 5.0D;
            case 1 -> 7.0D;
            case 2 -> 10.0D;
            default -> 10.0D;
        };
        return value;
    }

    @SubscribeEvent
    public static void effectAdded(MobEffectEvent.Added event) {
        if (event.getEffectInstance() == null) return;
        if (event.getEntity() instanceof Player player) {
            if (event.getEffectInstance().getEffect().equals(EffectRegistry.CAT.getDelegate())) {
                ((ServerPlayer) player).connection.send(new CatEffectPacket(CatEffectPacket.TYPE.ADD));
            }
        }
    }

    @SubscribeEvent
    public static void effectRemoved(MobEffectEvent.Remove event) {
        // This handler guards on the effect instance, but it matches the effect through
        // getEffect().
        if (event.getEffectInstance() == null) return;
        if (event.getEntity() instanceof Player player) {
            if (event.getEffect().equals(EffectRegistry.CAT.getDelegate())) {
                ((ServerPlayer) player).connection.send(new CatEffectPacket(CatEffectPacket.TYPE.REMOVE));
            }
        }
    }

    @SubscribeEvent
    public static void effectExpired(MobEffectEvent.Expired event) {
        if (event.getEffectInstance() == null) return;
        if (event.getEntity() instanceof Player player) {
            if (event.getEffectInstance().getEffect().equals(EffectRegistry.CAT.getDelegate())) {
                ((ServerPlayer) player).connection.send(new CatEffectPacket(CatEffectPacket.TYPE.REMOVE));
            }
        }
    }
}
