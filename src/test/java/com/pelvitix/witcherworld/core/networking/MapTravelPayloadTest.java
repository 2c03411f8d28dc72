package com.pelvitix.witcherworld.core.networking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.PayloadContexts;
import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.common.blocks.PostBlock;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * N11, N13 and Q7: the map's click, the travel screen's and the signpost list's requests, sent as the
 * client sends them.
 */
class MapTravelPayloadTest {
    private static ExampleHost.Started start;
    private static MinecraftServer server;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
        server = start.server();
    }

    /** Encodes the payload with its registered codec, decodes it and hands it to its registered handler. */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(T payload, Player from) {
        // The payload's registration is found by its type; a type that is not registered ends in
        // the AssertionError below.
        for (PayloadRegistrar.Registration<?> registration : start.payloads().getRegistrations()) {
            if (registration.type().equals(payload.type())) {
                // Every payload sent here must be registered for the server side; a failure
                // message names the type id.
                assertSame(PayloadRegistrar.Direction.TO_SERVER, registration.direction(), payload.type().id().toString());
                PayloadRegistrar.Registration<T> typed = (PayloadRegistrar.Registration<T>) registration;
                // A round trip through a fresh buffer catches any field the codec drops or
                // misreads.
                RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILT_IN);
                typed.codec().encode(buf, payload);
                T received = typed.codec().decode(buf);
                typed.handler().handle(received, PayloadContexts.from(from));
                return;
            }
        }
        throw new AssertionError(payload.type().id() + " is not registered");
    }

    /**
     * Built directly, not joined; the position 100, 70, 100 is the column the overworld test
     * prepares below it.
     */
    private static ServerPlayer player(Level level) {
        ServerPlayer player = new ServerPlayer(server, server.getLevel(level.dimension()), new GameProfile(UUID.randomUUID(), "traveller"));
        player.setPos(100, 70, 100);
        return player;
    }

    /** The travel screen's overworld button: lands on the surface, a liquid under the feet turns to cobblestone. */
    @Test
    void travelToTheOverworldLandsOnTheSurface() {
        ServerPlayer player = player(server.getLevel(PayloadHandler.witcherDimension));
        Level overworld = server.overworld();
        // Flag 2 updates clients without neighbour updates; stone at 62 and water at 63 make the
        // surface the test expects.
        overworld.setBlock(new BlockPos(100, 62, 100), Blocks.STONE.defaultBlockState(), 2);
        overworld.setBlock(new BlockPos(100, 63, 100), Blocks.WATER.defaultBlockState(), 2);
        send(new TeleportToDimensionPacket(ResourceLocation.parse("minecraft:overworld")), player);
        assertSame(overworld, player.level());
        assertSame(Blocks.COBBLESTONE, overworld.getBlockState(new BlockPos(100, 63, 100)).getBlock());
        // Block column 100 plus 0.5: the player lands in the middle of the column.
        assertEquals(100.5, player.getX());
        // The water block at 63 becomes the top, so the feet land above 63 and at most at 65.
        assertTrue(player.getY() > 63 && player.getY() <= 65, "y " + player.getY());

        // Asking for the dimension the player is in does nothing.
        player.setPos(100, 200, 100);
        // The player is now in the overworld, so this request must leave y at 200.
        send(new TeleportToDimensionPacket(ResourceLocation.parse("minecraft:overworld")), player);
        assertEquals(200, player.getY());
    }

    /** Q7 (server half): choosing a post in the signpost list puts the player one block in front of it. */
    @Test
    void postTeleportLandsInFrontOfThePost() {
        ServerPlayer player = player(server.getLevel(PayloadHandler.witcherDimension));
        BlockPos post = new BlockPos(40, 70, -12);
        // Facing east, the expected landing is block 39, 70, -12 plus 0.5 on each axis: x 39.5, y
        // 70.5, z -11.5.
        server.overworld().setBlock(post, BlockRegistry.POST.get().defaultBlockState().setValue(PostBlock.FACING, Direction.EAST), 2);
        send(new PostTeleportPlayerPacket(post, ResourceLocation.parse("minecraft:overworld")), player);
        assertSame(server.overworld(), player.level());
        assertEquals(39.5, player.getX(), 1e-9);
        assertEquals(70.5, player.getY(), 1e-9);
        assertEquals(-11.5, player.getZ(), 1e-9);
    }

    /** The map's click (TPPacket), which reads the shipped witcher biomes: the player lands in the witcher dimension there. */
    @Test
    void mapClickTakesThePlayerIntoTheWitcherDimension() {
        ServerPlayer player = player(server.overworld());
        // The click's 200 and -40 become block centres 200.5 and -39.5; y depends on the terrain,
        // so only the build height range is checked.
        send(new TPPacket(200, -40), player);
        Level witcher = server.getLevel(PayloadHandler.witcherDimension);
        assertSame(witcher, player.level());
        assertEquals(200.5, player.getX(), 1e-9);
        assertEquals(-39.5, player.getZ(), 1e-9);
        assertTrue(player.getY() > witcher.getMinBuildHeight() && player.getY() < witcher.getMaxBuildHeight());
    }
}
