/*
 * Starts the mod once through ExampleHost.start() and checks the state the start leaves behind.
 * This covers registries, the mixin audit, the command tree, the access transformer named in
 * neoforge.mods.toml, the config files and the items built from them, and the client registration
 * events. Client events are read back through ExampleHost.clientRegistration, and the layers
 * attached to the player renderers are read by reflection.
 */
package com.pelvitix.witcherworld.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvitix.witcherworld.client.layer.ElfEarsLayer;
import com.pelvitix.witcherworld.client.layer.QuenShieldLayer;
import com.pelvitix.witcherworld.client.model.YrdenModel;
import com.pelvitix.witcherworld.core.registry.ContainerRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.KeyRegistry;
import com.pelvitix.witcherworld.core.registry.ParticleRegistry;
import com.pelvitix.witcherworld.core.registry.ShaderRegistry;

import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the mod the way the example host does and checks what users of the start rely on. */
class StartTest {
    private static ExampleHost.Started start;

    @BeforeAll
    static void startTheMod() {
        // Shared by every test of the class; each test only reads what this start left in
        // registries, paths and events.
        start = ExampleHost.start();
    }

    @Test
    void everyRegisteredHolderIsBound() throws ReflectiveOperationException {
        // The mod's own classes from the start, plus the two bjornlib registries, which are
        // scanned the same way.
        List<Class<?>> owners = new ArrayList<>(start.modClasses());
        owners.add(com.pelvitix.bjornlib.registry.AbilityRegistry.class);
        owners.add(com.pelvitix.bjornlib.registry.ParticleRegistry.class);
        int holders = 0;
        for (Class<?> owner : owners) {
            for (Field field : owner.getDeclaredFields()) {
                // Only static fields whose declared type is a DeferredRegister are scanned; a
                // register held in a field of another declared type is skipped.
                if (Modifier.isStatic(field.getModifiers()) && DeferredRegister.class.isAssignableFrom(field.getType())) {
                    // Register fields may be private, so access is opened before get(null) reads
                    // the static value.
                    field.setAccessible(true);
                    for (DeferredHolder<?, ?> holder : ((DeferredRegister<?>) field.get(null)).getEntries()) {
                        // isBound is checked first so that an unbound entry fails with its id
                        // rather than with the exception DeferredHolder.get throws.
                        assertTrue(holder.isBound(), holder.getId() + " is not bound");
                        assertNotNull(holder.get(), holder.getId().toString());
                        holders++;
                    }
                }
            }
        }
        // Guards against a scan that finds no entries, which would let the loops pass without
        // checking anything.
        assertTrue(holders > 0, "no DeferredRegister entries found");
    }

    @Test
    void everyMixinOfTheConfigIsApplied() {
        // The audit text must match exactly, so adding or removing a mixin in
        // witcherworld.mixins.json means changing both counts here.
        assertEquals("Mixins: 26 of witcherworld.mixins.json applied to 26 classes", MixinHost.audit());
    }

    @Test
    void witcherworldCommandIsRegistered() {
        // Brigadier's getChild gives null when the root has no literal of that name.
        assertNotNull(start.commands().getDispatcher().getRoot().getChild("witcherworld"));
    }

    @Test
    void theDeclaredAccessTransformerOpensTheBossBarId() throws Exception {
        ClassLoader loader = StartTest.class.getClassLoader();
        String toml = new String(loader.getResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes());
        // Keeps only the quoted file value after [[accessTransformers]]; the leading greedy .*
        // makes it take the last such block when there are several, and on no match replaceAll
        // leaves the whole toml, so the lookup below finds no resource.
        String file = toml.replaceAll("(?s).*\\[\\[accessTransformers]]\\s*file\\s*=\\s*\"([^\"]+)\".*", "$1");
        String lines = new String(loader.getResourceAsStream(file).readAllBytes());
        // The line must equal the directive exactly, with no trailing comment or extra spaces.
        assertTrue(lines.lines().anyMatch("public-f net.minecraft.world.BossEvent id"::equals), lines);
    }

    @Test
    void configFilesExistAndBuiltTheItems() throws Exception {
        // The four json files are expected in the witcherworld subfolder of the started game's
        // config folder.
        Path folder = FMLPaths.CONFIGDIR.get().resolve("witcherworld");
        for (String name : List.of("ArmorStats", "WeaponStats", "WeaponNames", "NpcNames")) {
            assertTrue(Files.isRegularFile(folder.resolve(name + ".json")), name + ".json missing in " + folder);
        }
        // checkItems counts only entries that name a registered item carrying a required level, so
        // a count above zero shows at least one item was built from the file.
        assertTrue(checkItems(folder.resolve("WeaponStats.json"), false) > 0, "no weapon built from WeaponStats.json");
        assertTrue(checkItems(folder.resolve("ArmorStats.json"), true) > 0, "no armour built from ArmorStats.json");
    }

    @Test
    void theClientRegistrationsHappened() throws ReflectiveOperationException {
        assertTrue(ExampleHost.clientRegistration(RegisterClientExtensionsEvent.class).getItems().containsKey(ItemRegistry.LUTE.get()));
        assertTrue(ExampleHost.clientRegistration(RegisterKeyMappingsEvent.class).getKeyMappings().contains(KeyRegistry.useSign));
        assertTrue(ExampleHost.clientRegistration(RegisterParticleProvidersEvent.class).getProviders().containsKey(ParticleRegistry.SENSES_PARTICLE.get()));
        assertTrue(ExampleHost.clientRegistration(RegisterGuiLayersEvent.class).getLayers().containsKey(ResourceLocation.fromNamespaceAndPath("witcherworld", "senses")));
        // Exactly six tooltip component factories are expected; registering another one means
        // changing this number.
        assertEquals(6, ExampleHost.clientRegistration(RegisterClientTooltipComponentFactoriesEvent.class).getFactories().size());
        assertTrue(ExampleHost.clientRegistration(RegisterMenuScreensEvent.class).getScreens().containsKey(ContainerRegistry.BOUNTY_BOARD_CONTAINER.get()));
        assertTrue(ExampleHost.clientRegistration(EntityRenderersEvent.RegisterLayerDefinitions.class).getLayerDefinitions().containsKey(YrdenModel.LAYER_LOCATION));
        assertTrue(ExampleHost.clientRegistration(EntityRenderersEvent.RegisterRenderers.class).getEntityRenderers().containsKey(EntityRegistry.PEASANT.get()));
        assertNotNull(ShaderRegistry.getRiftShader());
        // Both player renderers (wide and slim arms) draw the elf ears and the quen shield swirl.
        EntityRenderersEvent.AddLayers addLayers = ExampleHost.clientRegistration(EntityRenderersEvent.AddLayers.class);
        // layers is a protected field of LivingEntityRenderer, read by reflection to see what
        // AddLayers attached.
        Field layers = LivingEntityRenderer.class.getDeclaredField("layers");
        layers.setAccessible(true);
        // Both skin models must be offered, so the loop below covers the wide-arm and slim-arm
        // renderers.
        assertEquals(Set.of(PlayerSkin.Model.WIDE, PlayerSkin.Model.SLIM), addLayers.getSkins());
        for (PlayerSkin.Model skin : addLayers.getSkins()) {
            List<?> added = (List<?>) layers.get(addLayers.getSkin(skin));
            assertTrue(added.stream().anyMatch(ElfEarsLayer.class::isInstance), skin + " has no elf ears");
            assertTrue(added.stream().anyMatch(QuenShieldLayer.class::isInstance), skin + " has no quen shield");
        }
    }

    /** Each registered item of the file carries the file's required level (and armour weight); gives the count checked. */
    private static int checkItems(Path file, boolean armour) throws Exception {
        JsonObject stats;
        try (Reader reader = Files.newBufferedReader(file)) {
            stats = JsonParser.parseReader(reader).getAsJsonObject();
        }
        int checked = 0;
        for (Map.Entry<String, JsonElement> entry : stats.entrySet()) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("witcherworld", entry.getKey());
            // The item registry gives its default, air, for an unknown id, so a missing item
            // reaches the component lookup; air carries no required level and is skipped below.
            Item item = BuiltInRegistries.ITEM.get(id);
            Integer level = item == null ? null : item.components().get(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get());
            // Entries that build no item with a required level are skipped and not counted, so the
            // file may hold names that match no item.
            if (level == null) {
                continue;
            }
            JsonObject values = entry.getValue().getAsJsonObject();
            // An entry with reqLvl 12, for example, needs the item's required-level component to
            // hold 12.
            assertEquals(values.get("reqLvl").getAsInt(), level.intValue(), id + " required level");
            if (armour) {
                // Compared with equals against the component value, so the component has to hold
                // the same string as the file.
                assertEquals(values.get("armorWeight").getAsString(), item.components().get(DataComponentRegistry.ARMOR_WEIGHT.get()), id + " weight");
            }
            checked++;
        }
        return checked;
    }
}
