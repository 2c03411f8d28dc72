/*
 * Raises a player's attack speed while an axe is held, as a three-level skill that passes
 * HumanAxeMastery to its parent constructor. The singleton registers itself for
 * EntityTickEvent.Pre. Every tick, for each player, it either rebuilds the ATTACK_SPEED modifier
 * in its attributeModifiers map and reapplies it, or removes it when the skill is missing or the
 * main hand holds something else. The map lives on the single instance and is shared by all
 * players, so each update overwrites the amount stored for the previous player processed.
 * addAttributeModifier must run before addAttributeModifiers, because the latter applies only what
 * the map already holds.
 */
package com.pelvitix.witcherworld.common.skills.human.combat;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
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
import net.minecraft.world.item.AxeItem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class HumanAxeTechniques extends WitcherAbilityType {

    /**
     * Kept above INSTANCE so the constructor sees 3.
     */
    public static int maxLevel = 3;

    /**
     * Holds one modifier per attribute: a later put for the same attribute replaces the earlier
     * one.
     */
    private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = Maps.newHashMap();

    private static final UUID att_speed = UUID.fromString("8421f496-bf91-4d96-92c7-52c5e5a58e00");

    public static final HumanAxeTechniques INSTANCE =  new HumanAxeTechniques();

    public HumanAxeTechniques(){
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_axe_techniques"), HumanAxeMastery.INSTANCE,maxLevel, 15, MutagenType.RED);
        // Needed because onAttribute is an instance method; without this registration the modifier
        // is never applied or removed.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onAttribute(EntityTickEvent.Pre player){
        // The tick event fires for every entity, so non-players are filtered out first.
        if(player.getEntity() instanceof Player){
            IPlayerAbilities ab = player.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (ab != null) {
                if(!ab.getAbility(this).isEmpty()){
                    if (((Player) player.getEntity()).getMainHandItem().getItem() instanceof AxeItem) {
                        // Rebuilt every tick from the current level, so a level change takes
                        // effect on the next tick.
                        addAttributeModifier(Attributes.ATTACK_SPEED,
                                id,
                                getSpeedPerLevel(ab.getAbility(this).get().level),
                                AttributeModifier.Operation.ADD_VALUE);
                        // Applied right after the map update so the fresh amount is used.
                        addAttributeModifiers((LivingEntity) player.getEntity(), ((Player) player.getEntity()).getAttributes());
                    }
                    else if(((Player) player.getEntity()).getAttribute(Attributes.ATTACK_SPEED) != null){
                        // Holding anything other than an axe removes the bonus on every tick.
                        removeAttributeModifiers((LivingEntity) player.getEntity(),((Player) player.getEntity()).getAttributes());
                    }
                }else if(((Player) player.getEntity()).getAttribute(Attributes.ATTACK_SPEED) != null){
                    // Losing the skill also strips the modifier.
                    removeAttributeModifiers((LivingEntity) player.getEntity(),((Player) player.getEntity()).getAttributes());
                }
            }
        }
    }

    /**
     * Flat attack speed added per level: 0.3, 0.45 and 0.6 for levels 1 to 3, and 0.3 for level 0
     * or any other value.
     */
    public static float getSpeedPerLevel(int lvl){
        switch (lvl){
            case 0,1:
                return 0.3f;
            case 2:
                return 0.45f;
            case 3:
                return 0.6f;

            default:
                return 0.3f;
        }
    }


    /**
     * Only records the modifier; nothing touches an entity until addAttributeModifiers runs.
     */
    public void addAttributeModifier(Holder<Attribute> attribute, ResourceLocation modifierId, double amount, AttributeModifier.Operation operation) {
        AttributeModifier attributeModifier = new AttributeModifier(
                modifierId,
                amount,
                operation
        );
        attributeModifiers.put(attribute, attributeModifier);
    }

    public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributeMap) {
        // Removing by the same id first also covers the case where the map is still empty.
        AttributeInstance speedInstance = attributeMap.getInstance(Attributes.ATTACK_SPEED);
        if (speedInstance != null) {
            speedInstance.removeModifier(id);
        }

        // Then every modifier stored in the map is removed from its attribute as well.
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : attributeModifiers.entrySet()) {
            AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
            if (attributeInstance != null) {
                attributeInstance.removeModifier(entry.getValue());
            }
        }
    }

    /**
     * Applies every stored modifier, skipping attributes the entity lacks.
     */
    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributeMap) {
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : attributeModifiers.entrySet()) {
            AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
            if (attributeInstance != null) {
                // Removemos o modificador atual e readicionamos para garantir atualização

                AttributeModifier attributeModifier = entry.getValue();
                // Vanilla AttributeInstance rejects adding a modifier whose id is already present,
                // so the old one must go first.
                attributeInstance.removeModifier(attributeModifier);
                // Permanent modifiers are saved with the entity, but the per-tick handler still
                // removes this one whenever the axe or the skill is gone.
                attributeInstance.addPermanentModifier(new AttributeModifier(
                        attributeModifier.id(),
                        attributeModifier.amount(),
                        attributeModifier.operation()
                ));
            }
        }
    }
}
