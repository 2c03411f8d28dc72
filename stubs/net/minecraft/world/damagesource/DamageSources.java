// Stand-in for Minecraft 1.21.1 net.minecraft.world.damagesource.DamageSources: only what WitcherWorld uses.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final RegistryAccess registryAccess;
    private final DamageSource generic;
    private final DamageSource magic;

    public DamageSources(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
        this.generic = new DamageSource(type("generic"));
        this.magic = new DamageSource(type("magic"));
    }

    // Looks the vanilla damage type up in the level's registries; a type that the data did not register is made on the spot.
    private Holder<DamageType> type(String id) {
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(id));
        // Where vanilla throws for a damage type that is not in the registry, this stub returns a
        // direct holder with exhaustion 0.1. Checks of such a source against registry keys or tags
        // will then not match the way a registered type's would.
        return registryAccess.registry(Registries.DAMAGE_TYPE)
                .flatMap(registry -> registry.getHolder(key))
                .<Holder<DamageType>>map(holder -> holder)
                .orElseGet(() -> Holder.direct(new DamageType(id, 0.1F)));
    }

    public DamageSource generic() {
        return generic;
    }

    public DamageSource magic() {
        return magic;
    }

    public DamageSource indirectMagic(Entity source, Entity causer) {
        return new DamageSource(type("indirect_magic"), source, causer);
    }

    public DamageSource thorns(Entity causer) {
        return new DamageSource(type("thorns"), causer);
    }

    public DamageSource fireball(Fireball fireball, Entity thrower) {
        return new DamageSource(type(thrower == null ? "unattributed_fireball" : "fireball"), fireball, thrower);
    }

    public DamageSource witherSkull(WitherSkull skull, Entity shooter) {
        return new DamageSource(type("wither_skull"), skull, shooter);
    }

    public DamageSource mobProjectile(Entity projectile, LivingEntity thrower) {
        return new DamageSource(type("mob_projectile"), projectile, thrower);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(type("mob_attack"), mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(type("player"), player);
    }
}
