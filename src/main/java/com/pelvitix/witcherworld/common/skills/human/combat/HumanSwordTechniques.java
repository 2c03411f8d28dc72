/*
 * Gives a player a flat attack-speed bonus, scaled by the skill's level, while they hold a sword
 * that is not a hammer, battle axe or dagger, and takes it away otherwise. Nothing reacts to skill
 * events here: onAttribute re-checks every player on each entity pre-tick. When the player
 * qualifies, it stores the level's modifier in the shared map through addAttributeModifier and
 * applies it at once with addAttributeModifiers. When the ability is absent or the held item does
 * not qualify, it calls removeAttributeModifiers. The map belongs to the instance and is
 * overwritten on each tick, so it holds whatever was last computed for whichever player ticked
 * last.
 */
package com.pelvitix.witcherworld.common.skills.human.combat;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.witcherworld.common.item.weapons.battleaxe.BattleAxeItem;
import com.pelvitix.witcherworld.common.item.weapons.dagger.DaggerItem;
import com.pelvitix.witcherworld.common.item.weapons.hammer.HammerItem;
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
import net.minecraft.world.item.SwordItem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class HumanSwordTechniques extends WitcherAbilityType {
    public static int maxLevel = 3;
    /**
     * Keyed by attribute, so repeated puts replace the entry rather than pile up; this class only
     * ever stores ATTACK_SPEED here.
     */
    private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = Maps.newHashMap();
    private final static UUID att_speed = UUID.fromString("37b448ee-4370-4265-9354-f363d4b664da");
    public static final HumanSwordTechniques INSTANCE = new HumanSwordTechniques();

    public HumanSwordTechniques() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_sword_techniques"), HumanSwordMastery.INSTANCE, maxLevel,15, MutagenType.RED);
        // Registering is what makes onAttribute run, and each constructed instance becomes a
        // listener of its own.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onAttribute(EntityTickEvent.Pre event) {
        // Non-player entities are skipped. A null ability attachment also skips everything, so a
        // bonus already applied is left in place in that case.
        if (event.getEntity() instanceof Player) {
            IPlayerAbilities playerAbilities = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                if (!playerAbilities.getAbility(this).isEmpty()) {
                    // Hammers, battle axes and daggers pass the SwordItem test, so they have to be
                    // excluded one by one.
                    if (((Player) event.getEntity()).getMainHandItem().getItem() instanceof SwordItem && !(((Player) event.getEntity()).getMainHandItem().getItem() instanceof HammerItem) && !(((Player) event.getEntity()).getMainHandItem().getItem() instanceof BattleAxeItem) && !(((Player) event.getEntity()).getMainHandItem().getItem() instanceof DaggerItem)) {
                        // The modifier is rebuilt each tick from the current level, so a level
                        // change shows up on the next tick.
                        addAttributeModifier(Attributes.ATTACK_SPEED, att_speed.toString(), getSpeedPerLevel((playerAbilities.getAbility(this).get()).level), AttributeModifier.Operation.ADD_VALUE);
                        addAttributeModifiers((LivingEntity) event.getEntity(), ((Player) event.getEntity()).getAttributes());
                    }
                    else {
                        if (((Player) event.getEntity()).getAttribute(Attributes.ATTACK_SPEED) != null) {
                            removeAttributeModifiers((LivingEntity) event.getEntity(), ((Player) event.getEntity()).getAttributes());
                        }
                    }
                }
                else {
                    if (((Player) event.getEntity()).getAttribute(Attributes.ATTACK_SPEED) != null) {
                        removeAttributeModifiers((LivingEntity) event.getEntity(), ((Player) event.getEntity()).getAttributes());
                    }
                }
            }
        }
    }

    /**
     * For example, level 2 gives 0.45 and level 3 gives 0.6; level 1 and any other value,
     * including 0 or negatives, fall to 0.3.
     */
    public static float getSpeedPerLevel(int level) {
        return switch (level) {
            case 2 -> 0.45f;
            case 3 -> 0.6f;
            default -> 0.3f;
        };
    }

    public void addAttributeModifier(Holder<Attribute> attribute, String name, double amount, AttributeModifier.Operation operation) {
        // The modifier id is the ability's inherited id, so each attribute holds at most one
        // modifier from this skill and it can be found again by that id.
        AttributeModifier attributeModifier = new AttributeModifier(this.id, amount, operation);
        attributeModifiers.put(attribute, attributeModifier);
    }

    /**
     * The first removal goes straight by id on attack speed, so the bonus is cleared even while
     * the map is still empty; the loop then clears any stored attributes.
     */
    public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributes) {
        AttributeInstance speedInstance = attributes.getInstance(Attributes.ATTACK_SPEED);
        if (speedInstance != null) {
            speedInstance.removeModifier(this.id);
        }
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeInstance = attributes.getInstance((Holder<Attribute>) entry.getKey());
            if (attributeInstance != null) {
                attributeInstance.removeModifier(entry.getValue());
            }
        }
    }

    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributes) {
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeInstance = attributes.getInstance(entry.getKey());
            if (attributeInstance != null) {
                AttributeModifier attributeModifier = entry.getValue();
                // The old modifier has to come off first, because an attribute instance refuses a
                // second modifier under an id it already holds; this also lets a new amount
                // replace the old one.
                attributeInstance.removeModifier(attributeModifier);
                // Unlike a transient modifier, a permanent one is written with the entity's saved
                // data.
                attributeInstance.addPermanentModifier(new AttributeModifier(attributeModifier.id(), attributeModifier.amount(), attributeModifier.operation()));
            }
        }
    }
}
