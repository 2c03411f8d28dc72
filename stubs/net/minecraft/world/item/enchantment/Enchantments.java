// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.enchantment.Enchantments: only what WitcherWorld uses.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The vanilla enchantments the mod names; each is in the enchantment registry once this class is loaded. */
public final class Enchantments {
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune");

    private Enchantments() {}

    private static ResourceKey<Enchantment> register(String name) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
        // Minecraft loads these from data; this stub registers them.
        Registry.register(BuiltInRegistries.getOrCreate(Registries.ENCHANTMENT), key.location(), new Enchantment());
        return key;
    }
}
