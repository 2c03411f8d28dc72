/*
 * Listeners for world events: one sends a meteorite's target position to clients when it starts
 * being tracked, one rescales arrow damage while the level system is on, and one routes
 * right-clicks on villagers either to contract handling or to an OpenCraftingScreenPacket for
 * three professions. Each handler is static and works only from the event it receives.
 */
package com.pelvitix.witcherworld.core.events;

import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.common.entity.MagmaMeteoriteEntity;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcEntity;
import com.pelvitix.witcherworld.common.item.ContractItem;
import com.pelvitix.witcherworld.core.networking.OpenCraftingScreenPacket;
import com.pelvitix.witcherworld.core.networking.UpdateMagmaMeteoriteTargetPacket;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.VillagerProfessionRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class EntityEvents {
	@SubscribeEvent
	public static void onPlayerDie(LivingDropsEvent event) {
		if(event.getEntity() instanceof Player player) {

		}
	}

	/** When something starts watching Meteorite Entity update position **/
	@SubscribeEvent
	public static void onTrackMeteorite(PlayerEvent.StartTracking event) {
		Player player = event.getEntity();
		Entity entity = event.getTarget();

		// The packet carries the entity's network id and target position and is sent to every
		// connected player, not only the one that began tracking.
		if(entity instanceof MagmaMeteoriteEntity)
			PacketDistributor.sendToAllPlayers(new UpdateMagmaMeteoriteTargetPacket(entity.getId(), ((MagmaMeteoriteEntity)entity).getTargetPosition()));
	}

	/**
	 * Highest priority, so the arrow's base damage is already adjusted when lower-priority
	 * listeners of the same impact run.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onProjectileImpact(ProjectileImpactEvent event) {
		Projectile pro = event.getProjectile();
		// The owner can be null, and then the arrow is left untouched.
		Entity ent = pro.getOwner();

		// On the player path, addTag returns true only the first time the tag is added to that
		// arrow, which is what keeps the quarter bonus from stacking on later impacts.
		if(CommonConfig.EnableLevelSystem.get() &&ent != null && pro instanceof AbstractArrow arrow) {
			// A non-player shooter's arrow damage is replaced by a third of its attack damage: 9
			// attack gives 3. A player's attack damage is added at a quarter on top of the base,
			// once per arrow: base 2 with 8 attack gives 4.
			if(ent instanceof LivingEntity && !(ent instanceof Player) && ((LivingEntity)ent).getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE))
				arrow.setBaseDamage(((LivingEntity)ent).getAttribute(Attributes.ATTACK_DAMAGE).getValue() / 3);
			else if(ent instanceof LivingEntity && ent instanceof Player && ((LivingEntity)ent).getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE) && arrow.addTag("witcherworld_attack_bonus"))
				arrow.setBaseDamage(arrow.getBaseDamage() + ((LivingEntity)ent).getAttribute(Attributes.ATTACK_DAMAGE).getValue() / 4);
		}
	}

	@SubscribeEvent
	public static void onInteractWithVillager(PlayerInteractEvent.EntityInteract event) {
		if(event.getTarget() instanceof Villager || event.getTarget() instanceof VillagerNpcEntity) {
			// Only the main-hand item is checked; with a contract in hand the contract logic runs,
			// and cancelling the event keeps the villager's normal interaction from following.
			if(event.getEntity().getMainHandItem().is(ItemRegistry.ITEM_CONTRACT.get())) {
				ContractItem.interactVillager(event.getEntity().getMainHandItem(), event.getEntity(), (LivingEntity) event.getTarget(), event.getHand());
				event.setCanceled(true);
			}
			else if(event.getTarget() instanceof Villager villager && (villager.getVillagerData().getProfession() == VillagerProfessionRegistry.ARMOR_MASTER.get()
					|| villager.getVillagerData().getProfession() == VillagerProfessionRegistry.HERBALIST.get()
					|| villager.getVillagerData().getProfession() == VillagerProfessionRegistry.WEAPON_MASTER.get()))
			{
				// The cast to ServerPlayer is reached only on the logical server; the profession's
				// string form is what the packet carries.
				if (!event.getEntity().level().isClientSide)
					PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new OpenCraftingScreenPacket(villager.getVillagerData().getProfession().toString()));
				// Runs on both sides, so the villager is paired with the player on the client as
				// well as the server.
				villager.setTradingPlayer(event.getEntity());
				event.setCanceled(true);
			}
		}
	}
}
