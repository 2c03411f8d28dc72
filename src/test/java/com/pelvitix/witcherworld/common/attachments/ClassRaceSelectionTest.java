/*
 * Checks the race and class flow against one running server: the first-join flag, the selector's
 * payload, start kits, race perks, the race/class table, saving and loading, and the meters each
 * class updates per tick. The server starts once for the class; each test joins players through
 * join, which records them so leave can take them out again. Client packets go through deliver,
 * which runs the mod's registered codec and handler. Results are read from the PLAYER_CLASS
 * attachment, and tickTo advances a player so the class's per-tick work can be checked.
 */
package com.pelvitix.witcherworld.common.attachments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.PayloadContexts;
import com.mojang.authlib.GameProfile;
import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.common.classes.DwarfClass;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.networking.ApplyRacePerksPacket;
import com.pelvitix.witcherworld.core.networking.GiveStartKitPacket;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;
import com.pelvitix.witcherworld.core.registry.AbilityRegistry;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerRaceRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** D1-D9: choosing race and class, kits, perks, and what the class keeps doing every tick. */
class ClassRaceSelectionTest {
    /**
     * Set once in startTheMod and shared by every test; it gives both the server and the payload
     * registrations that deliver searches.
     */
    private static ExampleHost.Started start;
    /**
     * Each test gets its own instance of the class, so this list holds only the players that this
     * test joined.
     */
    private final List<ServerPlayer> players = new java.util.ArrayList<>();

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
    }

    @AfterEach
    void leave() {
        // Takes players out of the shared server's player list and world, so they do not linger
        // into the tests that run later.
        players.forEach(p -> {
            start.server().getPlayerList().remove(p);
            p.discard();
        });
    }

    private ServerPlayer join(String name) {
        MinecraftServer server = start.server();
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), name));
        player.connection = new ServerGamePacketListenerImpl(player);
        // Each player is placed 50 blocks further along x than the one before: the first at
        // -30000, the second at -30050, and so on.
        player.setPos(-30000 - 50 * players.size(), 64, 30000);
        server.overworld().addFreshEntity(player);
        server.getPlayerList().placeNewPlayer(player);
        players.add(player);
        return player;
    }

    /** Sends a client payload over the wire codec to the handler the mod registered, run as the game's main thread would. */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload, Player from) {
        // Finds the registration whose type id matches the payload's; orElseThrow fails the test
        // if the mod never registered that payload. The unchecked cast holds because the ids
        // match.
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) start.payloads().getRegistrations().stream()
                .filter(r -> r.type().id().equals(payload.type().id())).findFirst().orElseThrow();
        StreamCodec<RegistryFriendlyByteBuf, T> codec = (StreamCodec<RegistryFriendlyByteBuf, T>) registration.codec();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILT_IN);
        codec.encode(buf, payload);
        // The handler gets the decoded copy, not the original payload, so a field the codec fails
        // to write or read changes what the server sees.
        registration.handler().handle(codec.decode(buf), PayloadContexts.from(from));
    }

    private static PlayerClassAttachment classOf(Player player) {
        // NeoForge's getData creates the attachment on first access, so this never needs a
        // separate setup step.
        return player.getData(AttachmentsRegistry.PLAYER_CLASS);
    }

    private static void tickTo(Player player, int tickCount) {
        // Stops as soon as tickCount reaches the target; if the player is already at or past it,
        // no tick runs.
        while (player.tickCount < tickCount) {
            player.tick();
        }
    }

    @Test
    void firstLoginSetsThePersistedFirstJoinFlag() {
        // D1: the selector is opened while the flag is unset, and the flag is then kept in the persisted tag.
        ServerPlayer player = join("T1FirstJoin");
        // The login event is posted directly rather than by logging in for real.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertTrue(player.getPersistentData().getCompound(Player.PERSISTED_NBT_TAG).getBoolean("witcher_first_join"));
    }

    @Test
    void theSelectorsChoiceReachesTheServerAsAPlayerOwnClass() {
        // D2: the client's attachment (elf witcher) is sent whole; the server keeps its own copy of the class.
        ServerPlayer player = join("T1Selector");
        // A separate attachment built here plays the client's copy; the server's copy is only read
        // later through classOf.
        PlayerClassAttachment client = new PlayerClassAttachment(player);
        client.setSelectedRace(PlayerRaceRegistry.ELVE);
        client.setSelectedClass(PlayerClassRegistry.WITCHER);
        client.setActiveClass(PlayerClassRegistry.WITCHER);
        // The whole attachment goes as NBT, together with the entity id of the player it belongs
        // to.
        deliver(new UpdatePlayerAbilitiesPacket(client.serializeNBT(player.registryAccess()), player.getId()), player);

        PlayerClassAttachment server = classOf(player);
        assertEquals(PlayerClassRegistry.WITCHER.getId(), server.getActiveClass().getId());
        assertEquals(PlayerClassRegistry.WITCHER.getId(), server.getSelectedClass().getId());
        assertEquals(PlayerRaceRegistry.ELVE.getId(), server.getSelectedRace().getId());
        // The server keeps its own class instance, not the registry's shared WITCHER object, so
        // one player's meters cannot change another player's.
        assertNotSame(PlayerClassRegistry.WITCHER, server.getActiveClass());
    }

    @Test
    void startKitsFollowTheClass() {
        // D3
        ServerPlayer witcher = join("T1WitcherKit");
        // The kit is chosen only by the class id carried in the packet.
        deliver(new GiveStartKitPacket(PlayerClassRegistry.WITCHER.getId()), witcher);
        assertEquals(1, witcher.getInventory().countItem(item("rusty_silver_sword")));
        assertEquals(1, witcher.getInventory().countItem(item("rusty_steel_sword")));
        assertEquals(1, witcher.getInventory().countItem(Items.CROSSBOW));
        assertEquals(16, witcher.getInventory().countItem(Items.ARROW));
        assertEquals(16, witcher.getInventory().countItem(ItemRegistry.TRAIL_RATIONS.get()));

        ServerPlayer dwarf = join("T1DwarfKit");
        deliver(new GiveStartKitPacket(PlayerClassRegistry.DWARF.getId()), dwarf);
        assertEquals(1, dwarf.getInventory().countItem(item("rusty_hammer")));
        assertEquals(1, dwarf.getInventory().countItem(item("rusty_battle_axe")));
        assertEquals(0, dwarf.getInventory().countItem(Items.CROSSBOW));

        ServerPlayer villager = join("T1VillagerKit");
        deliver(new GiveStartKitPacket(PlayerClassRegistry.VILLAGER.getId()), villager);
        // A villager's kit is empty, so the inventory stays empty.
        assertTrue(villager.getInventory().isEmpty());
    }

    private static Item item(String path) {
        // Unknown ids make this lookup return air, which the next line rejects, so a renamed item
        // fails here with its path.
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", path));
        assertNotSame(Items.AIR, item, path);
        return item;
    }

    @Test
    void dwarfPerkShrinksOnceAndComesBackAfterRespawn() {
        // D4 + D6: the transient scale modifier does not stack, and respawn applies the saved race's perk again.
        ServerPlayer player = join("T1Dwarf");
        deliver(new ApplyRacePerksPacket(PlayerRaceRegistry.DWARF.getId()), player);
        // The packet is sent a second time: the scale stays 0.8 instead of shrinking again.
        deliver(new ApplyRacePerksPacket(PlayerRaceRegistry.DWARF.getId()), player);
        assertEquals(0.8, player.getAttributeValue(Attributes.SCALE), 1e-6);

        // The race is saved on the attachment, because respawn reapplies the perk from the saved
        // race.
        classOf(player).setSelectedRace(PlayerRaceRegistry.DWARF);
        ServerPlayer respawned = join("T1Dwarf");
        // Clone is posted with wasDeath true, which is how a respawn after death is reported.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        // copyOnDeath: NeoForge carries the saved attachment over to the new player.
        respawned.getData(AttachmentsRegistry.PLAYER_CLASS).deserializeNBT(respawned.registryAccess(),
                classOf(player).serializeNBT(player.registryAccess()));
        // The scale modifier is transient, so it does not come over to the new player; the scale
        // is back to 1.0 until the respawn event runs.
        assertEquals(1.0, respawned.getAttributeValue(Attributes.SCALE), 1e-6);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned, false));
        assertEquals(0.8, respawned.getAttributeValue(Attributes.SCALE), 1e-6);
    }

    @Test
    void raceClassTable() {
        // D5
        for (AbstractPlayerRace race : List.of(PlayerRaceRegistry.HUMAN, PlayerRaceRegistry.ELVE)) {
            // Human and elf may each take all five of these classes; only the dwarf class is
            // closed to them.
            for (AbstractPlayerClass allowed : List.of(PlayerClassRegistry.WITCHER, PlayerClassRegistry.SORCERER, PlayerClassRegistry.OLD_BLOOD, PlayerClassRegistry.VILLAGER, PlayerClassRegistry.BARD)) {
                assertTrue(PlayerRaceRegistry.canUseClass(race, allowed), race.getId() + " " + allowed.getId());
            }
            assertFalse(PlayerRaceRegistry.canUseClass(race, PlayerClassRegistry.DWARF));
        }
        assertTrue(PlayerRaceRegistry.canUseClass(PlayerRaceRegistry.DWARF, PlayerClassRegistry.DWARF));
        assertFalse(PlayerRaceRegistry.canUseClass(PlayerRaceRegistry.DWARF, PlayerClassRegistry.WITCHER));
        // The empty race cannot take even the empty class.
        assertFalse(PlayerRaceRegistry.canUseClass(PlayerRaceRegistry.EMPTY, PlayerClassRegistry.EMPTY));
    }

    @Test
    void savedClassDataLoadsBackOnAnotherPlayer() throws Exception {
        // D6: class with its meters, race, selected ability, unlocked and slotted abilities.
        ServerPlayer player = join("T1Saved");
        PlayerClassAttachment attachment = classOf(player);
        // A clone, so that setting the meters leaves the registry's WITCHER object untouched.
        WitcherClass witcher = (WitcherClass) PlayerClassRegistry.WITCHER.clone();
        witcher.setStamina(40);
        witcher.setToxicity(12);
        attachment.setActiveClass(witcher);
        attachment.setSelectedRace(PlayerRaceRegistry.HUMAN);
        AbilityType aard = AbilityRegistry.AARD.get();
        attachment.setSelectedAbility(aard);
        attachment.addAbility(aard, aard.getMaxLevel());
        // Tree slot 5 gets an ability created with 3 and then set to level 2; the load must keep
        // level 2 and leave the other slots empty.
        attachment.getTreeAbilities().set(5, AbilityRegistry.FAST_METABOLISM.get().createAbility(player, 3).setLevel(2));

        ServerPlayer loaded = join("T1Loaded");
        // Writes with the first player's registries and reads onto a different player, as a load
        // from disk would.
        PlayerClassAttachment read = new PlayerClassAttachment.Serializer().read(loaded,
                new PlayerClassAttachment.Serializer().write(attachment, player.registryAccess()), loaded.registryAccess());
        WitcherClass readWitcher = (WitcherClass) read.getActiveClass();
        assertEquals(40, readWitcher.getStamina());
        assertEquals(12, readWitcher.getToxicity());
        assertEquals(PlayerClassRegistry.WITCHER.getId(), read.getSelectedClass().getId());
        assertEquals(PlayerRaceRegistry.HUMAN.getId(), read.getSelectedRace().getId());
        assertEquals(aard.getId(), read.getSelectedAbility().getId());
        assertEquals(1, read.getUnlockedAbilities().size());
        assertEquals(aard.getId(), read.getUnlockedAbilities().get(0).type.getId());
        assertEquals(1, read.getUnlockedAbilities().get(0).level);
        assertEquals(AbilityRegistry.FAST_METABOLISM.getId(), read.getTreeAbility(5).type.getId());
        assertEquals(2, read.getTreeAbility(5).level);
        // Slot 4 was never filled, so it reads back as the empty ability type.
        assertEquals(AbilityType.EMPTY.getId(), read.getTreeAbility(4).type.getId());
    }

    @Test
    void witcherStaminaRegrowsAndToxicityDecays() throws Exception {
        // D7: +1 stamina every 3 ticks (capped at 100); below the tolerance, toxicity only decays, by 1 every 40 ticks.
        ServerPlayer player = join("T1Witcher");
        WitcherClass witcher = (WitcherClass) PlayerClassRegistry.WITCHER.clone();
        witcher.setStamina(40);
        witcher.setToxicity(30);
        classOf(player).setActiveClass(witcher);
        float health = player.getHealth();
        tickTo(player, 40); // ticks 0..39: 14 of them are multiples of 3, two of 40
        assertEquals(40 + 14, witcher.getStamina());
        assertEquals(29, witcher.getToxicity());
        // At toxicity 30 the player stays below the tolerance, so ticking does no damage.
        assertEquals(health, player.getHealth());
        // From tick 40 to 42 only tick 42 is a multiple of 3: 99.5 + 1 = 100.5, which the cap
        // brings down to 100.
        witcher.setStamina(99.5F);
        tickTo(player, 43);
        assertEquals(100, witcher.getStamina());
    }

    @Test
    void aWitcherSavedWithoutItsStaminaAndToxicityLimitsLoadsTheDefaults() throws Exception {
        // A save from before these keys existed: full stamina, and no toxicity damage at 0 toxicity.
        ServerPlayer player = join("T1OldSave");
        classOf(player).setActiveClass(PlayerClassRegistry.WITCHER.clone());
        CompoundTag tag = classOf(player).serializeNBT(player.registryAccess());
        // Removing these keys makes the tag look like a save written before they existed.
        for (String key : List.of("stamina", "toxicityTolerance", "maxToxicity")) {
            tag.remove(key);
        }
        classOf(player).deserializeNBT(player.registryAccess(), tag);
        assertEquals(100, ((WitcherClass) classOf(player).getActiveClass()).getStamina());
        float health = player.getHealth();
        // Running 21 ticks at toxicity 0 must leave health unchanged, so the loaded toxicity
        // limits do no damage.
        tickTo(player, 21);
        assertEquals(health, player.getHealth());
    }

    @Test
    void sorcererIsExhaustedAtZeroChaosUntilItRegrowsToTheMaximum() throws Exception {
        // D8: every 30 ticks chaos += 1 (+ CHAOS_REGEN); exhaustion ends only at full chaos.
        ServerPlayer player = join("T1Sorcerer");
        SorcererClass sorcerer = (SorcererClass) PlayerClassRegistry.SORCERER.clone();
        classOf(player).setActiveClass(sorcerer);
        // The chaos setter takes the player, just as getMaxChaos does.
        sorcerer.setChaos(player, 0);
        // The cooldown falls by one per tick: 3 becomes 2 after the one tick below.
        sorcerer.setCd(3);
        tickTo(player, 1);
        assertTrue(sorcerer.isExhausted());
        assertEquals(2, sorcerer.getCd());
        // After one regrowth step, chaos is 1 but the sorcerer is still exhausted, since
        // exhaustion ends only at the maximum.
        tickTo(player, 30);
        assertEquals(1, sorcerer.getChaos(), 1e-6);
        assertTrue(sorcerer.isExhausted());
        // Starting half a point below the maximum, the next regrowth step reaches the maximum; the
        // assertion that follows expects exactly the maximum, not more.
        sorcerer.setChaos(player, sorcerer.getMaxChaos(player) - 0.5F);
        tickTo(player, 60);
        assertEquals(sorcerer.getMaxChaos(player), sorcerer.getChaos(), 1e-6);
        assertFalse(sorcerer.isExhausted());
    }

    @Test
    void excellentMinerDwarfGetsADiamondChargeEvery1200Ticks() throws Exception {
        // D9: only with the skill slotted, up to the maximum.
        ServerPlayer player = join("T1Miner");
        DwarfClass dwarf = (DwarfClass) PlayerClassRegistry.DWARF.clone();
        classOf(player).setActiveClass(dwarf);
        dwarf.setDiamondPickaxe(0);
        // At a multiple of 1200 but with no skill slotted, the tick adds no charge.
        player.tickCount = 1200;
        player.tick();
        assertEquals(0, dwarf.getDiamondPickaxe());
        // Tree slot 0 gets the excellent miner skill at level 1.
        classOf(player).getTreeAbilities().set(0, AbilityRegistry.DWARF_EXCELLENT_MINER.get().createAbility(player, 1).setLevel(1));
        // The tick from 1199 adds nothing and the next one adds a charge, so the charge comes
        // once, on the 1200 boundary.
        player.tickCount = 1199;
        player.tick();
        assertEquals(0, dwarf.getDiamondPickaxe());
        player.tick();
        assertEquals(1, dwarf.getDiamondPickaxe());
        // At the maximum, the next 1200-tick boundary adds nothing.
        dwarf.setDiamondPickaxe(dwarf.getMaxDiamondPickaxe());
        player.tickCount = 2400;
        player.tick();
        assertEquals(dwarf.getMaxDiamondPickaxe(), dwarf.getDiamondPickaxe());
    }
}
