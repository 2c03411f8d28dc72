/*
 * Checks the per-player attachment that records named places. Posting a player tick event scans
 * for places near the player and adds each name once. It also stores the 128-block region last
 * scanned, and no scan runs while the player stays in that region. A clone event carries the list
 * over to the respawned player. The attachment's Serializer writes the list to NBT and reads it
 * back, but only onto a player. All tests share one started server and post events to players that
 * are built but never added to a level.
 */
package com.pelvitix.witcherworld.common.attachments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** N10: named places are discovered by walking near them, kept across death and saved. */
class WitcherStructureFoundAttachmentTest {
    /**
     * Novigrad's block coordinates; the range test offsets X from here, and an offset of 10,000 is
     * the farthest that still finds it.
     */
    private static final int NOVIGRAD_X = 329340;
    private static final int NOVIGRAD_Z = 93429;
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = ExampleHost.start().server();
    }

    /**
     * Builds a player at the given X/Z and height 70 in the witcher dimension; events are posted
     * to it directly, so no world tick is involved.
     */
    private static ServerPlayer player(double x, double z) {
        ServerLevel level = server.getLevel(PayloadHandler.witcherDimension);
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "walker"));
        player.setPos(x, 70, z);
        return player;
    }

    private static List<String> found(ServerPlayer player) {
        return player.getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND).getFoundStructures();
    }

    /** Walking to Novigrad's edge of range finds Novigrad only; a step further out finds nothing. */
    @Test
    void playerTickDiscoversPlacesInRange() {
        // Exactly 10,000 blocks east still counts, so the range limit is inclusive, and Novigrad
        // is the only place in range here.
        ServerPlayer near = player(NOVIGRAD_X + 10_000, NOVIGRAD_Z);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(near));
        assertEquals(List.of("Novigrad"), found(near));
        // A second tick from the same spot must not add a duplicate name; the region is also
        // unchanged, so either guard keeps the list at one entry.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(near));
        assertEquals(List.of("Novigrad"), found(near), "found once only");

        // One block further, at 10,001, is out of range and finds nothing.
        ServerPlayer far = player(NOVIGRAD_X + 10_001, NOVIGRAD_Z);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(far));
        assertEquals(List.of(), found(far));
    }

    /** No scan while the player stays in the region last checked. */
    @Test
    void noScanInsideTheLastCheckedRegion() {
        ServerPlayer player = player(NOVIGRAD_X, NOVIGRAD_Z);
        WitcherStructureFoundAttachment attachment = player.getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);
        // Presetting the last-checked region to the player's own region (329340 / 128 = 2572 and
        // 93429 / 128 = 729 by integer division) makes the first tick skip the scan although
        // Novigrad is right there.
        attachment.setLastCheckRegionX(NOVIGRAD_X / 128);
        attachment.setLastCheckRegionZ(NOVIGRAD_Z / 128);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        assertTrue(found(player).isEmpty());
        // Moving 128 blocks east puts X at 329468, region 2573, so the next tick scans and finds
        // Novigrad.
        player.setPos(NOVIGRAD_X + 128, 70, NOVIGRAD_Z);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        assertEquals(List.of("Novigrad"), found(player));
    }

    /** Found places survive a respawn (clone) and a save/load; only players may hold them. */
    @Test
    void keptOnCloneAndSaved() {
        ServerPlayer old = player(NOVIGRAD_X, NOVIGRAD_Z);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(old));
        // The respawned player is never ticked itself, so any name it holds can only come from the
        // clone event.
        ServerPlayer respawned = player(0, 0);
        // The true flag marks the clone as a death respawn, and the found list must still be kept.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old, true));
        assertEquals(List.of("Novigrad"), found(respawned));

        WitcherStructureFoundAttachment.Serializer serializer = new WitcherStructureFoundAttachment.Serializer();
        // The tag written from the old player's attachment feeds all three read checks below.
        CompoundTag tag = serializer.write(old.getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND), RegistryAccess.BUILT_IN);
        ServerPlayer loaded = player(0, 0);
        assertEquals(List.of("Novigrad"), serializer.read(loaded, tag, RegistryAccess.BUILT_IN).getFoundStructures());
        // An empty tag reads back as an empty list rather than failing.
        assertTrue(serializer.read(loaded, new CompoundTag(), RegistryAccess.BUILT_IN).getFoundStructures().isEmpty());
        // Reading onto a non-player holder such as the overworld level throws
        // IllegalArgumentException, so only players can carry this attachment.
        assertThrows(IllegalArgumentException.class, () -> serializer.read(server.overworld(), tag, RegistryAccess.BUILT_IN));
    }
}
