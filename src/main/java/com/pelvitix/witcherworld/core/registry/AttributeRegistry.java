/*
 * Registers the mod's player attributes as RangedAttribute entries, each defaulting to 0, clamped
 * by the attribute to its range and marked syncable so the client receives its values. Chance and
 * resistance attributes cap at 100; intensity, experience, chaos and stamina attributes cap at
 * 9999. Each description key is attribute.witcherworld. followed by the registry name.
 */
package com.pelvitix.witcherworld.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AttributeRegistry
{
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.ATTRIBUTE, "witcherworld");
    
    /**
     * Chance attributes range from 0 to 100, so modifiers totalling 130 on critical_chance give
     * 100 and a negative total gives 0.
     */
    public static final DeferredHolder<Attribute, Attribute> CRITICAL_CHANCE = ATTRIBUTES.register("critical_chance", () -> new RangedAttribute("attribute.witcherworld.critical_chance", 0.0D, 0.0D, 100.0D).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> DODGE_CHANCE = ATTRIBUTES.register("dodge_chance", () -> new RangedAttribute("attribute.witcherworld.dodge_chance", 0.0D, 0.0D, 100.0D).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> BLEED_CHANCE = ATTRIBUTES.register("bleed_chance", () -> new RangedAttribute("attribute.witcherworld.bleed_chance", 0.0D, 0.0D, 100.0D).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> POISON_CHANCE = ATTRIBUTES.register("poison_chance", () -> new RangedAttribute("attribute.witcherworld.poison_chance", 0.0D, 0.0D, 100.0D).setSyncable(true));
    
    /**
     * A general sign intensity, separate from the per-sign intensities below; both go up to 9999.
     */
    public static final DeferredHolder<Attribute, Attribute> SIGN_INTENSITY = ATTRIBUTES.register("sign_intensity", () -> new RangedAttribute("attribute.witcherworld.sign_intensity", 0.0D, 0.0D, 9999.0D).setSyncable(true));
    
    /**
     * One intensity attribute per sign, each its own registry entry with the same range of 0 to
     * 9999.
     */
    public static final DeferredHolder<Attribute, Attribute> IGNI_SIGN_INTENSITY = ATTRIBUTES.register("igni_sign_intensity", () -> new RangedAttribute("attribute.witcherworld.igni_sign_intensity", 0.0D, 0.0D, 9999.0D).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> AARD_SIGN_INTENSITY = ATTRIBUTES.register("aard_sign_intensity", () -> new RangedAttribute("attribute.witcherworld.aard_sign_intensity", 0.0D, 0.0D, 9999.0D).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> QUEN_SIGN_INTENSITY = ATTRIBUTES.register("quen_sign_intensity", () -> new RangedAttribute("attribute.witcherworld.quen_sign_intensity", 0.0D, 0.0D, 9999.0D).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> YRDEN_SIGN_INTENSITY = ATTRIBUTES.register("yrden_sign_intensity", () -> new RangedAttribute("attribute.witcherworld.yrden_sign_intensity", 0.0D, 0.0D, 9999.0D).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> AXII_SIGN_INTENSITY = ATTRIBUTES.register("axii_sign_intensity", () -> new RangedAttribute("attribute.witcherworld.axii_sign_intensity", 0.0D, 0.0D, 9999.0D).setSyncable(true));
    
    /**
     * Resistances share the 0 to 100 range of the chance attributes.
     */
    public static final DeferredHolder<Attribute, Attribute> MONSTER_RESISTANCE = ATTRIBUTES.register("monster_resistance", () -> new RangedAttribute("attribute.witcherworld.monster_resistance", 0.0D, 0.0D, 100.0D).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> ELEMENTA_RESISTANCE = ATTRIBUTES.register("elementa_resistance", () -> new RangedAttribute("attribute.witcherworld.elementa_resistance", 0.0D, 0.0D, 100.0D).setSyncable(true));
    
    /**
     * Two experience attributes, monster and human, each ranging from 0 to 9999.
     */
    public static final DeferredHolder<Attribute, Attribute> MONSTER_EXPERIENCE = ATTRIBUTES.register("monster_experience", () -> new RangedAttribute("attribute.witcherworld.monster_experience", 0.0D, 0.0D, 9999.0D).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> HUMAN_EXPERIENCE = ATTRIBUTES.register("human_experience", () -> new RangedAttribute("attribute.witcherworld.human_experience", 0.0D, 0.0D, 9999.0D).setSyncable(true));
    
    /**
     * Registered as extra_max_chaos while the field is MAX_CHAOS, so look it up by the field or by
     * that registry name; CHAOS_REGEN likewise uses extra_chaos_regen.
     */
    public static final DeferredHolder<Attribute, Attribute> MAX_CHAOS = ATTRIBUTES.register("extra_max_chaos", () -> new RangedAttribute("attribute.witcherworld.extra_max_chaos", 0.0D, 0.0D, 9999.0D).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> CHAOS_REGEN = ATTRIBUTES.register("extra_chaos_regen", () -> new RangedAttribute("attribute.witcherworld.extra_chaos_regen", 0.0D, 0.0D, 9999.0D).setSyncable(true));
    /**
     * STAMINA_REGEN uses the same field and registry name, with the same range of 0 to 9999.
     */
    public static final DeferredHolder<Attribute, Attribute> STAMINA_REGEN = ATTRIBUTES.register("stamina_regen", () -> new RangedAttribute("attribute.witcherworld.stamina_regen", 0.0D, 0.0D, 9999.0D).setSyncable(true));
}
