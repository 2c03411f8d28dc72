/*
 * Opens the post screen through the client payload handler, with the teleport menu at the origin.
 * It then renders the screen, clicks a tab and renders again.
 */
package com.pelvitix.witcherworld.client.gui.post;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ClientPlayers;
import com.pelvitix.witcherworld.core.networking.ClientPayloadHandler;
import com.pelvitix.witcherworld.core.networking.OpenPostScreenPacket;
import com.pelvitix.witcherworld.example.ExampleHost;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

/** The post's teleport screen, opened by its payload, is laid out for the window, renders and takes a click on its second tab. */
class PostScreenTest {
    @Test
    void theTeleportScreenOpenedByItsPayloadRendersAndSwitchesTab() {
        ExampleHost.start();
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = ClientPlayers.local("Traveller");
        // This context has a null player. Its enqueued work runs immediately, so minecraft.screen
        // is set by the time the next line reads it.
        ClientPayloadHandler.handleOpenPostScreen(new OpenPostScreenPacket(OpenPostScreenPacket.Menu.TP, BlockPos.ZERO), from(null));
        PostScreen screen = assertInstanceOf(PostScreen.class, minecraft.screen);
        // Matching the window's GUI-scaled width shows that the screen was initialised for the
        // window.
        assertEquals(minecraft.getWindow().getGuiScaledWidth(), screen.width);

        screen.render(new GuiGraphics(minecraft, null), 0, 0, 0);
        // A left click (button 0) 5 pixels right of and below the point (width / 2 - 170, height /
        // 4 - 10). It must be consumed and must move index to 1.
        assertTrue(screen.mouseClicked(screen.width / 2 - 170 + 5, screen.height / 4 - 10 + 5, 0));
        assertEquals(1, screen.index);
        screen.render(new GuiGraphics(minecraft, null), 0, 0, 0);
        minecraft.setScreen(null);
        minecraft.player = null;
    }
}
