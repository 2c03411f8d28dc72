// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener: only what WitcherWorld uses.
package net.minecraft.client.gui.screens.recipebook;

public interface RecipeUpdateListener {
    void recipesUpdated();
}
