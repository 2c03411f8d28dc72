/*
 * Gives each newly spawned living mob a level on the server, scaled from the nearest player's
 * level, so mob strength follows player progress. Per-mob config entries override the global
 * health and damage scaling. Everything else comes from the common config, and the work is done by
 * an EntityLevelBuilder chain. An entityLevel entry already present in persistent data is treated
 * as done, so reloaded entities keep their level.
 */
package com.pelvitix.witcherworld.common.events;

import com.pelvitix.bjornlib.leveling.EntityLevelBuilder;
import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.core.IEntityLeveling;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class MobLevelingHandler {

    @SubscribeEvent
    public void onEntitySpawn(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof LivingEntity livingEntity) {
            // Players and armor stands are never leveled, and the whole system is off when
            // EnableLevelSystem is false.
            if (!(event.getEntity() instanceof Player)
                    && !(event.getEntity() instanceof ArmorStand) && !(event.getEntity() instanceof ItemEntity)
                    && CommonConfig.EnableLevelSystem.get()) {
                if (!event.getLevel().isClientSide) {
                    // This guard makes leveling run only once per entity, even if it rejoins a
                    // level after a reload or dimension change.
                    if (!event.getEntity().getPersistentData().contains("entityLevel")) {
                        // A negative distance means any distance, so the nearest player anywhere
                        // in the level is used. If there are no players, the scale level stays at
                        // 1.
                        Player nearPlayer = event.getLevel().getNearestPlayer(event.getEntity().position().x, event.getEntity().position().y, event.getEntity().position().z, -1, false);
                        int scaleLevel = 1;
                        if (nearPlayer != null) {
                            LevelingAttachment levelingAttachment = nearPlayer.getData(AttachmentsRegistry.PLAYER_LEVEL.get());
                            scaleLevel = levelingAttachment.getLevel();
                        }
                        ResourceLocation mobResource = BuiltInRegistries.ENTITY_TYPE.getKey(livingEntity.getType());
                        // A custom scale entry is a triple: the left value replaces the health
                        // factor, the middle value the damage factor, and the right value the
                        // damage multiplier. A mob without an entry uses the three global values.
                        double hpFactor = CommonConfig.readCustomMobScaleArray().containsKey(mobResource) ? CommonConfig.readCustomMobScaleArray().get(mobResource).getLeft() : CommonConfig.EntityHealthFactor.get();
                        double dmgFactor = CommonConfig.readCustomMobScaleArray().containsKey(mobResource) ? CommonConfig.readCustomMobScaleArray().get(mobResource).getMiddle() : CommonConfig.EntityDamageFactor.get();
                        double dmgMulti = CommonConfig.readCustomMobScaleArray().containsKey(mobResource) ? CommonConfig.readCustomMobScaleArray().get(mobResource).getRight() : CommonConfig.EntityDamageMultiplier.get();
                        EntityLevelBuilder.create(((LivingEntity) event.getEntity()), (ServerLevel) event.getLevel())
                                .maxPlayerLevel(CommonConfig.MaxLevel.get())
                                .nearestPlayerLevel(scaleLevel)
                                .setLevelRange(4)
                                .setDamageScaleFactor(dmgFactor)
                                .setDamageMultiplier((float) dmgMulti)
                                .setHealthScaleFactor(hpFactor)
                                .setDefaulDimensionLevel(CommonConfig.DeafaultDimensionStartLvl.get())
                                .setDimensionsCap(CommonConfig.readDimensionLevelArray())
                                .executeExtraCode((level) -> {
                                    // The rolled level is also copied to entities that implement
                                    // IEntityLeveling, and the display name is set as a custom
                                    // name.
                                    if (event.getEntity() instanceof IEntityLeveling iEntityLeveling) {
                                        iEntityLeveling.setEntityLevel(level);
                                    }
                                    event.getEntity().setCustomName(event.getEntity().getDisplayName());
                                }).changeAttributes();
                    }
                }
            }
        }
    }
}
