/*
 * Renders one frame of every GUI layer the mod registered. The local player is set, and both flags
 * that gate the senses overlay and the noon wraith flash are turned on, so those layers draw too.
 */
package com.pelvitix.witcherworld.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelvitix.witcherworld.ClientPlayers;
import com.pelvitix.witcherworld.example.ExampleHost;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import org.junit.jupiter.api.Test;

/** Every HUD layer the mod registers draws a frame for the local player, the senses overlay and the noon wraith flash on. */
class HudsTest {
    @Test
    void everyHudLayerDrawsAFrame() {
        ExampleHost.start();
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = ClientPlayers.local("Viewer");
        LevelEvent.sensesActive = true;
        NoonWraithFlashHUD.flashTime = 10;
        // A fixed frame: one game tick and one real tick have passed, with a partial tick of 0.
        DeltaTracker frame = new DeltaTracker() {
            @Override
            public float getGameTimeDeltaTicks() {
                return 1;
            }

            @Override
            public float getGameTimeDeltaPartialTick(boolean runsNormally) {
                return 0;
            }

            @Override
            public float getRealtimeDeltaTicks() {
                return 1;
            }
        };
        try {
            for (LayeredDraw.Layer layer : ExampleHost.clientRegistration(RegisterGuiLayersEvent.class).getLayers().values()) {
                layer.render(new GuiGraphics(minecraft, null), frame);
            }
            // One frame lowers flashTime from 10 to 9.
            assertEquals(9, NoonWraithFlashHUD.flashTime);
        } finally {
            // These statics are shared with other client tests, so they are reset even on failure.
            LevelEvent.sensesActive = false;
            NoonWraithFlashHUD.flashTime = 0;
            minecraft.player = null;
        }
    }
}
