/*
 * Adjusts damage between living entities in stages and turns player kills into contract events. At
 * highest priority, checkRequisites cuts a player's melee hit to 0.5 when the held item fails the
 * weapon, class or level requirements. Also at highest priority, basicReductions applies armor,
 * mob-type resistance and level-gap scaling. At lowest priority, applyDebuffs rolls crit, bleed
 * and poison on whatever damage is left. Bleed and poison store the player's UUID under
 * LastAttacker in the victim's persistent data, and onKill falls back to it to credit kills.
 * Vanilla critical hits are switched off, so the attribute roll is the only source of crits.
 */
package com.pelvitix.witcherworld.common.events;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.core.events.CommonHandler;
import com.pelvitix.witcherworld.core.networking.CritParticleToClientPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class CombatHandler {
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void checkRequisites(LivingDamageEvent.Pre event) {
        // Only a player as the direct entity, that is a melee hit, is handled here; projectile
        // hits skip every requirement check. The player is recorded as an attacker of the victim
        // even when the hit is then cut.
        if (event.getSource().getDirectEntity() instanceof Player player) {
            PlayerLevelingHandler.addEntityAttacker(event.getEntity(), player);
            // An empty hand, or an item with no attack-damage modifier, such as a block or a tool
            // without one, deals a flat 0.5.
            if ((((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem() == ItemStack.EMPTY ||
                    !((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem().getAttributeModifiers().modifiers().stream().anyMatch(entry -> entry.attribute().equals(Attributes.ATTACK_DAMAGE))) && event.getSource().getEntity() instanceof Player) {
                event.setNewDamage(0.5f);
            }
            PlayerClassAttachment abs = event.getSource().getDirectEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            // A WitcherWeapon whose allowed classes exclude the player's active class also deals a
            // flat 0.5. Because of the else-if below, the level check runs only when this class
            // check did not match.
            if (((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof WitcherWeapon &&
                    !(((WitcherWeapon) ((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem().getItem()).canClassUseWeapon(abs.getActiveClass()))) {
                if (event.getSource().getEntity() instanceof Player) {
                    event.setNewDamage(0.5f);
                }
            } else if (((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof TieredItem && event.getSource().getEntity() instanceof Player) {
                LevelingAttachment lvl = event.getSource().getDirectEntity().getData(AttachmentsRegistry.PLAYER_LEVEL);
                ItemStack itemStack = ((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem();
                // An item without the required-level component counts as level 0, so it never
                // fails this test.
                int item_level = itemStack.has(DataComponentRegistry.ITEM_REQUIRED_LEVEL) ? itemStack.get(DataComponentRegistry.ITEM_REQUIRED_LEVEL) : 0;
                // Both the component level and, for a WitcherWeapon, its own getReqLvl must be
                // met. For example, a level 5 player using a weapon that needs level 8 deals 0.5.
                if (lvl.getLevel() < item_level || (((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem().getItem() instanceof WitcherWeapon &&
                        lvl.getLevel() < (((WitcherWeapon) ((LivingEntity) event.getSource().getDirectEntity()).getMainHandItem().getItem())).getReqLvl())) {
                    event.setNewDamage(0.5f);
                }
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void applyDebuffs(LivingDamageEvent.Pre event) {
        // A hit already reduced to 0.5 or less gets no crit, bleed or poison, so hits blocked by
        // the requirement check never proc. The attacker must be a living entity for the attribute
        // lookups below.
        if (event.getNewDamage() > .5f && event.getSource().getEntity() != null) {
            double critprob = ((LivingEntity) event.getSource().getEntity()).getAttribute(AttributeRegistry.CRITICAL_CHANCE).getValue();
            if (critprob > 0 && BjornLibUtil.probably(critprob)) {
                // A crit multiplies the damage already reduced by the highest-priority handlers by
                // 1.3, so 10 becomes 13. Only players within 35 blocks of the victim receive the
                // crit particle packet.
                event.setNewDamage((float) (event.getNewDamage() * 1.3));
                PacketDistributor.sendToPlayersNear((ServerLevel) event.getEntity().level(), null, event.getEntity().position().x, event.getEntity().position().y, event.getEntity().position().z, 35, new CritParticleToClientPacket(event.getEntity().getId()));
            }
            double bleedprob = ((LivingEntity) event.getSource().getEntity()).getAttribute(AttributeRegistry.BLEED_CHANCE).getValue();
            if (bleedprob > 0 && BjornLibUtil.probably(bleedprob)) {
                // Bleed and poison each last 60 ticks at amplifier 1, and each has its own
                // independent roll, so one hit can apply both.
                event.getEntity().addEffect(new MobEffectInstance(EffectRegistry.BLEED, 60, 1, false, true, true));
                if (event.getSource().getDirectEntity() instanceof Player) {
                    // The attacker is remembered so that a later death from the effect, which has
                    // no player source, can still be credited in onKill.
                    event.getEntity().getPersistentData().putUUID("LastAttacker", event.getSource().getDirectEntity().getUUID());
                    PlayerLevelingHandler.addEntityAttacker(event.getEntity(), (Player) event.getSource().getDirectEntity());
                }
            }
            double poisonprob = ((LivingEntity) event.getSource().getEntity()).getAttribute(AttributeRegistry.POISON_CHANCE).getValue();
            if (poisonprob > 0 && BjornLibUtil.probably(poisonprob)) {
                event.getEntity().addEffect(new MobEffectInstance(EffectRegistry.POISON, 60, 1, false, true, true));
                if (event.getSource().getDirectEntity() instanceof Player) {
                    event.getEntity().getPersistentData().putUUID("LastAttacker", event.getSource().getDirectEntity().getUUID());
                    PlayerLevelingHandler.addEntityAttacker(event.getEntity(), (Player) event.getSource().getDirectEntity());
                }
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void basicReductions(LivingDamageEvent.Pre event) {
        if (event.getSource().getDirectEntity() != null && event.getSource().getDirectEntity() instanceof LivingEntity attacker) {
            // Armor is subtracted flatly, but the result never drops below 38% of the incoming
            // damage. For 10 damage, 4 armor leaves 6; 8 armor leaves max(3.8, 2) = 3.8.
            float tempReducedDmg = Math.max(Math.abs(event.getNewDamage() * 38.0f / 100), event.getNewDamage() - (float) (event.getEntity().getAttributeValue(Attributes.ARMOR)));
            // Only non-player attackers tagged monster, creature or human get resistance
            // reduction. Elementa attackers use elementa resistance instead of monster resistance.
            // If neither applies, the armor result above is computed but not written back.
            if (!(event.getSource().getDirectEntity() instanceof Player) && MobTypesRegistry.isMobType(event.getSource().getDirectEntity(), "monster", "creature", "human")) {
                if (MobTypesRegistry.isMobType(event.getSource().getDirectEntity(), "elementa")) {
                    float new_dmg = (float) getDamageAfterResistanceReduction(tempReducedDmg, event.getEntity().getAttributeValue(AttributeRegistry.ELEMENTA_RESISTANCE));
                    event.setNewDamage(new_dmg);
                } else {
                    float new_dmg = (float) getDamageAfterResistanceReduction(tempReducedDmg, event.getEntity().getAttributeValue(AttributeRegistry.MONSTER_RESISTANCE));
                    event.setNewDamage(new_dmg);
                }
            }
            if (event.getEntity() instanceof Player player) {
                LevelingAttachment playerLevel = player.getData(AttachmentsRegistry.PLAYER_LEVEL);
                if (playerLevel != null) {
                    // The attacker's level is read from its persistent entityLevel entry, the one
                    // MobLevelingHandler guards on; an attacker without it reads as 0.
                    int mobLevel = attacker.getPersistentData().getInt("entityLevel");
                    int levelDifference = Math.abs(playerLevel.getLevel() - mobLevel);
                    int playerlevelint = playerLevel.getLevel();
                    // Scale damage by the ratio between the player's and the attacker's level
                    if (playerLevel.getLevel() < mobLevel && levelDifference <= 15) {
                        // With the player at 10 and the mob at 20, the percentage is (1 - 10/20) *
                        // 100 = 50, so the hit is halved. A gap over 15 levels skips this scaling.
                        double percentToReduce = (1 - (double) Math.min(mobLevel, playerlevelint) / Math.max(mobLevel, playerlevelint)) * 100;
                        percentToReduce = Math.abs(percentToReduce);
                        double newDmg = BjornLibUtil.percentValue(percentToReduce, event.getNewDamage());
                        event.setNewDamage((float) (event.getNewDamage() - newDmg));
                    }
                    // If damage from an attacker with a stored level ended at zero or below, it is
                    // replaced by a share of the victim's max health, using the same level-ratio percentage.
                    if (event.getNewDamage() <= 0 && mobLevel > 0) {
                        double percentToReduce = (1 - (double) Math.min(mobLevel, playerlevelint) / Math.max(mobLevel, playerlevelint)) * 100;
                        percentToReduce = Math.abs(percentToReduce);
                        double newDmg = BjornLibUtil.percentValue(percentToReduce, event.getEntity().getMaxHealth());
                        event.setNewDamage((float) newDmg);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        // The kill is credited in this order: a direct player, then a projectile owned by a
        // player, then the LastAttacker UUID left by bleed or poison.
        if (event.getSource().getDirectEntity() instanceof Player) {
            sendKillEvent(event, (Player) event.getSource().getDirectEntity());
        } else if (event.getSource().getDirectEntity() instanceof Projectile) {
            if (((Projectile) event.getSource().getDirectEntity()).getOwner() != null && ((Projectile) event.getSource().getDirectEntity()).getOwner() instanceof Player) {
                sendKillEvent(event, (Player) (((Projectile) event.getSource().getDirectEntity()).getOwner()));
            }
        } else if (event.getEntity().getPersistentData().contains("LastAttacker") && !event.getEntity().level().isClientSide && ((ServerLevel) event.getEntity().level()).getEntity(event.getEntity().getPersistentData().getUUID("LastAttacker")) != null) {
            // The LastAttacker fallback is used only on the server and only while that entity can
            // still be found in the level.
            sendKillEvent(event, (Player) (((ServerLevel) event.getEntity().level()).getEntity(event.getEntity().getPersistentData().getUUID("LastAttacker"))));
        }
    }

    public static void sendKillEvent(LivingDeathEvent event, Player pl) {
        EntityType<?> e = event.getEntity().getType();
        ResourceLocation ent = EntityType.getKey(e);
        String mobId = ent.toString();
        // The contract receives the victim's registry id, such as a namespace:path string, and its
        // full saved NBT as a string, so contracts can match on either.
        String mobTag = event.getEntity().saveWithoutId(new CompoundTag()).getAsString();
        CommonHandler.runContractEvent(pl, mobId, mobTag, ContractRegistry.KILL_CONTRACT);
    }

    @SubscribeEvent
    public static void onCrit(CriticalHitEvent event) {
        // Disabling the vanilla crit keeps jump attacks from stacking with the CRITICAL_CHANCE
        // roll in applyDebuffs.
        event.setCriticalHit(false);
    }

    // Diminishing-returns reduction: damage / (1 + (resistance / K)^2)
    public static double getDamageAfterResistanceReduction(double damage, double reduction) {
        // A resistance of zero leaves damage unchanged, which the formula would also give.
        if (reduction == 0) {
            return damage;
        }
        // Resistance equal to K halves damage: 85 turns 10 into 10 / (1 + 1) = 5. A resistance of
        // 170 divides it by 5, so each extra point helps less.
        double K = 85.0;
        return damage / (1 + Math.pow(reduction / K, 2));
    }
}
