package com.pelvitix.witcherworld.core.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * R: no mixin is applied here, so each mixin method whose body can run as plain code is called
 * directly (R3, R5, R8). The others need the target class transformed (R1, R2, R4, R6, R7, R9-R20)
 * and are not tested.
 */
class MixinLogicTest {
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        level = ExampleHost.start().server().overworld();
    }

    private static float afterArmour(float damage, float armour) throws ReflectiveOperationException {
        Method method = CombatRulesMixin.class.getDeclaredMethod("getDamageAfterAbsorb", LivingEntity.class, float.class,
                DamageSource.class, float.class, float.class, CallbackInfoReturnable.class, float.class);
        method.setAccessible(true);
        CallbackInfoReturnable<Float> info = new CallbackInfoReturnable<>("getDamageAfterAbsorb", true, 0f);
        method.invoke(null, null, damage, null, armour, 20f, info, 0f);
        return info.getReturnValue();
    }

    /** R3: armour takes its value off the damage; when it covers the damage a quarter of the excess is dealt. */
    @Test
    void armourFormula() throws ReflectiveOperationException {
        assertEquals(6f, afterArmour(10f, 4f));
        assertEquals(1f, afterArmour(4f, 8f));
        assertEquals(0f, afterArmour(5f, 5f));
    }

    /** R5: a large fireball hits for floor(6 * shooter level ^ 0.22). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    void fireballDamageScalesWithTheShooterLevel() throws ReflectiveOperationException {
        LargeFireballMixin fireball = new LargeFireballMixin((EntityType) EntityRegistry.FIRE_BALL.get(), (Level) level) {
        };
        Method method = LargeFireballMixin.class.getDeclaredMethod("onEntityHitMixin", float.class);
        method.setAccessible(true);
        assertEquals(6f, method.invoke(fireball, 6f), "no shooter keeps vanilla");
        LivingEntity shooter = (LivingEntity) EntityRegistry.BANDIT.get().create(level);
        fireball.setOwner(shooter);
        for (int[] levelAndDamage : List.of(new int[] {1, 6}, new int[] {10, 9}, new int[] {100, 16})) {
            shooter.getPersistentData().putInt("entityLevel", levelAndDamage[0]);
            assertEquals((float) levelAndDamage[1], method.invoke(fireball, 6f), "level " + levelAndDamage[0]);
        }
    }

    /** R8: a sword worn to 70% loses 80% of its attack damage until it is repaired. */
    @Test
    void wornSwordLosesDamageUntilRepaired() {
        ItemStack sword = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "feline_silver_sword")));
        IItemStackExtensionMixin extension = () -> sword;
        ResourceLocation penalty = ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_weapon_damaged");
        double damage = attack(sword.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY), null);
        assertTrue(damage > 0);

        sword.setDamageValue((int) (sword.getMaxDamage() * 0.7) - 1);
        extension.getAttributeModifiers();
        assertEquals(0.0, attack(sword.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY), penalty));

        sword.setDamageValue((int) (sword.getMaxDamage() * 0.7));
        extension.getAttributeModifiers();
        extension.getAttributeModifiers();
        assertEquals(-0.8 * damage, attack(sword.get(DataComponents.ATTRIBUTE_MODIFIERS), penalty), 1e-6, "one penalty of 80%");

        sword.setDamageValue(0);
        extension.getAttributeModifiers();
        assertEquals(0.0, attack(sword.get(DataComponents.ATTRIBUTE_MODIFIERS), penalty), "repair removes the penalty");
        assertEquals(damage, attack(sword.get(DataComponents.ATTRIBUTE_MODIFIERS), null), 1e-6);
    }

    /** Sum of the attack damage modifiers, only those with the given id when one is given. */
    private static double attack(ItemAttributeModifiers modifiers, ResourceLocation id) {
        double sum = 0;
        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            if (entry.attribute().is(Attributes.ATTACK_DAMAGE) && (id == null || entry.modifier().id().equals(id))) {
                sum += entry.modifier().amount();
            }
        }
        return sum;
    }
}
