/*
 * Runs a toggled minor Quen song for the bard on the server. A cast flips a per-player flag in the
 * shared data map and broadcasts it to all clients. Each player tick stops the song when the lute
 * or the selected ability changes. While the held item is in use, the tick instead spawns
 * particles over a cone and hands a group-member filter to the inherited tickAbility. doEffect
 * grants MINOR_QUEN for 100 ticks plus the MinorQuenIntensity bonus, unless the target carries
 * EXHAUSTION_QUEN.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.quen;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.AreaVisibleAbility;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.networking.BardMinorQuenSyncPacket;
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

public class MinorQuenSong extends WitcherAbilityType implements AreaVisibleAbility {
    /**
     * Level cap read by the constructor. It must stay above INSTANCE because statics initialize in
     * textual order.
     */
    public static int maxLevel = 5;
    /**
     * Shared instance whose id the tick handler compares with the selected ability. fx uses it to
     * get the area, and MinorQuenIntensity passes it to its own superclass.
     */
    public static final MinorQuenSong INSTANCE = new MinorQuenSong();
    /**
     * Song state keyed by player UUID, shared by both event handlers and isActive; the first cast
     * creates each entry.
     */
    public static ConcurrentHashMap<UUID, MinorQuenData> data = new ConcurrentHashMap<>();

    public MinorQuenSong() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_minor_quen_song"), null, maxLevel, 0, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.CastAbility event) {
        // Handles only casts of this ability and only on the server; clients learn the state from
        // the packet.
        if (event.abilityType == this) {
            if (event.player.level().isClientSide) return;
            Player player = event.player;
            // A repeat cast toggles the flag and broadcasts the value after the flip; a first cast
            // stores a new entry that is already active.
            if (data.containsKey(player.getUUID())) {
                data.get(player.getUUID()).setActive(!data.get(player.getUUID()).active);
                if (data.get(player.getUUID()).active) {
                }
                PacketDistributor.sendToAllPlayers(new BardMinorQuenSyncPacket(data.get(player.getUUID()).active, player.getStringUUID()));
            } else {
                data.putIfAbsent(player.getUUID(), new MinorQuenData().setActive(true));
                PacketDistributor.sendToAllPlayers(new BardMinorQuenSyncPacket(true, player.getStringUUID()));
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return;
        if (data.containsKey(player.getUUID())) {
            MinorQuenData minorQuenData = data.get(player.getUUID());
            if (minorQuenData.isActive()) {
                PlayerClassAttachment playerClassAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                // Losing the lute from the main hand, or selecting another ability, switches the
                // song off, tells all clients and returns before any effect fires this tick.
                if (!player.getMainHandItem().is(ItemRegistry.LUTE) || !playerClassAttachment.getSelectedAbility().getId().equals(INSTANCE.id)) {
                    minorQuenData.setActive(false);
                    PacketDistributor.sendToAllPlayers(new BardMinorQuenSyncPacket(false, player.getStringUUID()));
                    return;
                }
                // Particles and effects happen only on ticks where the player is using the held
                // item; otherwise the song stays on but idle.
                if (player.isUsingItem()) {
                    fx(player);
                    // only players of the caster's own group are affected
                    tickAbility(player, 20, true, (caster, entity) -> entity instanceof Player && !WitcherUtil.areNotPremade(caster, entity));
                }
            }
        }
    }




    /**
     * Scatters five particles at foot height over the cone from getArea, server-side only. The
     * ConicalConfig cast matches the conical area this class builds.
     */
    public static void fx(Entity player) {
        if (!player.level().isClientSide() && player.level() instanceof ServerLevel serverLevel) {
            int particleCount = 5;
            double centerY = player.getY() + 0.01;
            RandomSource random = serverLevel.random;
            ConicalConfig config = (ConicalConfig) INSTANCE.getArea((Player) player).config();

            float yawRad = (float) Math.toRadians(player.getYRot());
            float cosYaw = (float) Math.cos(yawRad);
            float sinYaw = (float) Math.sin(yawRad);

            // The cone angle is in degrees and centred on straight ahead. With 55, the angle is
            // drawn from -27.5 to +27.5 degrees, about -0.48 to 0.48 radians.
            float halfAngle = config.angle() / 2;
            float startAngleRad = (float) Math.toRadians(-halfAngle);
            float totalAngleRad = (float) Math.toRadians(config.angle());

            for (int i = 0; i < particleCount; i++) {
                // Distance is uniform along the radius, not over area, so points sit more densely
                // near the player than at the far edge.
                float distance = config.length() * (float) random.nextDouble();
                float angle = startAngleRad + totalAngleRad * (float) random.nextDouble();

                double localX = distance * Math.sin(angle);
                double localZ = distance * Math.cos(angle);

                // Yaw rotation turns local +Z into the facing direction. At yaw 90, cos is 0 and
                // sin is 1, so worldX = -localZ and the cone points toward -X.
                double worldX = localX * cosYaw - localZ * sinYaw;
                double worldZ = localZ * cosYaw + localX * sinYaw;

                ParticleBuilder.create(ParticleRegistry.HEART_PARTICLE)
                        .setColor(config.getColor(), config.getColor())
                        .setScale(0.12f)
                        .setVelocity(0, 0.15, 0)
                        .setLifetime(15)
                        .spawnServer(serverLevel,
                                player.getX() + worldX, centerY, player.getZ() + worldZ,
                                1, 0);
            }
        }
    }


    @Override
    public boolean isActive(Player player) {
        return data.containsKey(player.getUUID()) && data.get(player.getUUID()).active;
    }

    @Override
    public Area getArea(Player player) {
        AreaType conical = AreaType.CONICAL;
        IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // Cone length follows this song's level through getRangePerLevel, with a fixed 55-degree
        // spread. The entry is read with get() unchecked, so the player must have learned the
        // song.
        ConicalConfig config = new ConicalConfig(getRangePerLevel(playerAbilities.getAbility(this).get().level), 55, 0xc9ed13
        );
        return new Area(conical, config);
    }


    @Override
    public void doEffect(Player caster, LivingEntity target) {
        // A target with EXHAUSTION_QUEN gets nothing, not even a refresh of an existing
        // MINOR_QUEN.
        if (target.hasEffect(EffectRegistry.EXHAUSTION_QUEN)) return;
        int i = 0;
        IPlayerAbilities playerAbilities = caster.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (playerAbilities != null) {
            if (!playerAbilities.getAbility(MinorQuenIntensity.INSTANCE).isEmpty()) {
                i = MinorQuenIntensity.getTimePerLevel(playerAbilities.getAbility(MinorQuenIntensity.INSTANCE).get().level);
            }
        }

        // Duration is in ticks: 100 with no MinorQuenIntensity, which is 5 seconds, or 180 at
        // intensity level 3, which is 9 seconds.
        target.addEffect(new MobEffectInstance(EffectRegistry.MINOR_QUEN, 100 + i));
    }

    public int getRangePerLevel(int level) {
        int range = 0;
        // Levels 1 to 5 give cone lengths 7, 8, 9, 10 and 12; any other level falls back to 7.
        switch (level) {
            case 1 -> range = 7;
            case 2 -> range = 8;
            case 3 -> range = 9;
            case 4 -> range = 10;
            case 5 -> range = 12;
            default -> range = 7;
        }
        return range;

    }
    /**
     * Mutable per-player flag; setActive returns this so the cast handler can create and enable an
     * entry in one expression.
     */
    public static class MinorQuenData {
        boolean active;

        public boolean isActive() {
            return active;
        }

        public MinorQuenData setActive(boolean active) {
            this.active = active;
            return this;
        }
    }
}
