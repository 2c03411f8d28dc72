/*
 * Runs a toggled healing song for the bard on the server. A cast of this ability flips a
 * per-player flag in the shared data map and broadcasts the new state to all clients. Each player
 * tick then rechecks that flag and switches the song off once the lute leaves the main hand or
 * another ability is selected. While the player uses the held item, the tick spawns heart
 * particles and hands a non-hostile target filter to the inherited tickAbility. doEffect heals a
 * target by 2 plus the HealingIntensity bonus, and the circular area's range grows with this
 * song's level.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.heal;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.AreaVisibleAbility;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.networking.BardHealingSyncPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class BardHealingSong extends WitcherAbilityType implements AreaVisibleAbility {
    /**
     * Level cap passed to the superclass. It must stay declared above INSTANCE, because statics
     * initialize in textual order and the constructor reads it while INSTANCE is being built.
     */
    public static int maxLevel = 5;
    public static final BardHealingSong INSTANCE = new BardHealingSong();
    /**
     * Song state keyed by player UUID, read and written by the cast handler, the tick handler and
     * isActive.
     */
    public static ConcurrentHashMap<UUID, HealingSongData> data = new ConcurrentHashMap<>();

    public BardHealingSong() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_healing_song"), null, maxLevel, 0, MutagenType.BLUE);
        // Registration is what makes the @SubscribeEvent methods receive events, and it happens
        // for every instance constructed.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.CastAbility event) {
        // Only casts of this exact ability are handled, and only on the server, so clients learn
        // the state from the packet rather than changing the map.
        if (event.abilityType == this) {
            if (event.player.level().isClientSide) return;
            Player player = event.player;
            // A repeat cast toggles the flag, and the packet carries the value after the flip; a
            // first cast creates the entry already active.
            if (data.containsKey(player.getUUID())) {
                data.get(player.getUUID()).setActive(!data.get(player.getUUID()).active);
                if (data.get(player.getUUID()).active) {
                }
                PacketDistributor.sendToAllPlayers(new BardHealingSyncPacket(data.get(player.getUUID()).active, player.getStringUUID()));
            } else {
                data.putIfAbsent(player.getUUID(), new HealingSongData().setActive(true));
                PacketDistributor.sendToAllPlayers(new BardHealingSyncPacket(true, player.getStringUUID()));
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return;
        if (data.containsKey(player.getUUID())) {
            HealingSongData bardHealingSong = data.get(player.getUUID());
            if (bardHealingSong.isActive()) {
                PlayerClassAttachment playerClassAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                // The song stays on only while a lute is in the main hand and this song is the
                // selected ability. Failing either stops it, tells all clients and returns before
                // any effect fires this tick.
                if (!player.getMainHandItem().is(ItemRegistry.LUTE) || !playerClassAttachment.getSelectedAbility().getId().equals(INSTANCE.id)) {
                    bardHealingSong.setActive(false);
                    PacketDistributor.sendToAllPlayers(new BardHealingSyncPacket(false, player.getStringUUID()));
                    return;
                }
                // Effects fire only on ticks where the player is using the held item. The filter
                // passes players and passive mobs but rejects every Monster and any NeutralMob
                // angry at the caster, so an angered wolf is skipped while a calm one passes.
                if (player.isUsingItem()) {
                    fx(player);
                    // only non-hostile living entities are healed
                    tickAbility(player, 20, true, (caster, entity) ->
                            entity instanceof LivingEntity livingEntity
                                    && !(livingEntity instanceof Monster)
                                    && (livingEntity instanceof NeutralMob neutralMob
                                    && !neutralMob.isAngryAt(caster) || !(livingEntity instanceof NeutralMob)));
                }
            }
        }
    }


    /**
     * Scatters five heart particles at foot height over a cone in front of the entity, server-side
     * only. Each particle gets a random distance up to the cone length and a random angle within
     * half the cone angle either side of straight ahead.
     */
    public static void fxCone(Entity player) {
        if (!player.level().isClientSide() && player.level() instanceof ServerLevel serverLevel) {
            int particleCount = 5;
            double centerY = player.getY() + 0.01;
            RandomSource random = serverLevel.random;
            ConicalConfig config = (ConicalConfig) INSTANCE.getArea((Player) player).config();

            float yawRad = (float) Math.toRadians(player.getYRot());
            float cosYaw = (float) Math.cos(yawRad);
            float sinYaw = (float) Math.sin(yawRad);

            float halfAngle = config.angle() / 2;
            float startAngleRad = (float) Math.toRadians(-halfAngle);
            float totalAngleRad = (float) Math.toRadians(config.angle());

            for (int i = 0; i < particleCount; i++) {
                float distance = config.length() * (float) random.nextDouble();
                float angle = startAngleRad + totalAngleRad * (float) random.nextDouble();

                double localX = distance * Math.sin(angle);
                double localZ = distance * Math.cos(angle);

                // Rotating by yaw turns local +Z into the facing direction. At yaw 0 the offsets
                // pass unchanged; at yaw 90 cos is 0 and sin is 1, so worldX = -localZ and forward
                // points toward -X.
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











    /**
     * Spawns healing particles in a rectangular area in front of the player.
     *
     * @param player The center entity (usually the player).
     *               width determines how far left/right the area extends.
     *               length determines how far forward the area extends.
     */
    public static void fxRectangle(Entity player) {
        if (!player.level().isClientSide() && player.level() instanceof ServerLevel serverLevel) {
            int particleCount = 5;
            double centerY = player.getY() + 0.01;
            RandomSource random = serverLevel.random;

            RectangularConfig config = (RectangularConfig) INSTANCE.getArea((Player) player).config();

            float yawRad = (float) Math.toRadians(player.getYRot());
            float cosYaw = (float) Math.cos(yawRad);
            float sinYaw = (float) Math.sin(yawRad);

            for (int i = 0; i < particleCount; i++) {
                // Random position inside rectangle
                double localX = (random.nextDouble() - 0.5) * config.width();   // left-right
                // The side offset spans half the width either way of the facing line, and the
                // forward offset runs from the entity out to length, so width 4 gives side offsets
                // in [-2, 2).
                double localZ = random.nextDouble() * config.length();          // forward

                // Rotate around Y axis based on player yaw
                double worldX = localX * cosYaw - localZ * sinYaw;
                double worldZ = localZ * cosYaw + localX * sinYaw;

                ParticleBuilder.create(ParticleRegistry.HEART_PARTICLE)
                        .setColor(config.getColor(), config.getColor())
                        .setScale(0.12f)
                        .setVelocity(0, 0.15, 0)
                        .setLifetime(15)
                        .spawnServer(serverLevel,
                                player.getX() + worldX,
                                centerY,
                                player.getZ() + worldZ,
                                1, 0);
            }
        }
    }




    /**
     * Spawns healing particles in a circular area around the center.
     *
     * @param center The center entity (usually the player)
     */
    public static void fx(Entity center) {
        int heartParticleCount = 2;
        // The cast means only players can be passed. The radius comes from
        // AreaVisibleAbility.getMaxRange of the player's current area config.
        float radius =  AreaVisibleAbility.getMaxRange(INSTANCE.getArea(((Player)center)).config());
        double centerX = center.getX();
        double centerY = center.getY() + 0.01;
        double centerZ = center.getZ();
        Random random = new Random();

        for (int i = 0; i < heartParticleCount; i++) {
            double angle = 2 * Math.PI * random.nextDouble();
            // The square root spreads points evenly over the disk's area instead of bunching them
            // at the centre: a draw of 0.25 lands at half the radius, since that inner disk holds
            // a quarter of the area.
            double distance = radius * Math.sqrt(random.nextDouble());

            double x = centerX + distance * Math.cos(angle);
            double z = centerZ + distance * Math.sin(angle);

            // There is no client-side check here, so the ServerLevel cast needs a server-side
            // caller, which the tick handler is.
            ParticleBuilder.create(ParticleRegistry.HEART_PARTICLE)
                    .setColor(0xf20a30, 0xe02b58)
                    .setScale(0.16f)
                    .setVelocity(0, 0.2, 0)
                    .setLifetime(10)
                    .spawnServer((ServerLevel)center.level(), x, centerY, z, 1, 0);
        }
    }






    @Override
    public boolean isActive(Player player) {
        // A player who never cast the song has no entry and reads as inactive.
        return data.containsKey(player.getUUID()) && data.get(player.getUUID()).active;
    }

    @Override
    public Area getArea(Player player) {
        AreaType circular = AreaType.CIRCULAR;
        IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // The ability entry is read with get() and no emptiness check, so the player must have
        // learned this song before its area is asked for.
        CircularConfig config = new CircularConfig(getRangePerLevel(playerAbilities.getAbility(this).get().level), 0xeb3639);
        return new Area(circular, config);
    }

    @Override
    public void doEffect(Player player, LivingEntity target) {
        int i = 0;
        IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // The bonus stays 0 unless HealingIntensity is learned. With intensity level 2 it adds 5,
        // so each heal restores 7 health, three and a half hearts.
        if (playerAbilities != null) {
            if (!playerAbilities.getAbility(HealingIntensity.INSTANCE).isEmpty()) {
                i = HealingIntensity.getHealingPerLevel(playerAbilities.getAbility(HealingIntensity.INSTANCE).get().level);
            }
        }

        target.heal(2 + i);
    }

    public int getRangePerLevel(int level) {
        int range = 0;
        // Levels 1 to 5 give ranges 7, 8, 9, 10 and 12; any other level, including 0, falls back
        // to 7.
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
     * Mutable per-player flag; setActive returns this so a new entry can be built and switched on
     * in one expression.
     */
    public static class HealingSongData {
        boolean active;

        public boolean isActive() {
            return active;
        }

        public HealingSongData setActive(boolean active) {
            this.active = active;
            return this;
        }
    }
}
