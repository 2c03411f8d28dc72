/*
 * Exercises mount ownership on one started server. Claims go through PayloadHandler.handleSetMount
 * and whistles through handleCallMount or MountManager.callHorse, using a payload context from
 * PayloadContexts that runs the handler's work at once. Each check then reads two attachments:
 * MOUNT_OWNER on the horse, and MOUNT_DATA on the player, which holds the mount's UUID and a saved
 * NBT copy. Tick behaviour is reached by calling player.tick() or by posting EntityTickEvent.Pre
 * on the NeoForge bus. The levels are shared by every test, so each test puts its own player on a
 * separate stretch of the x axis to keep the horses apart.
 */
package com.pelvitix.witcherworld;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.common.attachments.PlayerMountDataAttachment;
import com.pelvitix.witcherworld.core.networking.CallMountPacket;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.networking.SetMountPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** P1-P3: claiming, whistling for and keeping track of a mount, driven through the payload handlers and tick/death events. */
class MountManagerTest {
    private static MinecraftServer server;
    private static ServerLevel overworld;
    private static ServerLevel witcherLevel;
    /**
     * Counts the players made so far. player names a new player with the old value, then places it
     * at 1000 times the incremented value, so the first is rider0 at x = 1000 and the second is
     * rider1 at x = 2000.
     */
    private static int next;

    @BeforeAll
    static void start() {
        server = ExampleHost.start().server();
        overworld = server.getLevel(Level.OVERWORLD);
        // The mod's own dimension, used as the level where a mount can wait away from its player.
        witcherLevel = server.getLevel(PayloadHandler.witcherDimension);
    }

    /** A player alone in a fresh patch of the level, 1000 blocks from the others. */
    private static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "rider" + next));
        // The position is set before the entity is added, so the player appears directly in its
        // own patch at the y of 64 that every horse also uses.
        player.setPos(1000 * ++next, 64, 0);
        player.connection = new ServerGamePacketListenerImpl(player);
        server.getPlayerList().placeNewPlayer(player);
        level.addFreshEntity(player);
        return player;
    }

    private static AbstractHorse horse(ServerLevel level, double x, double z) {
        AbstractHorse horse = EntityRegistry.WITCHER_WOLF.get().create(level);
        horse.setPos(x, 64, z);
        level.addFreshEntity(horse);
        return horse;
    }

    private static void claim(ServerPlayer player, AbstractHorse horse) {
        // The set-mount payload reads the horse being ridden, so the player must be riding while
        // it is handled. Dismounting afterwards matters because callHorse refuses a rider, as
        // whistleRefusalsAndRebuildFromTheSavedRecord checks.
        player.startRiding(horse);
        PayloadHandler.handleSetMount(new SetMountPacket(), from(player));
        player.stopRiding();
    }

    private static UUID owner(AbstractHorse horse) {
        // Null when the horse has no owner, which is how a released mount shows.
        return horse.getData(AttachmentsRegistry.MOUNT_OWNER).getOwnerUUID();
    }

    private static PlayerMountDataAttachment record(Player player) {
        return player.getData(AttachmentsRegistry.MOUNT_DATA);
    }

    private static List<String> messages(ServerPlayer player) {
        return player.getReceivedMessages().stream().map(Component::getString).toList();
    }

    @Test
    void keyHClaimsTheRiddenHorseAndKeyNWhistlesItBack() {
        ServerPlayer player = player(overworld);
        // The horse starts 100 blocks east, beyond the 50-block limit named in the assertion
        // below, so the whistle has to move it rather than leave it in place.
        AbstractHorse horse = horse(overworld, player.getX() + 100, 0);
        claim(player, horse);
        assertEquals(player.getUUID(), owner(horse));
        assertEquals(horse.getUUID(), record(player).getMountUUID());
        assertEquals("witcherworld:witcher_wolf", record(player).getMountData().getString("id"));

        PayloadHandler.handleCallMount(new CallMountPacket(), from(player));
        assertEquals(player.position(), horse.position(), "a mount farther than 50 blocks is put next to the player");
        assertFalse(horse.isRemoved());
    }

    @Test
    void claimRulesNotRidingAndAnotherPlayersHorse() {
        ServerPlayer player = player(overworld);
        // A player on foot is refused with the not_riding text and is left with no record.
        PayloadHandler.handleSetMount(new SetMountPacket(), from(player));
        assertTrue(messages(player).contains("witcherworld.not_riding"));
        assertNull(record(player).getMountUUID());

        ServerPlayer other = player(overworld);
        // Placed at z 5 on the first player's x, so both players can reach the same horse; other
        // claims it first.
        AbstractHorse taken = horse(overworld, player.getX(), 5);
        claim(other, taken);
        claim(player, taken);
        assertEquals(other.getUUID(), owner(taken), "an owned horse is not taken over");
        assertNull(record(player).getMountUUID());
    }

    @Test
    void claimingASecondHorseReleasesTheFirstAndMovesItsSaddle() {
        ServerPlayer player = player(overworld);
        AbstractHorse first = horse(overworld, player.getX() + 3, 0);
        // The stand-in has no saddle item; any stack in slot 0 is what isSaddled reads.
        first.equipSaddle(new ItemStack(Items.DIAMOND), null);
        claim(player, first);
        AbstractHorse second = horse(overworld, player.getX() - 3, 0);
        claim(player, second);

        assertEquals(player.getUUID(), owner(second));
        assertEquals(second.getUUID(), record(player).getMountUUID());
        assertNull(owner(first), "the old mount is released");
        assertTrue(second.isSaddled());
        assertFalse(first.isSaddled(), "only one saddle remains");
        // Posting the event directly runs the tick check on first exactly once. Compare
        // tickDiscardsStaleMountsAndDeathKeepsTheRecord, where a horse that is no longer the
        // recorded mount is removed.
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(first));
        assertFalse(first.isRemoved(), "a released horse is left alone by the tick check");
    }

    @Test
    void whistleRefusalsAndRebuildFromTheSavedRecord() {
        ServerPlayer player = player(overworld);
        assertFalse(MountManager.callHorse(player), "no saved mount");

        AbstractHorse horse = horse(overworld, player.getX() + 10, 0);
        claim(player, horse);
        player.startRiding(horse);
        assertFalse(MountManager.callHorse(player), "refused while riding");
        player.stopRiding();
        // A stone block one east of and one above the player's feet is enough to fail the space
        // check. Flag 3 updates neighbours and notifies clients.
        BlockPos wall = player.blockPosition().offset(1, 1, 0);
        overworld.setBlock(wall, Blocks.STONE.defaultBlockState(), 3);
        assertFalse(MountManager.callHorse(player), "refused without room");
        assertTrue(messages(player).contains("No Space"));
        overworld.setBlock(wall, Blocks.AIR.defaultBlockState(), 3);

        // The mount waits in the other dimension: it is discarded and rebuilt next to the player.
        horse.discard();
        // Loading the saved NBT gives this copy the recorded UUID and saved position inside
        // witcherLevel, so the record now points at an entity in another dimension.
        AbstractHorse away = horse(witcherLevel, 0, 0);
        away.load(record(player).getMountData());
        assertEquals(record(player).getMountUUID(), away.getUUID());
        // The call returns false here, yet the test expects its side effects: the copy in
        // witcherLevel is removed, and a new horse with a fresh UUID, owned by the player and
        // standing at the player's position, is named by the record.
        assertFalse(MountManager.callHorse(player));
        assertTrue(away.isRemoved());
        AbstractHorse rebuilt = (AbstractHorse) overworld.getEntity(record(player).getMountUUID());
        assertNotNull(rebuilt, "the record names the rebuilt horse, which is in the player's level");
        assertNotEquals(away.getUUID(), rebuilt.getUUID());
        assertEquals(player.getUUID(), owner(rebuilt));
        assertEquals(player.position(), rebuilt.position());
    }

    @Test
    void tickDiscardsStaleMountsAndDeathKeepsTheRecord() {
        ServerPlayer player = player(overworld);
        AbstractHorse horse = horse(overworld, player.getX() + 10, 0);
        claim(player, horse);
        UUID claimed = horse.getUUID();

        // Each player tick refreshes the saved copy from the live mount.
        horse.setPos(horse.getX() + 7, 70, 3);
        player.tick();
        // PosX and PosY are the entity's saved position keys; the player's tick must copy the
        // moved x and the new y of 70 into them.
        assertEquals(horse.getX(), record(player).getMountData().getDouble("PosX"));
        assertEquals(70, record(player).getMountData().getDouble("PosY"));

        // Death from a generic damage source must move the record to a new UUID while keeping the
        // entity type id.
        horse.die(overworld.damageSources().generic());
        assertNotEquals(claimed, record(player).getMountUUID(), "the dead mount's record now names a rebuilt copy");
        assertEquals("witcherworld:witcher_wolf", record(player).getMountData().getString("id"));

        // The live horse is no longer the recorded mount, so its next tick removes it.
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(horse));
        assertTrue(horse.isRemoved());
    }
}
