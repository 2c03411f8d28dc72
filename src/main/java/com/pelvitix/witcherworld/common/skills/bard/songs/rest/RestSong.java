/*
 * Implements a toggled bard song that, on the server, keeps a per-player on/off flag in a shared
 * static map and tells every client about each change. Casting flips the flag; each player tick
 * switches it off if the caster no longer holds a lute or has another ability selected, and
 * otherwise, while the caster uses the held item, spawns heart particles in a strip ahead and
 * hands a target filter to the inherited tickAbility. doEffect grants the rest effect, whose
 * length grows with the intensity upgrade.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.rest;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.AreaVisibleAbility;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.networking.BardRestSyncPacket;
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

public class RestSong extends WitcherAbilityType implements AreaVisibleAbility {

    /**
     * Must stay declared above INSTANCE: the field is not a constant, so INSTANCE's constructor
     * sees 3 only because this initializer runs first.
     */
    public static int maxLevel = 5;

    public RestSong() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_rest_song"), null, maxLevel, 0, MutagenType.BLUE);
        // Subscribes this object's annotated handlers below to the game event bus.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.CastAbility event) {
        if(event.abilityType == this) {
            // State lives only on the server; clients learn of it through the sync packet.
            if(event.player.level().isClientSide) {return;}
            Player serverPlayer = event.player;
            // An existing entry is flipped, so a cast after the tick handler switched the song off
            // turns it back on.
            if (data.containsKey(serverPlayer.getUUID())) {
                data.get(serverPlayer.getUUID()).setActive(!data.get(serverPlayer.getUUID()).active);
                if (data.get(serverPlayer.getUUID()).active) {
                }
                PacketDistributor.sendToAllPlayers(new BardRestSyncPacket(data.get(serverPlayer.getUUID()).active, serverPlayer.getStringUUID()));
            } else {
                // The first cast for this player creates the entry already active.
                data.putIfAbsent(serverPlayer.getUUID(), new RestData().setActive(true));
                PacketDistributor.sendToAllPlayers(new BardRestSyncPacket(true, serverPlayer.getStringUUID()));
            }
        }
    }

    /**
     * Shared by every instance and thread, keyed by player UUID; an absent entry counts as
     * inactive.
     */
    public static ConcurrentHashMap<UUID, RestData> data = new ConcurrentHashMap<>();
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        if(player.level().isClientSide) {return;}
        if(data.containsKey(player.getUUID())) {
            RestData heroSkillsData = data.get(player.getUUID());
            if(heroSkillsData.isActive()) {
                PlayerClassAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                // Holding anything but the lute, or selecting another ability, ends the song and
                // broadcasts the off state.
                if (!player.getMainHandItem().is(ItemRegistry.LUTE) || !attachment.getSelectedAbility().getId().equals(INSTANCE.id)) {
                    heroSkillsData.setActive(false);
                    PacketDistributor.sendToAllPlayers(new BardRestSyncPacket(false, player.getStringUUID()));
                } else if(player.isUsingItem()) {
                    fx(player);
                    // Affects the caster and players in the caster's party
                    tickAbility(player, 20, true, (caster, entity) -> {
                        if (entity instanceof Player) {
                            if(caster == entity)
                            return true;
                            if(!WitcherUtil.areNotPremade(caster, entity))
                                return true;
                        }
                        return false;
                    });
                }
            }
        }
    }

    /**
     * Picks five random points in a strip whose width is centred on the entity and whose length
     * runs forward from it, then rotates them by yaw; at yaw 90 a local point (1, 3) lands at x
     * -3, z 1.
     */
    public static void fx(Entity player){
        if (!player.level().isClientSide() && player.level() instanceof ServerLevel serverLevel) {
            int pointsPerTick = 5;
            for (int i = 0; i < pointsPerTick; i++) {
                double y = player.getY() + 0.01;
                RandomSource random = serverLevel.random;

                // The casts rely on getArea below, which always builds a rectangular area.
                RectangularConfig config = ((RectangularConfig)INSTANCE.getArea((Player) player).config());

                float yawRad = (float) Math.toRadians(player.getYRot());
                float cosYaw = (float) Math.cos(yawRad);
                float sinYaw = (float) Math.sin(yawRad);

                double localX = (random.nextDouble() - 0.5) * config.width();
                double localZ = random.nextDouble() * config.length();

                double rotatedX = localX * cosYaw - localZ * sinYaw;
                double rotatedZ = localZ * cosYaw + localX * sinYaw;

                double px = player.getX() + rotatedX;
                double pz = player.getZ() + rotatedZ;

                ParticleBuilder.create(ParticleRegistry.HEART_PARTICLE)
                        .setColor(config.getColor(), config.getColor())
                        .setScale(0.12f)
                        .setVelocity(0D, 0.15D, 0D)
                        .setLifetime(15)
                        .spawnServer(serverLevel, px, y, pz, 1, 0);
            }
        }
    }

    /**
     * Mutable per-player flag; setActive returns this so creation and activation fit in one
     * expression.
     */
    public static class RestData {
        boolean active;

        public boolean isActive() {
            return active;
        }

        public RestData setActive(boolean active) {
            this.active = active;
            return this;
        }

    }

    @Override
    public boolean isActive(Player player) {
        return data.containsKey(player.getUUID()) && data.get(player.getUUID()).active;
    }

    @Override
    public Area getArea(Player player) {
        IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // The range follows this song's level through getRangePerLevel; the 10 and the colour are
        // fixed.
        return new Area(AreaType.RECTANGULAR, new RectangularConfig(getRangePerLevel(playerAbilities.getAbility(this).get().level), 10,0x4B76D1));
    }

    @Override
    public void doEffect(Player caster, LivingEntity entity) {
        // Extra ticks stay zero unless the caster has learned the intensity upgrade.
        int e = 0;

        IPlayerAbilities playerAbilities = caster.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (playerAbilities != null) {
            if (!playerAbilities.getAbility(RestIntensity.INSTANCE).isEmpty()) {
                e = RestIntensity.getTimePerLevel(playerAbilities.getAbility(RestIntensity.INSTANCE).get().level);
            }
        }

        // Duration is in ticks: 100 base plus the upgrade bonus, so intensity level 3 gives 180.
        entity.addEffect(new MobEffectInstance(EffectRegistry.REST, 100 + e));
    }

    /**
     * Levels 1 to 5 map to 7, 8, 9, 10 and 12; any other level, such as 0, falls back to 7.
     */
    public int getRangePerLevel(int level) {
        switch (level) {
            case 1 -> {return 7;}
            case 2 -> {return 8;}
            case 3 -> {return 9;}
            case 4 -> {return 10;}
            case 5 -> {return 12;}
        }
        return 7;
    }

    public static final RestSong INSTANCE = new RestSong();
}
