/*
 * Places a block of the senses tag three blocks east of the local player and plain stone three
 * blocks west. It then turns senses on, ticks the player once and reads the particles that the
 * test level recorded.
 */
package com.pelvitix.witcherworld.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelvitix.witcherworld.ClientPlayers;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Witcher senses mark the blocks of the witcherworld:senses tag around the local player. */
class SensesTest {
    @Test
    void aSensedBlockGetsTheSensesParticlesAndAnUntaggedOneDoesNot() {
        ExampleHost.start();
        LocalPlayer player = ClientPlayers.local("Witcher");
        ClientPlayers.Overworld level = (ClientPlayers.Overworld) player.level();
        BlockPos body = player.blockPosition().offset(3, 0, 0);
        BlockPos stone = player.blockPosition().offset(-3, 0, 0);
        level.setBlock(body, BlockRegistry.HANGED_BODY.get().defaultBlockState(), 3);
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = player;
        minecraft.level = level;
        LevelEvent.sensesActive = true;
        try {
            player.tick();
            // Each particle position is mapped to the block that contains it. The set must be
            // exactly the body block, so every particle lies inside it and none appear at the
            // stone.
            assertEquals(Set.of(body), level.particles.stream().map(BlockPos::containing).collect(Collectors.toSet()));
        } finally {
            // Reset so that the shared Minecraft instance and the senses flag do not leak into
            // other tests.
            LevelEvent.sensesActive = false;
            minecraft.player = null;
            minecraft.level = null;
        }
    }
}
