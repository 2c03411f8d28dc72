// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.gui.VanillaGuiLayers: only what WitcherWorld uses.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

public final class VanillaGuiLayers {
    public static final ResourceLocation PLAYER_HEALTH = ResourceLocation.withDefaultNamespace("player_health");
    public static final ResourceLocation ARMOR_LEVEL = ResourceLocation.withDefaultNamespace("armor_level");

    private VanillaGuiLayers() {
    }
}
