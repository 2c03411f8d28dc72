/*
 * Starts the example host once, writes a small data pack into a temporary folder and runs only the
 * mob type, custom mob type and bestiary reload listeners over it. All tests then read the static
 * registries those listeners filled. After the tests, the same three listeners run again over the
 * location of the mod's own classes, so the registries hold the shipped data again. The tests
 * cover type lookups and their defaults, effective items, bestiary defaults, a dwarf's kill
 * counter, and a round trip of the sync packet through its codec into the client handler.
 */
package com.pelvitix.witcherworld.common.data.mobTypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.PayloadContexts;
import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.common.classes.DwarfClass;
import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.common.data.contracts.BestiaryReloadListener;
import com.pelvitix.witcherworld.common.data.mobTypes.customTypes.CustomMobTypesReloadListener;
import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedEntity;
import com.pelvitix.witcherworld.common.entity.mobs.humans.Peasant;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.networking.data.MobTypesSyncPacket;
import com.pelvitix.witcherworld.core.registry.AbilityRegistry;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.BestiaryRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** L16: mob type, custom mob type and bestiary data from data packs, and their sync to clients. */
class MobTypesReloadListenerTest {
    /**
     * Shared by every test and by both reload passes; reload takes its listener list from here.
     */
    private static ExampleHost.Started start;
    @TempDir
    static Path pack;

    @BeforeAll
    static void loadThePack() throws Exception {
        // The host must be started before reload, which asks it for its registered reload
        // listeners.
        start = ExampleHost.start();
        // The drowner lists two types, and the first test expects them to replace the default
        // creature type rather than add to it.
        write("witcher_mob_types/drowner.json", "{\"mobId\": \"witcherworld:drowner\", \"types\": [\"monster\", \"necrophage\"]}");
        // An empty object; the test expects such a mob, like one with no file at all, to come out
        // as creature.
        write("witcher_mob_types/peasant.json", "{}");
        // Custom types are keyed by an entity tag rather than a mob id, so any mob carrying
        // cursed_one is expected to count as cursed and monster.
        write("witcher_custom_mob_types/cursed.json", "{\"mobTag\": \"cursed_one\", \"types\": [\"cursed\", \"monster\"]}");
        // Only the drowner gets a bestiary file; the test expects the other mob entities to get
        // default entries.
        write("witcher_bestiary/drowner.json", """
                {"mobId": "witcherworld:drowner", "mobNbt": "{}", "entryName": "Drowner", "entryDescription": "Necrophage of the swamps",
                 "mobRenderScale": 25, "vulnerableAgainst": [{"id": "witcherworld:necrophage_oil"}]}""");
        // All files must exist before this call, which builds the resource manager over the
        // folder.
        reload(pack);
    }

    @AfterAll
    static void loadTheModsOwnData() throws Exception {
        // Reloading from the code source location replaces the test pack's data, so later test
        // classes that share the host see the mod's own types and bestiary.
        reload(Path.of(WitcherWorld.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
    }

    private static void write(String file, String json) throws Exception {
        // Files land under data/witcherworld/, the namespace the listeners read. Files.writeString
        // does not create folders, so the parent directories are made first.
        Path path = pack.resolve("data/witcherworld/" + file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, json);
    }

    /** Runs the three listeners the way /reload does, over the given pack. */
    private static void reload(Path root) {
        // An empty anonymous ProfilerFiller relies on the interface's default methods. It is
        // passed as both the preparation profiler and the apply profiler.
        ProfilerFiller profiler = new ProfilerFiller() {
        };
        // Hands each prepared value straight back as a completed future, so a listener's apply
        // step follows its preparation without waiting on other listeners.
        PreparableReloadListener.PreparationBarrier barrier = new PreparableReloadListener.PreparationBarrier() {
            @Override
            public <T> CompletableFuture<T> wait(T value) {
                return CompletableFuture.completedFuture(value);
            }
        };
        // Server data from the given folder alone, so only that pack's files are visible.
        MultiPackResourceManager manager = new MultiPackResourceManager(PackType.SERVER_DATA, List.of(root));
        // Only the three listener types are reloaded. The Runnable::run executors keep both stages
        // on the calling thread, and join blocks until each listener is done, so the registries
        // are filled when reload returns.
        start.reloadListeners().getListeners().stream()
                .filter(l -> l instanceof MobTypesReloadListener || l instanceof CustomMobTypesReloadListener || l instanceof BestiaryReloadListener)
                .forEach(l -> l.reload(barrier, manager, profiler, profiler, Runnable::run, Runnable::run).join());
    }

    @Test
    void mobTypeFilesGiveTypesAndEveryOtherMobIsACreature() {
        ServerLevel level = start.server().overworld();
        // create builds the entity without adding it to the level; the type lookups need only the
        // entity itself.
        DrownedEntity drowner = EntityRegistry.DROWNED.get().create(level);
        Peasant peasant = EntityRegistry.PEASANT.get().create(level);
        assertTrue(MobTypesRegistry.isMobType(drowner, "necrophage"));
        assertFalse(MobTypesRegistry.isMobType(drowner, "creature"), "listed types replace the default");
        // With several types the check passes when any one matches. Here monster matches, although
        // beast does not.
        assertTrue(MobTypesRegistry.isMobType(drowner, "beast", "monster"), "any one of several types");
        assertFalse(MobTypesRegistry.isMobType(drowner, "beast", "specter"));
        assertTrue(MobTypesRegistry.isMobType(peasant, "creature"), "a disabled ({}) or unlisted mob is a creature");
        // A freshly built player has no type file and is still expected to be a creature.
        assertTrue(MobTypesRegistry.isMobType(new ServerPlayer(start.server(), level, new GameProfile(UUID.randomUUID(), "Vesemir")), "creature"));
        // Compares item ids as an ordered list, so the order getEffectiveItems returns matters.
        assertEquals(List.of("witcherworld:wolf_silver_sword", "witcherworld:necrophage_oil"),
                MobTypesRegistry.getEffectiveItems("witcherworld:drowner").stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()).toList());

        assertFalse(CustomMobTypesRegistry.isCustomTagMob(peasant, "cursed"));
        // The tag is read at check time, so adding it after creation flips the result from false
        // to true.
        peasant.addTag("cursed_one");
        assertTrue(CustomMobTypesRegistry.isCustomTagMob(peasant, "cursed"));
        assertTrue(CustomMobTypesRegistry.isCustomTagMob(peasant, "vampire", "monster"));
        // The custom data is the matching tag, the key the cursed.json entry was stored under.
        assertEquals("cursed_one", CustomMobTypesRegistry.getCustomMobData(peasant));
        // Unlike MobTypesRegistry, this registry returns the item ids as strings, so no registry
        // lookup is needed.
        assertEquals(List.of("witcherworld:wolf_silver_sword", "witcherworld:cursed_oil"), CustomMobTypesRegistry.getEffectiveItems("cursed_one"));

        // Bestiary entries are keyed by the full mob id string.
        BestiaryRegistry entry = BestiaryRegistry.registeredBestiary.get("witcherworld:drowner");
        assertEquals("Drowner", entry.getEntryName());
        assertEquals(25, entry.getMobRenderScale());
        assertEquals("witcherworld:necrophage_oil", BuiltInRegistries.ITEM.getKey(entry.getVulnerableAgainst().get(0).getItem()).toString());
        BestiaryRegistry peasantEntry = BestiaryRegistry.registeredBestiary.get("witcherworld:peasant");
        // The peasant has no bestiary file, so its default entry is expected to have an empty
        // name.
        assertEquals("", peasantEntry.getEntryName(), "every other mob gets a default entry");
        // Players are left out of the default entries.
        assertFalse(BestiaryRegistry.registeredBestiary.containsKey("minecraft:player"));
    }

    @Test
    void aDwarfsMonsterKillChargesTheIronPickaxeOnlyWithExcellentMiner() throws Exception {
        ServerLevel level = start.server().overworld();
        ServerPlayer player = ServerPlayers.joined("Zoltan");
        // Counters are set on the clone made active for this player, not on the registry's DWARF
        // object.
        DwarfClass dwarf = (DwarfClass) PlayerClassRegistry.DWARF.clone();
        player.getData(AttachmentsRegistry.PLAYER_CLASS).setActiveClass(dwarf);
        // Starting from 0 lets each single kill be counted exactly.
        dwarf.setIronPickaxe(0);
        // The drowner dies from a player attack source, so the kill is credited to the player.
        EntityRegistry.DROWNED.get().create(level).die(player.damageSources().playerAttack(player));
        // Without the ability in the tree, a monster kill leaves the counter at 0.
        assertEquals(0, dwarf.getIronPickaxe(), "the skill is not slotted");
        // Puts Excellent Miner at level 1 into tree slot 0. The next drowner kill then takes the
        // counter from 0 to 1.
        player.getData(AttachmentsRegistry.PLAYER_CLASS).getTreeAbilities().set(0, AbilityRegistry.DWARF_EXCELLENT_MINER.get().createAbility(player, 1).setLevel(1));
        EntityRegistry.DROWNED.get().create(level).die(player.damageSources().playerAttack(player));
        assertEquals(1, dwarf.getIronPickaxe());
    }

    @Test
    void syncedTypesReachTheClientUnchanged() {
        // A payload context made from null, with no player, which the sync handler is expected to
        // accept.
        IPayloadContext client = PayloadContexts.from(null);
        // Sends the regular types first and the custom types second, each through the same packet
        // class with the custom flag set to match.
        for (boolean custom : new boolean[] {false, true}) {
            MobTypesSyncPacket packet = new MobTypesSyncPacket(custom ? CustomMobTypesRegistry.serializeMobTypes() : MobTypesRegistry.serializeMobTypes(), custom);
            // Encoding into a fresh buffer and decoding from it means the handler gets what
            // survived the wire format.
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            MobTypesSyncPacket.CODEC.encode(buf, packet);
            PayloadHandler.handleSyncMobTypes(MobTypesSyncPacket.CODEC.decode(buf), client);
        }
        // The listed order from the JSON file survives the round trip.
        assertEquals(List.of("monster", "necrophage"), MobTypesRegistry.AllTypes.get("witcherworld:drowner").getData());
        // The peasant's empty file arrives on the client side as the single default type,
        // creature.
        assertEquals(List.of("creature"), MobTypesRegistry.AllTypes.get("witcherworld:peasant").getData());
        assertEquals(List.of("cursed", "monster"), CustomMobTypesRegistry.AllCustomTypes.get("cursed_one").getData());
        // Exactly one custom entry remains after the sync, the one from the test pack.
        assertEquals(1, CustomMobTypesRegistry.AllCustomTypes.size());
    }
}
