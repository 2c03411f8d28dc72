/*
 * Sets up the mod's HUD on the client in two parts. On the mod bus, one layer is registered above
 * all others: it draws the senses overlay while LevelEvent.sensesActive is true. Seven HUD
 * objects, created once as static fields, are registered below all others. On the game bus,
 * HudExtras cancels the vanilla armor and health layers so they are not drawn alongside the mod's
 * own HUD.
 */
package com.pelvitix.witcherworld.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * MOD bus, because RegisterGuiLayersEvent fires once during client setup.
 */
@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public class Huds {
	/**
	 * Each HUD is one shared instance. The same object is registered once and reused every frame.
	 */
	private static final PlayerLevelHUD playerLevelHUD = new PlayerLevelHUD(); 
	private static final PlayerHealthArmorHUD player_H_A_HUD = new PlayerHealthArmorHUD();
	private static final PlayerAbilityHUD playerAbilitiesHUD = new PlayerAbilityHUD();
	private static final PlayerQuestHUD playerQuestsHUD = new PlayerQuestHUD();
	private static final PlayerDamagedArmorHUD PlayerDamagedArmorHUD = new PlayerDamagedArmorHUD();

	private static final NoonWraithFlashHUD noonwraithFlashHUD = new NoonWraithFlashHUD();
	private static final MedallionHUD medallionHUD = new MedallionHUD();

    /**
     * Each registered layer needs a unique witcherworld id; registering the same id twice is an
     * error.
     */
    @SubscribeEvent
    public static void addOverlay(RegisterGuiLayersEvent event) {
    	// Registered above all layers, so the senses overlay covers the vanilla HUD and the mod's
    	// own HUD layers.
    	event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("witcherworld", "senses"), (guiGraphics, partialTick) -> {
    		// The flag is read every frame, so turning senses on or off takes effect on the next
    		// frame without new registration.
    		if(LevelEvent.sensesActive) {
				RenderSystem.enableBlend();
				RenderSystem.defaultBlendFunc();
				// With depth testing off, the overlay is not clipped by depth already written this
				// frame.
				RenderSystem.disableDepthTest();
				// Resets any tint left over from earlier layers so the senses texture draws in its
				// own colours at full opacity.
				RenderSystem.setShaderColor(1, 1, 1, 1);
				RenderSystem.setShader(GameRenderer::getPositionTexShader);
				LevelEvent.renderSenses(guiGraphics);
    		}
    	});

    	
    	//WITCHER_UI
		event.registerBelowAll(ResourceLocation.fromNamespaceAndPath("witcherworld", "health_armor_gui"), player_H_A_HUD);
		// All seven mod HUDs are registered below every vanilla layer, so vanilla elements that
		// still draw appear on top of them.
		event.registerBelowAll(ResourceLocation.fromNamespaceAndPath("witcherworld", "player_abilities_gui"), playerAbilitiesHUD);
		event.registerBelowAll(ResourceLocation.fromNamespaceAndPath("witcherworld", "player_level_gui"), playerLevelHUD);
		event.registerBelowAll(ResourceLocation.fromNamespaceAndPath("witcherworld", "player_quests_gui"), playerQuestsHUD);
		event.registerBelowAll(ResourceLocation.fromNamespaceAndPath("witcherworld", "player_damaged_armor_gui"), PlayerDamagedArmorHUD);
		event.registerBelowAll(ResourceLocation.fromNamespaceAndPath("witcherworld", "noonwraith_flash_hud"), noonwraithFlashHUD);
		event.registerBelowAll(ResourceLocation.fromNamespaceAndPath("witcherworld", "medallion_hud"), medallionHUD);
	}
	
	/**
	 * GAME bus, unlike Huds itself, because RenderGuiLayerEvent.Pre fires on every frame of play
	 * rather than during setup.
	 */
	@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
	@OnlyIn(Dist.CLIENT)
	public class HudExtras {
		
		//CANCEL LAYERS RENDER
		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void onRenderGameOverlay(RenderGuiLayerEvent.Pre event) {
			// Layers are matched by their ids; any other layer draws normally.
			if (VanillaGuiLayers.ARMOR_LEVEL.equals(event.getName())) {//Hides armor render
				event.setCanceled(true);
			} else if (VanillaGuiLayers.PLAYER_HEALTH.equals(event.getName())){
				// Cancelling the Pre event skips the vanilla hearts, which the health and armor
				// HUD stands in for.
				event.setCanceled(true);
			}
		}
	}
}
