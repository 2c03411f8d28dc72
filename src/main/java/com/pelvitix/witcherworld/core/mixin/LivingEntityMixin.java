/*
 * Adds a synced, saved level number to every living entity, and changes how equipment wears and
 * what burning entities show. The level lives in a SynchedEntityData slot registered in
 * defineSynchedData, so it reaches clients, and it is saved to and loaded from NBT under
 * witcherEntityLevel. When damage is taken, vanilla armor wear is replaced by a fixed wear of 1.0
 * through CommonHooks.onArmorHurt. Each slot's attribute modifiers are then re-read so the
 * durability penalty updates at once. The tick hook adds smoke and colored flame particles while
 * the entity is on fire.
 */
package com.pelvitix.witcherworld.core.mixin;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.core.IEntityLeveling;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.FastColor;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Attackable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.extensions.ILivingEntityExtension;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LivingEntity.class)
public abstract class LivingEntityMixin extends Entity implements Attackable, ILivingEntityExtension, IEntityLeveling {
    /**
     * Registered against LivingEntity, so every living entity gets this slot. It must be defined
     * in defineSynchedData before get or set is used.
     */
    private static final EntityDataAccessor<Integer> ENTITY_LEVEL = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.INT);

    @Shadow
    abstract boolean isUsingItem();

    public LivingEntityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }


    @Inject(method = "defineSynchedData", at = @At("HEAD"))
    private void defineSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci){
        builder.define(ENTITY_LEVEL, 0);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("HEAD"))
    private void addAdditionalSaveData(CompoundTag compound, CallbackInfo ci){
        compound.putInt("witcherEntityLevel", getEntityLevel());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void readAdditionalSaveData(CompoundTag compound, CallbackInfo ci){
        // A missing key reads as 0, which matches the default defined above.
        setEntityLevel(compound.getInt("witcherEntityLevel"));
    }

    @Override
    public int getEntityLevel() {
        return this.entityData.get(ENTITY_LEVEL);
    }

    @Override
    public void setEntityLevel(int level) {
        this.entityData.set(ENTITY_LEVEL, level);
    }

    /**
     * Beer jars play their drinking sound at half volume with a pitch from 0.9 up to just under
     * 1.0. The callback is not cancelled, so vanilla use effects still play.
     */
    @Inject(method = "triggerItemUseEffects", at = @At("HEAD"), cancellable = true)
    private void triggerItemUseEffects(ItemStack stack, int dunno, CallbackInfo info) {
        if (!stack.isEmpty() && this.isUsingItem()) {
            if(stack.is(ItemRegistry.BEER_JAR)){
                this.playSound(stack.getDrinkingSound(), 0.5F, this.level().random.nextFloat() * 0.1F + 0.9F);
            }
        }
    }

    @Inject(method = "doHurtEquipment", at = @At("HEAD"), cancellable = true)
    private void doHurtEquipment(DamageSource damageSource, float damageAmount, EquipmentSlot[] slots, CallbackInfo info) {
        // Zero or negative damage falls through to vanilla. Positive damage always cancels vanilla
        // at the end.
        if (!(damageAmount <= 0.0F)) {

            // Must make this check either for player only, or instance of an item with a damage value.
            if ((Object) this instanceof Player player) {

                List<EquipmentSlot> validSlots = new ArrayList<>();

                for (EquipmentSlot slot : slots) {
                    ItemStack armorPiece = player.getItemBySlot(slot);
                    // Skips stacks within one point of their maximum; for example, max 100 with
                    // damage 99 is left out. Empty slots are skipped as well, since 0 is not below
                    // 0 - 1.
                    if (armorPiece.getDamageValue() < armorPiece.getMaxDamage() - 1) {
                        validSlots.add(slot);
                    }
                }

                EquipmentSlot[] equipmentArray = validSlots.toArray(new EquipmentSlot[validSlots.size()]);

                // The wear passed is always 1.0, whatever damageAmount was.
                CommonHooks.onArmorHurt(damageSource, equipmentArray, 1.0f, player);
                reapplyAttributes(equipmentArray, player);

            } else {
                // Non-players get every requested slot, with no near-breaking filter.
                CommonHooks.onArmorHurt(damageSource, slots, 1.0f, (LivingEntity) (Object) this);
                reapplyAttributes(slots, (LivingEntity) (Object) this);
            }

            info.cancel();
        }
    }

    /**
     * Reapplies any attribute changes immediately after the item gets damaged. (so that the attribute modifier changes immediately)
     */
    private void reapplyAttributes(EquipmentSlot[] slots, LivingEntity entity) {
        Arrays.stream(slots).forEach(slot -> {
            entity.getItemBySlot(slot).getAttributeModifiers(); // This simple call makes the modified getAttributeModifiers() to be used, therefore reapplying our above changes
        });
    }


    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(CallbackInfo ci){
        // Each tick spawns two smoke particles on either side, plus five flame particles through
        // ParticleBuilder on the client only.
        if(this.isOnFire()){
            for(int i = 0; i < 2; ++i) {
                this.level().addParticle(ParticleTypes.SMOKE, this.getRandomX(0.5), this.getRandomY(), this.getRandomZ(0.5), 0.0, 0.0, 0.0);
            }

            for(int i = 0; i < 5; i++) {
               if(this.level().isClientSide){
                   // Each hex color is split into channels, and each channel is divided by 255 to
                   // give a 0 to 1 float. The result is passed as two color triples.
                   ParticleBuilder.create(ParticleRegistry.FLAME_PARTICLE)
                           .setScale(0.15f)
                           .setLifetime(15)
                           .setVelocity(0.0, 0.03, 0.0)
                           .setColor(
                                   FastColor.ARGB32.red(0xFF3B36) / 255f, FastColor.ARGB32.green(0xFF3B36) / 255f, FastColor.ARGB32.blue(0xFF3B36) / 255f,
                                   FastColor.ARGB32.red(0xFFB163) / 255f, FastColor.ARGB32.green(0xFFB163) / 255f, FastColor.ARGB32.blue(0xFFB163) / 255f)
                           .spawn(this.level(), this.getRandomX(0.5), this.getRandomY(), this.getRandomZ(0.5));
               }
            }
        }
    }
}
