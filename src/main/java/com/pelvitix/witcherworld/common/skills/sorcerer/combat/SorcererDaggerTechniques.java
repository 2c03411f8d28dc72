/*
 * Grants a flat attack-speed bonus while a player who has learned this ability holds a dagger in
 * the main hand, and takes it away otherwise. The singleton registers itself on the NeoForge bus
 * and gets a pre-tick for every entity. For players it rebuilds its stored attack-speed modifier
 * from the current ability level and then reapplies it. When the dagger or the ability is missing,
 * it removes that modifier instead. One modifier map lives on the shared instance and is rewritten
 * before each apply, so it always reflects the player currently being ticked. The ability requires
 * SorcererDaggerMastery.INSTANCE as its prerequisite.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.combat;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.witcherworld.common.item.weapons.dagger.DaggerItem;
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

public class SorcererDaggerTechniques extends WitcherAbilityType {
    /**
     * Like att_speed, this is initialised above INSTANCE, so the constructor sees 3 rather than
     * the default 0.
     */
    public static int maxLevel = 3;
    /**
     * Maps each attribute to the modifier that addAttributeModifiers applies and
     * removeAttributeModifiers takes off. Keys are attributes, so each attribute holds at most one
     * entry.
     */
    private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = Maps.newHashMap();

    private static final UUID att_speed = UUID.fromString("0f0a71f0-c044-4daa-8145-d1d354c8bd6c");

    public SorcererDaggerTechniques() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_dagger_techniques"), SorcererDaggerMastery.INSTANCE, maxLevel, 15, MutagenType.RED);
        // Without this registration onAttribute would never run; every instance built this way
        // registers itself.
        NeoForge.EVENT_BUS.register(this);
    }

    public static final SorcererDaggerTechniques INSTANCE = new SorcererDaggerTechniques();

    @SubscribeEvent
    public void onAttribute(EntityTickEvent.Pre event) {
        if (event.getEntity() instanceof Player) {
            IPlayerAbilities ab = (IPlayerAbilities) event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS.get());
            if (ab != null) {
                // A learned ability is the first condition; without it the bonus is stripped below
                // even if a dagger is held.
                if (!ab.getAbility(this).isEmpty()) {
                    if (((Player) event.getEntity()).getMainHandItem().getItem() instanceof DaggerItem) {
                        // The amount is recomputed every tick from the current level, so a level
                        // change takes effect on the next tick.
                        this.addAttributeModifier(
                                Attributes.ATTACK_SPEED,
                                att_speed.toString(),
                                (double) getSpeedPerLevel(ab.getAbility(this).get().level),
                                AttributeModifier.Operation.ADD_VALUE
                        );
                        this.addAttributeModifiers(
                                (LivingEntity) event.getEntity(),
                                ((Player) event.getEntity()).getAttributes()
                        );
                    }else {
                        // The modifier is only removed when the player actually has an
                        // attack-speed attribute instance.
                        if (((Player) event.getEntity()).getAttribute(Attributes.ATTACK_SPEED) != null) {
                            this.removeAttributeModifiers(
                                    (LivingEntity) event.getEntity(),
                                    ((Player) event.getEntity()).getAttributes()
                            );
                        }
                    }
                }else {
                    if(((Player) event.getEntity()).getAttribute(Attributes.ATTACK_SPEED) != null) {
                        this.removeAttributeModifiers(
                                (LivingEntity) event.getEntity(),
                                ((Player) event.getEntity()).getAttributes()
                        );
                    }
                }
            }
        }
    }

    /**
     * Returns the attack speed added per level; any level outside 1..3 falls back to 0.30, the
     * level 1 value.
     */
    public static float getSpeedPerLevel(int level) {
        switch (level) {
            case 1:
                return 0.30f;
            case 2:
                return 0.45f;
            case 3:
                return 0.60f;
        }
        return 0.30f;
    }

    public void addAttributeModifier(Holder<Attribute> attribute, String name, double amount, AttributeModifier.Operation operation) {
        // The modifier is keyed by the ability's inherited id; removeAttributeModifiers relies on
        // that same id to find it again.
        AttributeModifier attributeModifier = new AttributeModifier(id, amount, operation);
        // A put replaces any earlier modifier for the same attribute rather than adding a second
        // one.
        this.attributeModifiers.put(attribute, attributeModifier);
    }

    public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributeMap) {
        // Removing by id first clears the bonus even when the map holds nothing yet.
        AttributeInstance speedInstance = attributeMap.getInstance(Attributes.ATTACK_SPEED);
        if (speedInstance != null) {
            speedInstance.removeModifier(id);
        }
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
            if (attributeInstance == null) continue;
            attributeInstance.removeModifier(entry.getValue());
        }
    }

    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributeMap) {
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
            if (attributeInstance == null) continue;
            AttributeModifier attributeModifier = entry.getValue();
            // Removing before adding keeps repeated ticks from stacking. Adding a modifier whose
            // id is already applied would throw.
            attributeInstance.removeModifier(attributeModifier);
            // Permanent modifiers are stored with the entity's saved attribute data, unlike
            // transient ones.
            attributeInstance.addPermanentModifier(new AttributeModifier(attributeModifier.id(), attributeModifier.amount(), attributeModifier.operation()));
        }
    }
}
