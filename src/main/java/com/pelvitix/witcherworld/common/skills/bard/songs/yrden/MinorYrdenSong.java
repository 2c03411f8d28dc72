/*
 * Implements a toggled bard song built like the rest song but aimed at specters and foglets
 * outside the caster's party. A cast flips a per-player flag in a shared static map and broadcasts
 * it; each server tick drops the flag when the lute or the selection is lost and, while the lute
 * is in use, scatters particles over a disc around the caster and passes a target filter to
 * tickAbility. doEffect sets a level-based corporeal time on specters, slows them when the trap
 * upgrade is learned, and sets foglets corporeal.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.yrden;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.entity.AbstractIncorporealMonster;
import com.pelvitix.witcherworld.common.entity.Specter;
import com.pelvitix.witcherworld.common.entity.mobs.foglet.FogletEntity;
import com.pelvitix.witcherworld.common.skills.AreaVisibleAbility;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.networking.BardMinorQuenSyncPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class MinorYrdenSong extends WitcherAbilityType implements AreaVisibleAbility {

    /**
     * Must stay declared above INSTANCE: the field is not a constant, so the constructor sees 5
     * only because this initializer runs first.
     */
    public static int maxLevel = 5;

    public MinorYrdenSong() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_minor_yrden_song"), null, maxLevel, 0, MutagenType.BLUE);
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
                PacketDistributor.sendToAllPlayers(new BardMinorQuenSyncPacket(data.get(serverPlayer.getUUID()).active, serverPlayer.getStringUUID()));
            } else {
                // The first cast for this player creates the entry already active.
                data.putIfAbsent(serverPlayer.getUUID(), new MinorQuenData().setActive(true));
                PacketDistributor.sendToAllPlayers(new BardMinorQuenSyncPacket(true, serverPlayer.getStringUUID()));
            }
        }
    }

    /**
     * Shared by every instance and thread, keyed by player UUID; an absent entry counts as
     * inactive.
     */
    public static ConcurrentHashMap<UUID, MinorQuenData> data = new ConcurrentHashMap<>();
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        if(player.level().isClientSide) {return;}
        if(data.containsKey(player.getUUID())) {
            MinorQuenData heroSkillsData = data.get(player.getUUID());
            if(heroSkillsData.isActive()) {
                PlayerClassAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                // Holding anything but the lute, or selecting another ability, ends the song and
                // broadcasts the off state.
                if (!player.getMainHandItem().is(ItemRegistry.LUTE) || !attachment.getSelectedAbility().getId().equals(INSTANCE.id)) {
                    heroSkillsData.setActive(false);
                    PacketDistributor.sendToAllPlayers(new BardMinorQuenSyncPacket(false, player.getStringUUID()));
                } else if(player.isUsingItem()) {
                    fx(player);
                    // Affects specters and foglets outside the caster's party
                    tickAbility(player, 10, false, (caster, entity) -> {
                        // A target must match the specter mob type, be a Specter or be a foglet,
                        // and must also pass areNotPremade with the caster.
                        if (MobTypesRegistry.isMobType(entity, "specter") || entity instanceof Specter || entity instanceof FogletEntity) {
                            if(WitcherUtil.areNotPremade(caster, entity)) {
                                return true;
                            }
                        }
                        return false;
                    });
                }
            }
        }
    }

    /**
     * Callers must pass a Player in a ServerLevel, since both are cast without checks; the tick
     * handler only reaches here after its client-side return.
     */
    public static void fx(Entity player){
        int pointsPerTick = 2;
        float radius = AreaVisibleAbility.getMaxRange(INSTANCE.getArea((Player) player).config());
        CircularConfig config = (CircularConfig) INSTANCE.getArea((Player) player).config();
        double centerX = player.getX();
        double centerY = player.getY() + 0.01;
        double centerZ = player.getZ();

        Random random = new Random();

        for (int i = 0; i < pointsPerTick; i++) {
            double theta = 2 * Math.PI * random.nextDouble();
            // The square root of a uniform value spreads points evenly over the disc's area
            // instead of bunching them at the centre; a draw of 0.25 with radius 10 gives r = 5.
            double r = radius * Math.sqrt(random.nextDouble());
            double x = centerX + r * Math.cos(theta);
            double z = centerZ + r * Math.sin(theta);
            ParticleBuilder.create(ParticleRegistry.HEART_PARTICLE)
                    .setColor(config.getColor(), config.getColor())
                    .setScale(0.16f)
                    .setVelocity(0D,0.2,0D)
                    .setLifetime(10)
                    .spawnServer((ServerLevel) player.level(), x, centerY, z, 1, 0);
        }
    }

    /**
     * Mutable per-player flag; setActive returns this so creation and activation fit in one
     * expression.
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

    @Override
    public boolean isActive(Player player) {
        return data.containsKey(player.getUUID()) && data.get(player.getUUID()).active;
    }

    @Override
    public Area getArea(Player player) {
        IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // The circle's range follows this song's level, for example 12 at level 5.
        return new Area(AreaType.CIRCULAR, new CircularConfig(getRangePerLevel(playerAbilities.getAbility(this).get().level), 0x67009F));
    }

    @Override
    public void doEffect(Player caster, LivingEntity entity) {
        IPlayerAbilities playerAbilities = caster.getData(AttachmentsRegistry.PLAYER_CLASS);
        // Only specters get the corporeal timer and the slow; foglets that are not also specters
        // skip this block.
        if(MobTypesRegistry.isMobType(entity, "specter") || entity instanceof Specter) {
            if (entity instanceof AbstractIncorporealMonster smob) {
                // Seconds come from getTimePerLevel, so song level 3 gives 4.
                smob.setCorporealSeconds(getTimePerLevel(playerAbilities.getAbility(INSTANCE).get().level));
            }

            if (playerAbilities != null) {
                if (!playerAbilities.getAbility(MinorYrdenTrap.INSTANCE).isEmpty()) {
                    // Slowness lasts the trap's ticks at the trap's amplifier, so trap level 2
                    // gives 60 ticks at amplifier 1, which is Slowness II.
                    entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, MinorYrdenTrap.getTimePerLevel(playerAbilities.getAbility(MinorYrdenTrap.INSTANCE).get().level), MinorYrdenTrap.getStrengthPerLevel(playerAbilities.getAbility(MinorYrdenTrap.INSTANCE).get().level)));
                }
            }
        }

        // Any foglet reaching doEffect is switched to its corporeal state whatever the song level.
        if(entity instanceof FogletEntity foglet) {
            foglet.setCorporealState(true);
        }
    }


    /**
     * Levels 1 to 5 map to 7, 8, 9, 10 and 12; any other level falls back to 7.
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

    /**
     * Corporeal seconds for levels 1 to 5 are 2 to 6; any other level falls back to 2.
     */
    public int getTimePerLevel(int level) {
        switch (level) {
            case 1 -> {return 2;}
            case 2 -> {return 3;}
            case 3 -> {return 4;}
            case 4 -> {return 5;}
            case 5 -> {return 6;}
        }
        return 2;
    }

    public static final MinorYrdenSong INSTANCE = new MinorYrdenSong();
}
