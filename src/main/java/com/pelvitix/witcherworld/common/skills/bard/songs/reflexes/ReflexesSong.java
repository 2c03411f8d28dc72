/*
 * Implements a bard song that the player toggles on and off by casting it. While the song is on
 * and the player is using an item, each server tick spawns a cone of particles ahead of the player
 * and passes a player filter to tickAbility; doEffect gives targets a reflexes effect. A cast
 * flips a per-player flag in the shared data map and broadcasts the new state to all clients. The
 * tick handler reads the same map and turns the song off, again broadcasting, once the player
 * stops holding a lute or selects another ability. getArea sizes the cone from the song's level,
 * and doEffect lengthens the effect by the ReflexesIntensity level.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.reflexes;

import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.AreaVisibleAbility;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.networking.BardReflexesSyncPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class ReflexesSong extends WitcherAbilityType implements AreaVisibleAbility {

    /**
     * This is declared before INSTANCE so the constructor sees 5 and not the default 0.
     */
    public static int maxLevel = 5;
    public static final ReflexesSong INSTANCE = new ReflexesSong();
    /**
     * Holds each player's on/off state, keyed by UUID, and is shared by the cast handler, the tick
     * handler and isActive. A player with no entry counts as inactive.
     */
    public static ConcurrentHashMap<UUID, ReflexesData> data = new ConcurrentHashMap<>();

    public ReflexesSong() {
        super(
                ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_reflexes_song"),
                null,
                maxLevel,
                0,
                MutagenType.BLUE
        );
        // Registering on the bus lets the @SubscribeEvent methods below receive cast and tick
        // events; every constructed instance registers itself.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.CastAbility event) {
        // Casts of every ability reach this handler, so other abilities are filtered out here.
        // Client-side casts are skipped so that only the server changes the map.
        if (event.abilityType != this) return;
        if (event.player.level().isClientSide) return;

        Player player = event.player;

        // An existing entry is flipped, so repeated casts alternate between on and off. The first
        // cast creates the entry already switched on. Either way, all clients are sent the
        // resulting state.
        if (data.containsKey(player.getUUID())) {
            data.get(player.getUUID()).setActive(!data.get(player.getUUID()).active);
            if (data.get(player.getUUID()).active) {
            }
            PacketDistributor.sendToAllPlayers(new BardReflexesSyncPacket(data.get(player.getUUID()).active, player.getStringUUID()));
        } else {
            ReflexesSong.data.putIfAbsent(player.getUUID(), new ReflexesData().setActive(true));
            PacketDistributor.sendToAllPlayers(new BardReflexesSyncPacket(true, player.getStringUUID()));
        }
    }


    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return;

        if (data.containsKey(player.getUUID())) {
            ReflexesData data = ReflexesSong.data.get(player.getUUID());
            if (data.isActive()) {
                PlayerClassAttachment playerClassAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                // The song stops as soon as the main hand lacks a lute or another ability is
                // selected. The flag is cleared and clients are told, and the return skips this
                // tick's particles and effect.
                if (!player.getMainHandItem().is(ItemRegistry.LUTE) || !playerClassAttachment.getSelectedAbility().getId().equals(INSTANCE.id)) {
                    data.setActive(false);
                    PacketDistributor.sendToAllPlayers(new BardReflexesSyncPacket(false, player.getStringUUID()));
                    return;
                }

                // Particles and tickAbility run only while the player is using an item, so a song
                // that is on but not being played does nothing that tick.
                if (player.isUsingItem()) {
                    fx(player);
                    // The filter accepts only players: either the caster itself or another player
                    // for whom WitcherUtil.areNotPremade returns false. Non-player entities are
                    // always rejected.
                    tickAbility(player, 20, true, (caster, entity) -> {
                        if (entity instanceof Player) {
                            return caster == entity || !WitcherUtil.areNotPremade(caster, entity);
                        }
                        return false;
                    });
                }
            }
        }
    }


    public static void fx(Entity player) {
        // The method returns early unless the level is a ServerLevel. Callers must pass a Player,
        // because of the cast in the getArea call below.
        if (player.level().isClientSide() || !(player.level() instanceof ServerLevel level)) return;

        // -------- tuning --------
        final int particlesPerTick = 5;     // total particles spawned each tick
        final double y = player.getY() + 0.01;  // just above the player's feet

        // -------- setup --------
        RandomSource random = level.getRandom();

        // ConicalConfig has: length(), angle(), getColor()
        AreaVisibleAbility.ConicalConfig config = (AreaVisibleAbility.ConicalConfig) INSTANCE.getArea((Player) player).config();

        // Player yaw (0° = facing +Z; increases clockwise when viewed from top)
        final float yawRad = (float) Math.toRadians(player.getYRot());
        final float cosYaw = (float) Math.cos(yawRad);
        final float sinYaw = (float) Math.sin(yawRad);

        // With the 100 degree angle set in getArea, the half angle is 50 degrees, so particles
        // fall between -50 and +50 degrees around the facing direction.
        final float halfAngleRad = (float) Math.toRadians(config.angle() / 2F);
        final float minAngle = -halfAngleRad;
        final float maxAngle = +halfAngleRad;
        final float arcWidth = maxAngle - minAngle;

        // -------- particle spawn --------
        for (int i = 0; i < particlesPerTick; i++) {
            // Random distance along the cone: r = R * u
            final float r = config.length() * (float) random.nextDouble();
            // Uniform angle within cone: min + arc * u
            final float localYaw = minAngle + arcWidth * (float) random.nextDouble();

            // Local (forward = +Z; right = +X)
            final double lx = r * Math.sin(localYaw);  // right
            final double lz = r * Math.cos(localYaw);  // forward

            // Rotate to world
            final double px = lx * cosYaw - lz * sinYaw;
            final double pz = lz * cosYaw + lx * sinYaw;

            ParticleBuilder.create(ParticleRegistry.HEART_PARTICLE)
                    .setColor(config.getColor(), config.getColor())
                    .setScale(0.12f)
                    .setVelocity(0, 0.15, 0F)
                    .setLifetime(15)
                    .spawnServer(level, player.getX() + px, y, player.getZ() + pz, 1.0f, 0);
        }
    }


    @Override
    public boolean isActive(Player player) {
        // A player who has never cast the song has no entry and reads as inactive.
        return data.containsKey(player.getUUID()) && data.get(player.getUUID()).active;
    }

    @Override
    public Area getArea(Player p) {
        // The player must already have this ability, since get() is called on the lookup directly.
        // Example: level 3 gives a cone 9 blocks long and 100 degrees wide.
        IPlayerAbilities cap = p.getData(AttachmentsRegistry.PLAYER_CLASS);
        Ability ability = cap.getAbility(this).get();
        return new Area(AreaType.CONICAL,
                new ConicalConfig(getRangePerLevel(ability.level), 100f, 8550026)
                );
    }

    @Override
    public void doEffect(Player player, LivingEntity target) {
        // The base duration is 100 ticks, and time stays 0 without the intensity upgrade. Example:
        // intensity level 2 adds 40, so the effect lasts 140 ticks.
        int time = 0;
        IPlayerAbilities cap = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (cap != null && !cap.getAbility(ReflexesIntensity.INSTANCE).isEmpty()) {
            time = ReflexesIntensity.getTimePerLevel(cap.getAbility(ReflexesIntensity.INSTANCE).get().level);
        }
        target.addEffect(new MobEffectInstance(EffectRegistry.REFLEXES, 100 + time));
    }

    /**
     * Levels 1 to 5 give 7, 8, 9, 10 and 12 blocks; any other level falls back to 7.
     */
    public int getRangePerLevel(int level) {
        switch (level) {
            case 1: {
                return 7;
            }
            case 2: {
                return 8;
            }
            case 3: {
                return 9;
            }
            case 4: {
                return 10;
            }
            case 5: {
                return 12;
            }
        }
        return 7;
    }


    /**
     * This is a mutable holder for one player's flag. setActive returns this, so an entry can be
     * built and stored in a single expression, as the cast handler does.
     */
    public static class ReflexesData {
        boolean active;

        public ReflexesData() {
        }

        public boolean isActive() {
            return active;
        }

        public ReflexesData setActive(boolean active) {
            this.active = active;
            return this;
        }
    }
}
