/*
 * Replaces the vanilla boss bar with a textured one for boss events whose entity is loaded on the
 * client and whose entity type id is configured for a custom bar. The per-mob texture is used as a
 * 200 by 36 sheet of three 12-pixel rows: the fill at v 0, the empty track at v 12 and the frame
 * at v 24. They are drawn in the order track, fill, frame, so the frame sits on top.
 */
package com.pelvitix.witcherworld.client.gui;

import com.pelvitix.witcherworld.CommonConfig;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;

@OnlyIn(Dist.CLIENT)
public class BossBarRender
{
		static public final int SIZE = 196;
        
    static public void onBossRender(CustomizeGuiOverlayEvent.BossEventProgress ev)
    {
			if (!ev.isCanceled())
			{
				if(Minecraft.getInstance().level == null)
				{
					return;
				}
				LerpingBossEvent info = ev.getBossEvent();
		    Minecraft mc = Minecraft.getInstance();
		    
		    // The boss event id is used as the entity UUID; a boss that is not loaded here keeps
		    // the vanilla bar.
		    Entity entity = Minecraft.getInstance().level.getEntities().get(info.getId());
		    if (entity == null)
		    {
		    	return;
		    }
		    ResourceLocation mob = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
		    
		    if (!CommonConfig.mobHasCustomBossBar(mob.toString()))
		    {
		    	return;
		    }
		    
		    ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/bossbars/" + mob.getPath() + ".png");
	
		    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		    RenderSystem.setShader(GameRenderer::getPositionTexShader);
		    
		    Window resolution = mc.getWindow();
		    ev.getGuiGraphics().pose();
		    
		    // Centres the 200-wide bar, e.g. a scaled width of 427 gives x = 113.
		    int x = resolution.getGuiScaledWidth() / 2 - 100;
		    int y = ev.getY();
		    
		    // The fill spans at most 196 pixels and starts 2 pixels in, e.g. progress 0.5 gives a
		    // 98-pixel fill.
		    float progressWidth = 196 * info.getProgress();
	
		    Component displayName = info.getName();
		    
		    // A full fill covers the whole track, so the track draw is skipped then.
		    if (progressWidth < 196)
		    {
	        ev.getGuiGraphics().blit(texture, x, y, 0, 12, 200, 12, 200, 36);
		    }
		    
		    if (progressWidth > 0 && entity.isAlive() )
		    {
		    	ev.getGuiGraphics().blit(texture, x + 2, y, 2, (float) 0, (int) progressWidth, 12, 200, 36);
		    }
		    
	      ev.getGuiGraphics().blit(texture, x, y, 0, 24, 200, 12, 200,36);
		    
	      ev.getGuiGraphics().drawString(Minecraft.getInstance().font, displayName, (resolution.getGuiScaledWidth()) / 2 - mc.font.width(displayName) / 2, y - 9, (16777215));
	  
	      // Adds 5 to the vertical step before the next bar, and cancelling keeps the vanilla bar
	      // from drawing over this one.
	      ev.setIncrement(ev.getIncrement() + 5);
	      ev.setCanceled(true);
			}
    }
}
