/*
 * Builds damage sources for five mod damage types: the keys are fixed here, and the definitions
 * are read from the damage type registry at run time. Each factory looks up the holder through the
 * given RegistryAccess and wraps it in a source that picks a numbered death message variant.
 */
package com.pelvitix.witcherworld.core.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageTypeRegistry {

    /**
     * These are only keys; the entries must exist in the damage type registry, or the factories
     * below throw when they look them up.
     */
    public static final ResourceKey<DamageType> SPELL = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("witcherworld", "player_spell"));
    public static final ResourceKey<DamageType> TOXICITY = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("witcherworld", "toxicity"));
    public static final ResourceKey<DamageType> BLEEDING = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("witcherworld", "bleeding"));
    public static final ResourceKey<DamageType> POISON = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("witcherworld", "poison"));
    public static final ResourceKey<DamageType> HEALTH_DRAIN = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("witcherworld", "health_drain"));

    public static DamageSource causePlayerSpellDamage(RegistryAccess registryAccess, Entity source) {
        // registry(...).get() throws if the registry is absent, and getHolderOrThrow throws if
        // SPELL is not registered; the caster is passed as the source entity so the death message
        // can name it.
        return new DamageSourceRandomMessages(registryAccess.registry(Registries.DAMAGE_TYPE).get().getHolderOrThrow(SPELL), source, 1);
    }

    public static DamageSource causeToxicityDamage(RegistryAccess registryAccess) {
        // No entity is attached, so the death message uses the key without the .entity suffix and
        // names only the victim.
        return new DamageSourceRandomMessages(registryAccess.registry(Registries.DAMAGE_TYPE).get().getHolderOrThrow(TOXICITY), 1);
    }

    public static DamageSource causeBleedDamage(RegistryAccess registryAccess) {
        return new DamageSourceRandomMessages(registryAccess.registry(Registries.DAMAGE_TYPE).get().getHolderOrThrow(BLEEDING), 1);
    }

    public static DamageSource causePoisonDamage(RegistryAccess registryAccess) {
        return new DamageSourceRandomMessages(registryAccess.registry(Registries.DAMAGE_TYPE).get().getHolderOrThrow(POISON), 1);
    }

    public static DamageSource causeHealthDrainDamage(RegistryAccess registryAccess, Entity source) {
        return new DamageSourceRandomMessages(registryAccess.registry(Registries.DAMAGE_TYPE).get().getHolderOrThrow(HEALTH_DRAIN), source, 1);
    }

    // Picks one of several numbered death message variants at random
    private static class DamageSourceRandomMessages extends DamageSource {
        /**
         * Must be at least 1, because nextInt throws for a bound of zero; with the value 1 that
         * every factory here passes, the variant is always 0.
         */
        private int messageCount;

        public DamageSourceRandomMessages(Holder.Reference<DamageType> message, int messageCount) {
            super(message);
            this.messageCount = messageCount;
        }

        public DamageSourceRandomMessages(Holder.Reference<DamageType> message, Entity source, int messageCount) {
            super(message, source);
            this.messageCount = messageCount;
        }

        @Override
        public Component getLocalizedDeathMessage(LivingEntity attacked) {
            // The key becomes death.attack.<msgId>_<variant>; for example, with msgId bleeding and
            // a count of 1 it is death.attack.bleeding_0.
            int type = attacked.getRandom().nextInt(this.messageCount);
            String s = "death.attack." + this.getMsgId() + "_" + type;
            // A direct entity such as a projectile is preferred over the causing entity; when both
            // are null, the shorter key that carries only the victim's name is used.
            Entity entity = this.getDirectEntity() == null ? this.getEntity() : this.getDirectEntity();
            if (entity != null) {
                return Component.translatable(s + ".entity", attacked.getDisplayName(), entity.getDisplayName());
            }
            return Component.translatable(s, attacked.getDisplayName());
        }
    }
}
