/*
 * Tracks which players hit each living entity and turns a kill into leveling experience on the
 * server. Damage events add each hitting player's UUID to the victim's persistent attackersTag
 * list, once per player. On death the killer is found from a direct player hit, a player-owned
 * projectile or a stored LastAttacker UUID. XP is computed from the victim's entityLevel and
 * config factors, added to the killer's LevelingAttachment, and a share goes to allied attackers
 * from attackersTag. Clone, login, respawn, tracking and dimension-change handlers copy or resend
 * that attachment as an UpdateEntityLevelPacket. Awarding and all player handlers are gated by
 * EnableLevelSystem; attacker recording is not.
 */
package com.pelvitix.witcherworld.common.events;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.core.networking.UpdateEntityLevelPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "witcherworld")
public class PlayerLevelingHandler {

    @SubscribeEvent
    public static void onEntityHurt(LivingDamageEvent.Post event) {
        // Post fires after damage is applied, and only hits where the player is the direct entity
        // are recorded, so arrows and other projectiles add no attacker entry.
        if(event.getSource().getDirectEntity() instanceof Player player){
            addEntityAttacker(event.getEntity(), player);
        }
    }

    /**
     * Keeps at most one compound holding a player UUID per player in the entity's attackersTag
     * list, which addXpToPlayer later reads to share kill xp; a repeat hit by the same player
     * leaves the list unchanged.
     */
    public static void addEntityAttacker(LivingEntity entity, Player player) {
        if(entity.getPersistentData().contains("attackersTag")){
            boolean containsPlayer = false;
            ListTag attackersTag = entity.getPersistentData().getList("attackersTag", Tag.TAG_COMPOUND);

            for (int i = 0; i < attackersTag.size(); i++) {
                CompoundTag attacker = attackersTag.getCompound(i);
                // The contains check skips entries that have no player UUID, so getUUID is never
                // read from a malformed compound.
                if(attacker.contains("player") && attacker.getUUID("player").equals(player.getUUID())){
                    containsPlayer = true;
                    break;
                }
            }

            if(!containsPlayer){
                CompoundTag tag = new CompoundTag();
                tag.putUUID("player", player.getUUID());
                attackersTag.add(tag);
                // Writes the list back under the same key, which matters whenever getList returned
                // a fresh list instead of the stored one.
                entity.getPersistentData().put("attackersTag", attackersTag);
            }
        } else {
            ListTag listTag = new ListTag();
            CompoundTag attacker = new CompoundTag();
            attacker.putUUID("player", player.getUUID());
            listTag.add(attacker);
            entity.getPersistentData().put("attackersTag", listTag);
        }
    }

    /**
     * Resolves the killer in priority order: a direct player (only while the level system is
     * enabled), then a projectile's player owner, then a player in this level whose UUID is stored
     * as LastAttacker; otherwise nobody is rewarded.
     */
    @SubscribeEvent
    public static void getXpOnKill(LivingDeathEvent event){
        Player pl;
        if ((boolean) CommonConfig.EnableLevelSystem.get() && event.getSource().getDirectEntity() instanceof Player) {
            pl = (Player) event.getSource().getDirectEntity();
        } else if (event.getSource().getDirectEntity() instanceof Projectile) {
            // A projectile with no owner or a non-player owner, such as a skeleton's arrow, yields
            // no killer.
            if (((Projectile) event.getSource().getDirectEntity()).getOwner() != null && ((Projectile) event.getSource().getDirectEntity()).getOwner() instanceof Player) {
                pl = (Player) ((Projectile) event.getSource().getDirectEntity()).getOwner();
            } else {
                pl = null;
            }
        } else if (event.getEntity().getPersistentData().contains("LastAttacker")) {
            // getPlayerByUUID searches only the players in this level, so a LastAttacker who
            // logged out or is in another dimension gives no killer.
            if (event.getEntity().level().getPlayerByUUID(event.getEntity().getPersistentData().getUUID("LastAttacker")) != null) {
                pl = event.getEntity().level().getPlayerByUUID(event.getEntity().getPersistentData().getUUID("LastAttacker"));
            } else {
                pl = null;
            }
        } else {
            pl = null;
        }

        // Award xp to the killer
        if((boolean) CommonConfig.EnableLevelSystem.get() && pl != null && !event.getEntity().level().isClientSide){
            LevelingAttachment level = pl.getData(AttachmentsRegistry.PLAYER_LEVEL.get());

            // getInt returns 0 when entityLevel is absent, so an untagged mob gives floor(900 *
            // 0^factor) = 0 xp for any positive factor.
            int mobLevel = event.getEntity().getPersistentData().getInt("entityLevel");

            // Players at or above MaxLevel get nothing, and this kill then gives allies no share
            // and sends no sync packet.
            if(level.getLevel() < CommonConfig.MaxLevel.get()){
                // Spawner- or structure-flagged mobs skip the level-scaled formula; if both flags
                // are set, the spawner branch wins because it is tested first.
                if(!event.getEntity().getPersistentData().contains("entityFromSpawner") && !event.getEntity().getPersistentData().contains("entityFromStructure")){
                    // Hostile or neutral mobs use base 900 with MonsterXpDroppedFactor; every
                    // other living entity uses base 700 with PassiveXpDroppedFactor.
                    if(event.getEntity() instanceof Monster || event.getEntity() instanceof Enemy || event.getEntity() instanceof NeutralMob){
                        // Example: mobLevel 3 with factor 2 gives floor(900 * 9) = 8100 xp.
                        float xp_lvp = (float) Math.floor(900 * Math.pow(mobLevel, CommonConfig.MonsterXpDroppedFactor.get()));

                        float xp_boost = 0f;
                        // The bonus is a percentage attribute on the killer: with
                        // MONSTER_EXPERIENCE at 10, the 8100 above gains 810, for 8910 in total.
                        // Monster wins over human when a mob is both.
                        boolean monster = MobTypesRegistry.isMobType(event.getEntity(), "monster");
                        boolean human = MobTypesRegistry.isMobType(event.getEntity(), "human");
                        if(monster || human){
                            xp_boost = xp_lvp * (
                                    monster ? (float) pl.getAttributeValue(AttributeRegistry.MONSTER_EXPERIENCE)/100f :
                                            (float) pl.getAttributeValue(AttributeRegistry.HUMAN_EXPERIENCE)/100f
                            );
                        }

                        // addXp receives the current xp plus the gain, not the gain alone, with
                        // false as its second argument.
                        level.addXp(level.getXp() + (xp_lvp + xp_boost), false, pl);
                        // Allies get their share from the base amount only, without the killer's
                        // type bonus.
                        addXpToPlayer(event.getEntity(), pl, xp_lvp);
                    } else {
                        float xp_lvp = (float) Math.floor(700 * Math.pow(mobLevel, CommonConfig.PassiveXpDroppedFactor.get()));

                        float xp_boost = 0f;
                        boolean monster = MobTypesRegistry.isMobType(event.getEntity(), "monster");
                        boolean human = MobTypesRegistry.isMobType(event.getEntity(), "human");
                        if(monster || human){
                            xp_boost = xp_lvp * (
                                    monster ? (float) pl.getAttributeValue(AttributeRegistry.MONSTER_EXPERIENCE)/100f :
                                    (float) pl.getAttributeValue(AttributeRegistry.HUMAN_EXPERIENCE)/100f
                            );
                        }

                        level.addXp(level.getXp() + (xp_lvp + xp_boost), false, pl);
                        addXpToPlayer(event.getEntity(), pl, xp_lvp);
                    }
                } else if(event.getEntity().getPersistentData().contains("entityFromSpawner")){
                    // Spawner mobs use base 3: mobLevel 4 with SpawnerEntityXpDroppedFactor 1
                    // gives 12.
                    float xp = (float) Math.floor(3 * Math.pow(mobLevel, CommonConfig.SpawnerEntityXpDroppedFactor.get()));
                    level.addXp(level.getXp() + xp, false, pl);
                    addXpToPlayer(event.getEntity(), pl, xp);
                } else if(event.getEntity().getPersistentData().contains("entityFromStructure")){
                    // Structure mobs give a flat 20 whatever their mobLevel.
                    float xp = (float) Math.floor(20);
                    level.addXp(level.getXp() + xp, false, pl);
                    addXpToPlayer(event.getEntity(), pl, xp);
                }

                // The sync packet goes to the direct player killer, or else to the LastAttacker
                // player; a projectile kill with no LastAttacker sends no packet here.
                if(event.getSource().getDirectEntity() instanceof Player){
                    ServerPlayer serverPlayer = (ServerPlayer) event.getSource().getDirectEntity();
                    serverPlayer.connection.send(new UpdateEntityLevelPacket(level.serializeNBT(serverPlayer.registryAccess())));
                } else if(event.getEntity().getPersistentData().contains("LastAttacker") && event.getEntity().level().getPlayerByUUID(event.getEntity().getPersistentData().getUUID("LastAttacker")) != null){
                    ServerPlayer serverPlayer = (ServerPlayer) event.getEntity().level().getPlayerByUUID(event.getEntity().getPersistentData().getUUID("LastAttacker"));
                    serverPlayer.connection.send(new UpdateEntityLevelPacket(level.serializeNBT(serverPlayer.registryAccess())));
                }
            }
        }
    }

    /**
     * Gives each other recorded attacker who is in this level and allied to the killer
     * (isAlliedTo) BjornLibUtil.percentValue(25, xp), then syncs it to that player's client;
     * non-allied attackers and the killer's own entry are skipped.
     */
    private static void addXpToPlayer(LivingEntity entity, Player pl, float xp) {
        if(entity.getPersistentData().contains("attackersTag")){
            ListTag attackersTag = entity.getPersistentData().getList("attackersTag", Tag.TAG_COMPOUND);

            for (int i = 0; i < attackersTag.size(); i++) {
                CompoundTag attacker = attackersTag.getCompound(i);
                Player att = pl.level().getPlayerByUUID(attacker.getUUID("player"));
                if(att != null && att != pl && pl.isAlliedTo(att)){
                    LevelingAttachment level = att.getData(AttachmentsRegistry.PLAYER_LEVEL.get());
                    level.addXp((float) (level.getXp() + BjornLibUtil.percentValue(25, xp)), false, att);
                    if(att instanceof ServerPlayer serverPlayer){
                        serverPlayer.connection.send(new UpdateEntityLevelPacket(level.serializeNBT(serverPlayer.registryAccess())));
                    }
                }
            }
        }
    }

    /**
     * On clone, copies the level attachment and the base max health and attack damage from the old
     * player entity, so those base values carry over instead of restarting from the new entity's
     * defaults; revive() runs on the old player before its attachment is read.
     */
    @SubscribeEvent
    public static void playerClone(PlayerEvent.Clone event){
        if ((boolean) CommonConfig.EnableLevelSystem.get()) {
            Player oldPlayer = event.getOriginal();
            oldPlayer.revive();

            LevelingAttachment old = oldPlayer.getData(AttachmentsRegistry.PLAYER_LEVEL.get());
            LevelingAttachment newdata = event.getEntity().getData(AttachmentsRegistry.PLAYER_LEVEL.get());
            newdata.copyFrom(old);
            event.getEntity().getAttribute(Attributes.MAX_HEALTH).setBaseValue(oldPlayer.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
            event.getEntity().getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(oldPlayer.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());
        }
    }

    @SubscribeEvent
    public static void playerJoin(PlayerEvent.PlayerLoggedInEvent event){
        // On login, sends the player's full attachment NBT to their client, then calls synchronise
        // on it.
        if ((boolean) CommonConfig.EnableLevelSystem.get() && !event.getEntity().level().isClientSide && event.getEntity() instanceof ServerPlayer player) {
            LevelingAttachment level = event.getEntity().getData(AttachmentsRegistry.PLAYER_LEVEL.get());
            player.connection.send(new UpdateEntityLevelPacket(level.serializeNBT(player.registryAccess())));
            level.synchronise(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event){
        if ((boolean) CommonConfig.EnableLevelSystem.get() && !event.getEntity().level().isClientSide && event.getEntity() instanceof ServerPlayer player) {
            LevelingAttachment level = event.getEntity().getData(AttachmentsRegistry.PLAYER_LEVEL.get());
            player.connection.send(new UpdateEntityLevelPacket(level.serializeNBT(player.registryAccess())));
            level.synchronise(event.getEntity());
            // Heals by the current max health after the resync, so a respawned player starts at
            // full health even when the copied base max health is above the default.
            event.getEntity().heal((float) event.getEntity().getAttribute(Attributes.MAX_HEALTH).getValue());
        }
    }

    @SubscribeEvent
    public static void onPlayerStartTrackingEvent(PlayerEvent.StartTracking event) {
        // For StartTracking, getEntity() is the player who starts tracking, not the tracked
        // target, so this resends that player's own attachment to them.
        if ((boolean) CommonConfig.EnableLevelSystem.get() && !event.getEntity().level().isClientSide && event.getEntity() instanceof ServerPlayer player) {
            LevelingAttachment level = event.getEntity().getData(AttachmentsRegistry.PLAYER_LEVEL.get());
            player.connection.send(new UpdateEntityLevelPacket(level.serializeNBT(player.registryAccess())));
            level.synchronise(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onPlayerDimChangedEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
        if ((boolean) CommonConfig.EnableLevelSystem.get() && !event.getEntity().level().isClientSide && event.getEntity() instanceof ServerPlayer player) {
            LevelingAttachment level = event.getEntity().getData(AttachmentsRegistry.PLAYER_LEVEL.get());
            player.connection.send(new UpdateEntityLevelPacket(level.serializeNBT(player.registryAccess())));
            level.synchronise(event.getEntity());
        }
    }
}
