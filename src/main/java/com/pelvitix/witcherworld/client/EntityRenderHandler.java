/*
 * Registers the client-side visuals for the mod's entities on the mod event bus. In the first
 * step, each entity type from EntityRegistry is paired with a factory that builds its renderer
 * from the context the game passes in, and several types share one renderer class. Next, the baked
 * model layers those renderers may look up are registered: meshes for the Yrden, magic shield and
 * magma meteorite models and the two villager NPC variants. Last, two extra layers are added to
 * each player renderer. The three handlers react to separate events of the renderer setup.
 */
package com.pelvitix.witcherworld.client;

import com.pelvitix.witcherworld.client.layer.ElfEarsLayer;
import com.pelvitix.witcherworld.client.layer.QuenShieldLayer;
import com.pelvitix.witcherworld.client.model.MagicShieldModel;
import com.pelvitix.witcherworld.client.model.MagmaMeteoriteModel;
import com.pelvitix.witcherworld.client.model.YrdenModel;
import com.pelvitix.witcherworld.client.renderer.AardRenderer;
import com.pelvitix.witcherworld.client.renderer.IgniRenderer;
import com.pelvitix.witcherworld.client.renderer.RayRender;
import com.pelvitix.witcherworld.client.renderer.RenderBombSpell;
import com.pelvitix.witcherworld.client.renderer.RenderElderDashRay;
import com.pelvitix.witcherworld.client.renderer.RenderMagicShield;
import com.pelvitix.witcherworld.client.renderer.RenderMagmaMeteorite;
import com.pelvitix.witcherworld.client.renderer.RenderPush;
import com.pelvitix.witcherworld.client.renderer.RenderSpell;
import com.pelvitix.witcherworld.client.renderer.YrdenRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.ArachaRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.BansheeRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.CobwebProjectileRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.DrownedRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.FogletRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.HarpyRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.KikimoreRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.LeshenRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.LeshenRootsRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.NoonWraithRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.RiftRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.WitcherWolfRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.WolfRenderer;
import com.pelvitix.witcherworld.client.renderer.entity.WraithRenderer;
import com.pelvitix.witcherworld.common.entity.mobs.bandits.RenderBandit;
import com.pelvitix.witcherworld.common.entity.mobs.humans.HumanRenderer;
import com.pelvitix.witcherworld.common.entity.mobs.npc.RenderVillagerNpc;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcModel;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Only a holder; the subscribed methods live in the nested ModRenderers class.
 */
public class EntityRenderHandler {

	/**
	 * MOD bus, because the EntityRenderersEvent subtypes are fired during mod loading rather than
	 * in play. Dist.CLIENT keeps the subscriber off dedicated servers, where these renderer
	 * classes do not exist.
	 */
	@EventBusSubscriber(value = Dist.CLIENT, modid = "witcherworld", bus = EventBusSubscriber.Bus.MOD)
    public class ModRenderers {
    	
    	/**
    	 * Each factory is stored and only called later, once per renderer setup, with the context
    	 * that supplies baked models and other render resources.
    	 */
    	@SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void register(EntityRenderersEvent.RegisterRenderers event) {
			//SPELLS ENTITY
    		event.registerEntityRenderer(EntityRegistry.IGNI.get(), context -> new IgniRenderer(context));
    		// Lambdas and constructor references are interchangeable here; both only forward the
    		// context to the constructor.
    		event.registerEntityRenderer(EntityRegistry.AARD.get(), context -> new AardRenderer(context));
    		event.registerEntityRenderer(EntityRegistry.YRDEN.get(), context -> new YrdenRenderer(context));
    		event.registerEntityRenderer(EntityRegistry.DASH_RAY.get(), context -> new RenderElderDashRay(context));
    		// DIMENSIONAL_BOMB and FIRE_BALL share RenderBombSpell, so a change to that class
    		// affects both.
    		event.registerEntityRenderer(EntityRegistry.DIMENSIONAL_BOMB.get(), RenderBombSpell::new);
    		event.registerEntityRenderer(EntityRegistry.FIRE_BALL.get(), RenderBombSpell::new);
    		// RenderSpell is shared by FIRE_RAIN and ATTRACTION_ORB.
    		event.registerEntityRenderer(EntityRegistry.FIRE_RAIN.get(), RenderSpell::new);
    		event.registerEntityRenderer(EntityRegistry.MAGMA_METEORITE.get(), RenderMagmaMeteorite::new);
    		event.registerEntityRenderer(EntityRegistry.ELECTRIC_CLOUD.get(), RayRender::new);
    		event.registerEntityRenderer(EntityRegistry.PUSH.get(), RenderPush::new);
    		event.registerEntityRenderer(EntityRegistry.ATTRACTION_ORB.get(), RenderSpell::new);
    		event.registerEntityRenderer(EntityRegistry.MAGIC_SHIELD.get(), RenderMagicShield::new);
    		
    		//BOMBS ENTITY
			event.registerEntityRenderer(EntityRegistry.DANCING_STAR.get(), ThrownItemRenderer::new);
			// Vanilla ThrownItemRenderer draws the item the projectile reports, so these bombs
			// show as their items in flight with no custom model.
			event.registerEntityRenderer(EntityRegistry.DEVILS_PUFFBALL.get(), ThrownItemRenderer::new);
			event.registerEntityRenderer(EntityRegistry.DIMERITIUM_BOMB.get(), ThrownItemRenderer::new);
			event.registerEntityRenderer(EntityRegistry.MOON_DUST_BOMB.get(), ThrownItemRenderer::new);
    		
    		//ENTITIES
    		event.registerEntityRenderer(EntityRegistry.DROWNED.get(), DrownedRenderer::new);
    		// A type registered with no renderer here fails when the game tries to draw it, so
    		// each new entity type needs a line in this method.
    		event.registerEntityRenderer(EntityRegistry.BANSHEE.get(), BansheeRenderer::new);
    		event.registerEntityRenderer(EntityRegistry.NOONWRAITH.get(), NoonWraithRenderer::new);
    		event.registerEntityRenderer(EntityRegistry.WRAITH.get(), WraithRenderer::new);
    		// The false argument is passed as it stands; the same literal also goes to
    		// RenderVillagerNpc and HumanRenderer.
    		event.registerEntityRenderer(EntityRegistry.BANDIT.get(), context -> new RenderBandit(context, false));
    		event.registerEntityRenderer(EntityRegistry.COBWEB.get(), context -> new CobwebProjectileRenderer(context));
    		event.registerEntityRenderer(EntityRegistry.ARACHA.get(), context -> new ArachaRenderer(context));
		
    		event.registerEntityRenderer(EntityRegistry.HARPY.get(), context -> new HarpyRenderer(context));

    		// Warrior and worker kikimores share KikimoreRenderer; any difference between them
    		// must come from inside that renderer.
    		event.registerEntityRenderer(EntityRegistry.KIKIMORE_WARRIOR.get(), context -> new KikimoreRenderer(context));
    		event.registerEntityRenderer(EntityRegistry.KIKIMORE_WORKER.get(), context -> new KikimoreRenderer(context));

    		event.registerEntityRenderer(EntityRegistry.WOLF.get(), context -> new WolfRenderer(context));
    		event.registerEntityRenderer(EntityRegistry.WITCHER_WOLF.get(), context -> new WitcherWolfRenderer(context));
    		
    		// RenderVillagerNpc goes with the VillagerNpcModel NORMAL and SLIM layers registered
    		// in registerLayers.
    		event.registerEntityRenderer(EntityRegistry.VILLAGER_NPC.get(), context -> new RenderVillagerNpc(context, false));
    		
    		// Rift, roots, leshen and foglet use constructor references that take only the
    		// context.
    		event.registerEntityRenderer(EntityRegistry.RIFT.get(), RiftRenderer::new);
    		event.registerEntityRenderer(EntityRegistry.LESHEN_ROOTS.get(), LeshenRootsRenderer::new);
    		event.registerEntityRenderer(EntityRegistry.LESHEN.get(), LeshenRenderer::new);
    		event.registerEntityRenderer(EntityRegistry.FOGLET.get(), FogletRenderer::new);
    		
    		// Peasants reuse HumanRenderer rather than a class of their own.
    		event.registerEntityRenderer(EntityRegistry.PEASANT.get(), context -> new HumanRenderer(context, false));
    		
        }

    	/**
    	 * Each model layer location is tied to a supplier of its mesh. A renderer that bakes a
    	 * location with no definition here cannot build its model.
    	 */
    	@SubscribeEvent
    	@OnlyIn(Dist.CLIENT)
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
    		// The Yrden, magic shield and magma meteorite models each provide their own
    		// createBodyLayer, keyed by their LAYER_LOCATION.
    		event.registerLayerDefinition(YrdenModel.LAYER_LOCATION, YrdenModel::createBodyLayer);
    		event.registerLayerDefinition(MagicShieldModel.LAYER_LOCATION, MagicShieldModel::createBodyLayer);
    		event.registerLayerDefinition(MagmaMeteoriteModel.LAYER_LOCATION, MagmaMeteoriteModel::createBodyLayer);
    		
    		// Both variants use one mesh builder with a 100 by 64 texture size. The boolean picks
    		// the variant: false for NORMAL here, true for SLIM below.
    		event.registerLayerDefinition(VillagerNpcModel.NORMAL,
        			() -> LayerDefinition.create(VillagerNpcModel.createMesh(CubeDeformation.NONE, false), 100, 64));
        	// Must keep the same 100 by 64 size as NORMAL so one texture layout fits both meshes.
        	event.registerLayerDefinition(VillagerNpcModel.SLIM,
        			() -> LayerDefinition.create(VillagerNpcModel.createMesh(CubeDeformation.NONE, true), 100, 64));
        }

    	/**
    	 * Each player renderer (wide and slim arms) draws the elf ears and the quen shield swirl.
    	 */
    	@SubscribeEvent
    	@OnlyIn(Dist.CLIENT)
        public static void addPlayerLayers(EntityRenderersEvent.AddLayers event) {
    		// getSkins lists the player model types, so both the wide-arm and slim-arm renderers
    		// are visited.
    		for (PlayerSkin.Model skin : event.getSkins()) {
    			// The pattern match skips any skin whose renderer is missing or is not a
    			// PlayerRenderer.
    			if (event.getSkin(skin) instanceof PlayerRenderer renderer) {
    				renderer.addLayer(new ElfEarsLayer<>(renderer));
    				// The slim flag lets QuenShieldLayer match the arm width. Added after
    				// ElfEarsLayer, it renders after the ears.
    				renderer.addLayer(new QuenShieldLayer(renderer, event.getEntityModels(), skin == PlayerSkin.Model.SLIM));
    			}
    		}
        }
    }
}
