/*
 * Defines a five-level green-mutagen ability that grants bonus armor from a level-based percentage
 * of the defense of the armor the player wears. The constructor registers the object on the
 * NeoForge event bus so its instance handlers run. AddSkill puts a transient ARMOR modifier on,
 * UpdateSkill and equipment changes rebuild it, and RemoveSkill takes it off. Every modifier uses
 * the inherited id, so each handler finds the same single modifier.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.defense;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;

public class DwarfAdvancedArmor extends WitcherAbilityType {


    /**
     * Declared ahead of INSTANCE so the constructor reads 5 rather than 0.
     */
    public static int maxLevel = 5;

    public static final DwarfAdvancedArmor INSTANCE = new DwarfAdvancedArmor();

    private final UUID armor = UUID.fromString("79968dce-4791-4771-a1dc-2798e1196a36");

    public DwarfAdvancedArmor(){

        // Constructing a DwarfAgility here first initializes that class, whose INSTANCE registers
        // itself, and then registers this additional object as well.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_advanced_armor"),
                new DwarfAgility(),
                maxLevel,
                30,
                MutagenType.GREEN);

        // Required because the handlers are instance methods; each one acts only for events whose
        // abilityType is this exact object.
        NeoForge.EVENT_BUS.register(this);

    }

    /**
     * Sums getDefense over each ArmorItem in the given stacks and skips other items. It then
     * passes a level percentage (5, 10, 15, 20 or 30 for levels 1 to 5) and that sum to
     * BjornLibUtil.percentValue. With a 2-defense helmet and a 6-defense chestplate at level 3,
     * the call is percentValue(15.0, 8). Other levels return 0, and an empty iterable yields a sum
     * of 0.
     */
    public static double getArmorPerPiece(int level, Iterable<ItemStack> stack){
        int extraArmor = 0;
        for(ItemStack stack1 : stack){
            if(stack1.getItem() instanceof ArmorItem){
                extraArmor += ((ArmorItem) stack1.getItem()).getDefense();
            }
        }
        switch (level){
            case 1:
                return BjornLibUtil.percentValue(5.0, extraArmor);
            case 2:
                return BjornLibUtil.percentValue(10.0, extraArmor);
            case 3:
                return BjornLibUtil.percentValue(15.0, extraArmor);
            case 4:
                return BjornLibUtil.percentValue(20.0, extraArmor);
            case 5:
                return BjornLibUtil.percentValue(30.0, extraArmor);
        }
        return 0;
    }

    /**
     * Recomputes the bonus when gear changes, because the value depends on the armor worn. It only
     * replaces a modifier that is already present, so it never grants the bonus by itself;
     * AddSkill must have applied it first.
     */
    @SubscribeEvent
    public void addSkillEvent(LivingEquipmentChangeEvent event){
        if(event.getEntity() instanceof Player){
            IPlayerAbilities playerAbilities = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null && !playerAbilities.getAbility(this).isEmpty()){
                AttributeModifier attributeModifier = new AttributeModifier(id, (getArmorPerPiece(playerAbilities.getAbility(this).get().level, event.getEntity().getArmorSlots())), AttributeModifier.Operation.ADD_VALUE);
                // Removing the old modifier before adding the new one keeps two modifiers from
                // sharing the id.
                if(event.getEntity().getAttribute(Attributes.ARMOR).hasModifier(id)){
                    event.getEntity().getAttribute(Attributes.ARMOR).removeModifier(id);
                    event.getEntity().getAttribute(Attributes.ARMOR).addTransientModifier(attributeModifier);
                }
            }
        }
    }

    /**
     * get() is called on the ability lookup, so the player's attachment must already record this
     * ability when AddSkill fires.
     */
    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event){
        if(event.abilityType == this){
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
                AttributeModifier attributeModifier = new AttributeModifier(id, (getArmorPerPiece(playerAbilities.getAbility(this).get().level, event.player.getArmorSlots())), AttributeModifier.Operation.ADD_VALUE);
                // Skips the add when a modifier with this id exists, so a repeated AddSkill does
                // not stack a second bonus.
                if(!event.player.getAttribute(Attributes.ARMOR).hasModifier(id)){
                    // A transient modifier is not saved with the entity's attributes.
                    event.player.getAttribute(Attributes.ARMOR).addTransientModifier(attributeModifier);
                }
            }
        }
    }
    /**
     * Removal matches on the modifier's id, so the armor amount computed here plays no part.
     */
    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event){
        if(event.abilityType == this){
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
                AttributeModifier attributeModifier = new AttributeModifier(id, (getArmorPerPiece(playerAbilities.getAbility(this).get().level, event.player.getArmorSlots())), AttributeModifier.Operation.ADD_VALUE);
                if(event.player.getAttribute(Attributes.ARMOR).hasModifier(id)){
                    event.player.getAttribute(Attributes.ARMOR).removeModifier(attributeModifier);
                }
            }
        }
    }

    /**
     * Brings the bonus in line with a new level by removing by id and adding the recomputed
     * modifier; it does nothing if AddSkill never applied one.
     */
    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event){
        if(event.abilityType == this){
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
                AttributeModifier attributeModifier = new AttributeModifier(id, (getArmorPerPiece(playerAbilities.getAbility(this).get().level, event.player.getArmorSlots())), AttributeModifier.Operation.ADD_VALUE);
                if(event.player.getAttribute(Attributes.ARMOR).hasModifier(id)){
                    event.player.getAttribute(Attributes.ARMOR).removeModifier(id);
                    event.player.getAttribute(Attributes.ARMOR).addTransientModifier(attributeModifier);
                }
            }
        }
    }

}
