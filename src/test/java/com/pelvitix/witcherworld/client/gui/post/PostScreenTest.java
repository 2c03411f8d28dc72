package com.pelvitix.witcherworld.client.gui.post;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.core.networking.ClientPayloadHandler;
import com.pelvitix.witcherworld.core.networking.OpenPostScreenPacket;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** The post's teleport screen, opened by its payload, is laid out for the window, renders and takes a click on its second tab. */
class PostScreenTest {
    @Test
    void theTeleportScreenOpenedByItsPayloadRendersAndSwitchesTab() {
        ExampleHost.start();
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = new ClientLevel(Level.OVERWORLD) {
            @Override
            public List<AbstractClientPlayer> players() {
                return List.of();
            }

            @Override
            public RegistryAccess registryAccess() {
                return RegistryAccess.BUILT_IN;
            }
        };
        minecraft.player = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "Traveller"), null) {
        };
        ClientPayloadHandler.handleOpenPostScreen(new OpenPostScreenPacket(OpenPostScreenPacket.Menu.TP, BlockPos.ZERO), from(null));
        PostScreen screen = assertInstanceOf(PostScreen.class, minecraft.screen);
        assertEquals(minecraft.getWindow().getGuiScaledWidth(), screen.width);

        screen.render(new GuiGraphics(minecraft, null), 0, 0, 0);
        assertTrue(screen.mouseClicked(screen.width / 2 - 170 + 5, screen.height / 4 - 10 + 5, 0));
        assertEquals(1, screen.index);
        screen.render(new GuiGraphics(minecraft, null), 0, 0, 0);
        minecraft.setScreen(null);
        minecraft.player = null;
    }
}
