/*
 * Grants witchers a max health bonus while their toxicity is high. On each entity tick, for
 * players whose active class is a WitcherClass, the handler checks that the ability is held and
 * that toxicity has reached the threshold derived from 35 and the maximum toxicity. If both hold,
 * it derives a bonus from health without its own modifier, stores it in the map and applies it;
 * otherwise it strips the modifier. The modifier map is shared instance state, so the store and
 * apply calls must run back to back within one tick.
 */
package com.pelvitix.witcherworld.common.skills.witcher.alchemy.mutation;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class EndurePain  extends WitcherAbilityType {
    /**
     * maxLevel is declared before INSTANCE, so static initialisation has already set it when
     * INSTANCE's constructor passes it to the superclass.
     */
    public static int maxLevel = 3;
    public static final EndurePain INSTANCE = new EndurePain();
    /**
     * Holds at most one modifier per attribute. Each addAttributeModifier call overwrites the
     * entry, so the map carries the amount last computed for whichever player ticked last.
     */
    private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = Maps.newHashMap();
    private final UUID health = UUID.fromString("75808204-dae2-4257-9051-a876c1f8ff6b");
    public EndurePain() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "endure_pain"), new FastMetabolism(), maxLevel, 28,MutagenType.GREEN);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onAttribute(EntityTickEvent.Pre event) {
        if (event.getEntity() instanceof Player) {
            PlayerClassAttachment ab = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (ab != null && ab.getActiveClass() instanceof WitcherClass witcherClass) {
                if (!ab.getAbility(this).isEmpty() && witcherClass.getToxicity() >= BjornLibUtil.percentValue(35, witcherClass.getMaxToxicity())) {
                    // The bonus is taken from the current max health without this modifier, so it
                    // is recomputed each tick from that value.
                    AttributeInstance maxHealth = ((Player) event.getEntity()).getAttribute(Attributes.MAX_HEALTH);
                    // Without subtracting the modifier found under this.id, the base would include
                    // last tick's bonus and the bonus would grow on every tick. Example: max
                    // health of 26 with an existing amount of 6 gives a base of 20.
                    AttributeModifier existing = maxHealth != null ? maxHealth.getModifier(this.id) : null;
                    float baseHealth = ((Player) event.getEntity()).getMaxHealth() - (existing != null ? (float) existing.amount() : 0F);
                    addAttributeModifier(Attributes.MAX_HEALTH,health.toString(),getValuePerLevel(ab.getAbility(this).get().level,baseHealth), AttributeModifier.Operation.ADD_VALUE);
                    addAttributeModifiers((LivingEntity) event.getEntity(),((Player) event.getEntity()).getAttributes());
                }
                else if(((Player) event.getEntity()).getAttribute(Attributes.MAX_HEALTH) != null) {
                    // Runs when the ability is missing or toxicity is below the threshold, so the
                    // bonus is dropped as soon as toxicity falls.
                    removeAttributeModifiers((LivingEntity) event.getEntity(),((Player) event.getEntity()).getAttributes(), Attributes.MAX_HEALTH);
                }
            }
        }
    }

    public static double getValuePerLevel(int level,float health) {
        // Levels 1 to 3 pass 10, 20 and 30 with the health to BjornLibUtil.percentValue; any other
        // level uses 30.
        return switch (level) {
            case 1 ->BjornLibUtil.percentValue(10,health);
            case 2 -> BjornLibUtil.percentValue(20,health);
            case 3 -> BjornLibUtil.percentValue(30,health);
            default -> BjornLibUtil.percentValue(30,health);
        };
    }

    public void addAttributeModifier(Holder<Attribute> attribute, String id, double amount, AttributeModifier.Operation operation) {
        AttributeModifier attributeModifier = new AttributeModifier(this.id, amount, operation);
        this.attributeModifiers.put(attribute, attributeModifier);
    }
    /**
     * Removing by this.id first clears the bonus from the entity even when the map is empty or
     * holds another attribute.
     */
    public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributeMap, Holder<Attribute> attribute) {
        AttributeInstance healthInstance = attributeMap.getInstance(attribute);
        if (healthInstance != null) {
            healthInstance.removeModifier(this.id);
        }
        for(Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            if(entry.getKey() != attribute) {
                return;
            }
            else {
                AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
                if (attributeInstance != null) {
                    attributeInstance.removeModifier(entry.getValue());
                }
            }
        }
    }

    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributeMap) {
        for(Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
            if (attributeInstance != null) {
                AttributeModifier attributeModifier = entry.getValue();
                // Minecraft's AttributeInstance rejects a modifier whose id is already present, so
                // the old one is removed before the fresh copy with the new amount goes in as
                // permanent.
                attributeInstance.removeModifier(attributeModifier);
                attributeInstance.addPermanentModifier(new AttributeModifier(attributeModifier.id(), attributeModifier.amount(), attributeModifier.operation()));
            }
        }

    }

}
