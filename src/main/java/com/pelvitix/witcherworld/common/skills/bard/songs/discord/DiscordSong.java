/*
 * Implements a toggled, server-side song that repeatedly damages targets in a rectangle in front
 * of the bard. Casting flips a per-player flag kept in the static data map and broadcasts it to
 * all clients with a sync packet. The tick handler keeps the song alive only while the lute is in
 * the main hand and this ability is selected. While the player uses the held item, each tick
 * spawns particles inside the area. Every 30th tick, tickAbility scans nearby living entities,
 * keeps those inside the rectangle from getArea that pass the target filter, and hurts them in
 * doEffect.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.discord;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.AreaVisibleAbility;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.networking.BardDiscordSongSyncPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class DiscordSong extends WitcherAbilityType implements AreaVisibleAbility {
    public static int maxLevel = 5;
    /**
     * Created after maxLevel, so the constructor sees 5. The data map below is initialized only
     * after this line, which works because the constructor does not touch it.
     */
    public static final DiscordSong INSTANCE = new DiscordSong();
    /**
     * Per-player song state keyed by UUID; an entry is first created on the player's first cast.
     */
    public static ConcurrentHashMap<UUID, DiscordSongData> data = new ConcurrentHashMap<>();

    public DiscordSong() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_discord_song"), null, maxLevel, 0, MutagenType.BLUE);
        // Subscribes this instance's @SubscribeEvent methods to the game event bus, so every
        // instance built receives cast and tick events.
        NeoForge.EVENT_BUS.register(this);

    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.CastAbility event){
        // Reacts only to casts of this exact instance, and only on the server.
        if (event.abilityType == this){
            if (event.player.level().isClientSide) return;

            Player player = event.player;
            if (data.containsKey(player.getUUID())) {

                // Toggle the song on each cast
                data.get(player.getUUID()).setActive(!data.get(player.getUUID()).active);

                if (data.get(player.getUUID()).active){
                }
                // Broadcasts the new state with the caster's UUID string so every client can
                // update its view of the song.
                PacketDistributor.sendToAllPlayers(new BardDiscordSongSyncPacket(data.get(player.getUUID()).active,
                        player.getStringUUID()));
            }
            else {
                // The first cast creates the entry already active; setActive returns the object so
                // it can be chained here.
                data.putIfAbsent(player.getUUID(), new DiscordSongData().setActive(true));
                PacketDistributor.sendToAllPlayers(new BardDiscordSongSyncPacket(true, player.getStringUUID()));
            }
        }
    }
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) {
            return;
        }

        if (data.containsKey(player.getUUID())) {
            DiscordSongData discordSongData = data.get(player.getUUID());

            // The stop check runs every tick before the item-use check, so switching away from the
            // lute ends the song even while it is not being played.
            if (discordSongData.isActive()){
                PlayerClassAttachment playerClassAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);

                // Stop the song when the lute is no longer held or another ability is selected
                if (!player.getMainHandItem().is(ItemRegistry.LUTE)
                        || !playerClassAttachment.getSelectedAbility().getId().equals(INSTANCE.id)) {
                    discordSongData.setActive(false);
                    PacketDistributor.sendToAllPlayers(new BardDiscordSongSyncPacket(false, player.getStringUUID()));
                    return;
                }

                // Particles spawn on each tick of use, but tickAbility applies damage only when
                // tickCount is a multiple of 30, which is every 1.5 seconds.
                if (player.isUsingItem()) {
                    fx(player);
                    tickAbility(player, 30, false, (caster, entity) -> {
                        // Other players are hit only when WitcherUtil.areNotPremade returns true;
                        // otherwise they fall through to false. Non-players pass if they are a
                        // Monster, an Animal, or a NeutralMob angry at the caster. The false
                        // includeCaster flag keeps the caster out.
                        if (entity instanceof Player p) {
                            if (WitcherUtil.areNotPremade(caster, p))
                                return true;
                        }
                        else return entity instanceof Monster
                                || (entity instanceof NeutralMob mob && mob.isAngryAt(caster))
                                || entity instanceof Animal;
                        return false;
                    });
                }
            }
        }
    }

    /**
     * Casts the entity to Player, so passing a non-player throws ClassCastException. The config
     * cast holds because getArea always builds a RectangularConfig.
     */
    public static void fx(Entity player) {
        if (!player.level().isClientSide() && player.level() instanceof ServerLevel serverLevel) {
            int particleCount = 5;
            // Offset just above the feet so the particles start at floor height.
            double centerY = player.getY() + 0.01;
            RandomSource random = serverLevel.random;
            RectangularConfig config = (RectangularConfig) INSTANCE.getArea((Player) player).config();

            float yawRad = (float) Math.toRadians(player.getYRot());

            float cosYaw = (float) Math.cos(yawRad);
            float sinYaw = (float) Math.sin(yawRad);

            for (int i = 0; i < particleCount; i++) {

                // Local X spans -width/2 to width/2 and local Z spans 0 to length, the same box
                // the rectangular area test accepts.
                double localX = (random.nextDouble() - 0.5) * config.width();
                double localZ = random.nextDouble() * config.length();

                // Rotates by the yaw, the inverse of the -yaw rotation in the area check, so
                // particles land inside the damaged region. At yaw 0 the offsets are unchanged and
                // the strip extends along +Z.
                double worldX = localX * cosYaw - localZ * sinYaw;
                double worldZ = localZ * cosYaw + localX * sinYaw;

                ParticleBuilder.create(ParticleRegistry.HEART_PARTICLE)
                        .setColor(config.getColor(), config.getColor())
                        .setScale(0.12F)
                        .setVelocity(0, 0.15, 0)
                        .setLifetime(15)
                        .spawnServer(
                                serverLevel,
                                player.getX() + worldX,
                                centerY,
                                player.getZ() + worldZ,
                                1.0,
                                0
                        );
            }
        }
    }


    @Override
    public boolean isActive(Player player) {
        return data.containsKey(player.getUUID()) && data.get(player.getUUID()).active;
    }

    @Override
    public Area getArea(Player player) {
        // Reads this ability's level on each call. At level 3 the rectangle is 3 long and 2 wide,
        // and getMaxRange gives a scan radius of max(3+2, 2+2) = 5.
        IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);

        return new Area(
                AreaType.RECTANGULAR,
                new RectangularConfig(
                        getRangePerLevel(playerAbilities.getAbility(this).get().level),
                        getWidthPerLevel(playerAbilities.getAbility(this).get().level),
                        0xAA2FBD
                ));
    }

    @Override
    public void doEffect(Player player, LivingEntity target) {
        // Stays 0 when the player has no DiscordIntensity.
        int intensity = 0;

        IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (playerAbilities != null) {
            if (!playerAbilities.getAbility(DiscordIntensity.INSTANCE).isEmpty()) {
                intensity = DiscordIntensity.getDamagePerLevel(playerAbilities.getAbility(DiscordIntensity.INSTANCE).get().level);
            }
        }
        // Magic damage of 2 plus the intensity bonus plus the caster's attack damage. With
        // intensity level 2 (bonus 5) and attack damage 1.0, the target takes 8.
        target.hurt(player.damageSources().magic(),
                (float) (2 + intensity + player.getAttribute(Attributes.ATTACK_DAMAGE).getValue()));
    }

    /**
     * Rectangle length for levels 1 to 5; any other level, including 0, uses 2.
     */
    public int getRangePerLevel(int level) {
        return switch (level) {
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 3;
            case 4 -> 4;
            case 5 -> 4;
            default -> 2;
        };
    }

    /**
     * Full rectangle width, split half to each side of the facing line; levels outside 1 to 5 use
     * 1.
     */
    public int getWidthPerLevel(int level) {
        return switch (level) {
            case 1 -> 1;
            case 2 -> 1;
            case 3 -> 2;
            case 4 -> 2;
            case 5 -> 3;
            default -> 1;
        };
    }

    /**
     * Mutable on/off holder; the enclosing class also reads the active field directly.
     */
    public static class DiscordSongData {
        boolean active;

        public boolean isActive() {
            return active;
        }

        public DiscordSongData setActive(boolean active) {
            this.active = active;
            return this;
        }
    }
}
