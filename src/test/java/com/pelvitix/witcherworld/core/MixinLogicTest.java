package com.pelvitix.witcherworld.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's mixins (core/mixin), applied at the start, change the game's own paths; Mixin lets no other class live in their package. */
class MixinLogicTest {
    private static ExampleHost.Started start;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        start = ExampleHost.start();
        level = start.server().overworld();
    }

    /**
     * Each test spawns at its own x in the shared overworld, so its mobs stay apart from those of
     * the other tests.
     */
    private static LivingEntity skeleton(double x) {
        LivingEntity skeleton = EntityType.SKELETON.create(level);
        skeleton.setPos(x, 64, 3000);
        level.addFreshEntity(skeleton);
        return skeleton;
    }

    /** Load complete raised the armour and health caps through the RangedAttribute accessor. */
    @Test
    void attributeCapsAreRaised() {
        assertEquals(99999999, ((RangedAttribute) Attributes.ARMOR.value()).getMaxValue());
        assertEquals(99999999, ((RangedAttribute) Attributes.MAX_HEALTH.value()).getMaxValue());
        LivingEntity skeleton = skeleton(3000);
        skeleton.getAttribute(Attributes.ARMOR).setBaseValue(100);
        assertEquals(100, skeleton.getArmorValue(), "armour past vanilla's 30");
        skeleton.discard();
    }

    /** In combat armour takes its value off the damage; when it covers the damage a quarter of the excess is dealt. */
    @Test
    void armourTakesItsValueOffTheDamage() {
        LivingEntity skeleton = skeleton(3010);
        float health = skeleton.getHealth();
        skeleton.getAttribute(Attributes.ARMOR).setBaseValue(4);
        // 10 damage minus 4 armour deals 6.
        skeleton.hurt(level.damageSources().generic(), 10);
        assertEquals(health - 6, skeleton.getHealth(), 1e-4);
        skeleton.getAttribute(Attributes.ARMOR).setBaseValue(8);
        // Armour 8 covers 4 damage. The excess is 4 and a quarter of it, 1, is dealt, so the total
        // loss from the start is 6 + 1 = 7.
        skeleton.hurt(level.damageSources().generic(), 4);
        assertEquals(health - 7, skeleton.getHealth(), 1e-4);
        skeleton.discard();
    }

    /** Evoker fangs bite for floor(6 * owner level ^ 0.22): level 10 gives 9 instead of vanilla's 6. */
    @Test
    void fangsBiteHarderForAHigherLevelOwner() {
        LivingEntity owner = skeleton(3020);
        // The "entityLevel" entry in the persistent data is what the fang damage reads as the
        // owner's level.
        owner.getPersistentData().putInt("entityLevel", 10);
        LivingEntity target = skeleton(3030);
        float health = target.getHealth();
        // With a warmup of 0, the nine ticks below reach the bite.
        EvokerFangs fangs = new EvokerFangs(level, target.getX(), target.getY(), target.getZ(), 0, 0, owner);
        level.addFreshEntity(fangs);
        for (int tick = 0; tick < 9; tick++) {
            fangs.tick();
        }
        // 10 ^ 0.22 is about 1.66, and floor(6 * 1.66) = 9.
        assertEquals(health - 9, target.getHealth(), 1e-4);
        fangs.discard();
        owner.discard();
        target.discard();
    }

    /** A guardian's thorns deal a third of its attack: a level-10 guardian with 12 attack hits back for 4 instead of 2. */
    @Test
    void guardianThornsDealAThirdOfItsAttack() {
        LivingEntity guardian = EntityType.GUARDIAN.create(level);
        guardian.getPersistentData().putInt("entityLevel", 10);
        guardian.setPos(3040, 64, 3000);
        level.addFreshEntity(guardian);
        // The level-10 guardian keeps a maximum health of 30.
        assertEquals(30, guardian.getMaxHealth());
        guardian.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(12);
        LivingEntity attacker = skeleton(3042);
        float health = attacker.getHealth();
        // Hitting the guardian with a mob-attack source from the skeleton makes the thorns strike
        // back: 12 / 3 = 4.
        guardian.hurt(level.damageSources().mobAttack(attacker), 1);
        assertEquals(health - 4, attacker.getHealth(), 1e-4);
        guardian.discard();
        attacker.discard();
    }

    /** Every food is always edible: a player with a full food bar starts eating cooked beef. */
    @Test
    void aFullPlayerStartsEating() {
        ServerPlayer player = ServerPlayers.joined("Eskel");
        // The player must start with a full food bar, or eating would be allowed anyway.
        assertFalse(player.getFoodData().needsFood());
        ItemStack beef = new ItemStack(Items.COOKED_BEEF);
        player.setItemInHand(InteractionHand.MAIN_HAND, beef);
        assertTrue(beef.getItem().use(level, player, InteractionHand.MAIN_HAND).getResult().consumesAction());
        // The same stack becoming the use item shows that eating has started.
        assertSame(beef, player.getUseItem());
        player.discard();
    }

    /** Right-click equipping is refused while the item's required level is above the player's. */
    @Test
    void armourAboveThePlayersLevelIsRefusedOnUse() {
        ServerPlayer player = ServerPlayers.joined("Lambert");
        ItemStack helmet = new ItemStack(Items.IRON_HELMET);
        // The requirement sits one level above the player's current level.
        helmet.set(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get(), player.getData(AttachmentsRegistry.PLAYER_LEVEL).getLevel() + 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, helmet);
        assertEquals(InteractionResult.FAIL, helmet.getItem().use(level, player, InteractionHand.MAIN_HAND).getResult());
        // A refused use leaves the head slot empty.
        assertTrue(player.getItemBySlot(EquipmentSlot.HEAD).isEmpty());

        helmet.remove(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get());
        assertTrue(helmet.getItem().use(level, player, InteractionHand.MAIN_HAND).getResult().consumesAction());
        assertEquals(Items.IRON_HELMET, player.getItemBySlot(EquipmentSlot.HEAD).getItem(), "without the requirement it is worn");
        player.discard();
    }

    /** The inventory's head slot refuses a helmet above the player's level and takes it at that level; worn, its defence is the player's armour after a tick. */
    @Test
    void theArmourSlotTakesAHelmetOnlyAtItsLevel() {
        ServerPlayer player = ServerPlayers.joined("Eskel");
        ItemStack helmet = new ItemStack(Items.IRON_HELMET);
        helmet.set(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get(), 6);
        Slot head = player.inventoryMenu.getSlot(0);
        assertFalse(head.mayPlace(helmet));
        // At level 6 the requirement is met; a level equal to the requirement is enough.
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(6);
        assertTrue(head.mayPlace(helmet));
        head.set(helmet);
        // A tick is needed before the worn helmet's defence shows up as the player's armour.
        player.tick();
        assertEquals(2, player.getArmorValue());
        player.discard();
    }

    /** The player who respawns after death keeps the inventory and the level. */
    @Test
    void respawnAfterDeathKeepsTheInventoryAndTheLevel() {
        ServerPlayer player = ServerPlayers.joined("Vesemir");
        player.getInventory().add(new ItemStack(Items.DIAMOND, 3));
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(7);
        // Passing false makes this a death respawn, so the kept items and level come from the
        // respawn path.
        ServerPlayer respawned = start.server().getPlayerList().respawn(player, false, Entity.RemovalReason.KILLED);
        assertEquals(3, respawned.getInventory().countItem(Items.DIAMOND));
        assertEquals(7, respawned.getData(AttachmentsRegistry.PLAYER_LEVEL).getLevel());
        respawned.discard();
    }

    /** A sword worn to 70% loses 80% of its attack damage until it is repaired. */
    @Test
    void wornSwordLosesDamageUntilRepaired() {
        ItemStack sword = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "feline_silver_sword")));
        ResourceLocation penalty = ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_weapon_damaged");
        double damage = attack(sword.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY), null);
        assertTrue(damage > 0);

        // One point below 70% wear carries no penalty. getAttributeModifiers is called for its
        // effect on the stack's modifier component.
        sword.setDamageValue((int) (sword.getMaxDamage() * 0.7) - 1);
        sword.getAttributeModifiers();
        assertEquals(0.0, attack(sword.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY), penalty));

        sword.setDamageValue((int) (sword.getMaxDamage() * 0.7));
        sword.getAttributeModifiers();
        // Called twice, so a second refresh must not add a second penalty.
        sword.getAttributeModifiers();
        assertEquals(-0.8 * damage, attack(sword.get(DataComponents.ATTRIBUTE_MODIFIERS), penalty), 1e-6, "one penalty of 80%");

        sword.setDamageValue(0);
        sword.getAttributeModifiers();
        assertEquals(0.0, attack(sword.get(DataComponents.ATTRIBUTE_MODIFIERS), penalty), "repair removes the penalty");
        // After repair the full base attack damage is back.
        assertEquals(damage, attack(sword.get(DataComponents.ATTRIBUTE_MODIFIERS), null), 1e-6);
    }

    /** Sum of the attack damage modifiers, only those with the given id when one is given. */
    private static double attack(ItemAttributeModifiers modifiers, ResourceLocation id) {
        double sum = 0;
        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            // A null id sums every attack damage modifier; otherwise only the one with that id
            // counts.
            if (entry.attribute().is(Attributes.ATTACK_DAMAGE) && (id == null || entry.modifier().id().equals(id))) {
                sum += entry.modifier().amount();
            }
        }
        return sum;
    }
}
