/*
 * The kikimore base class ticks a SmartBrainLib brain on the server and uses AzureNavigation for
 * pathing. On the client, each tick it feeds a MoveAnalysis into the animation choice: idle is
 * sent while the kikimore is alive, walk is sent while it moves sideways on the ground, and
 * otherwise the legs controller is stopped. Ambient, hurt and death sounds come from the mod's
 * sound registry.
 */
package com.pelvitix.witcherworld.common.entity.mobs.kikimore;

import com.pelvitix.witcherworld.common.entity.mobs.WitcherMonsterEntity;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import mod.azure.azurelib.common.ai.pathing.AzureNavigation;
import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorAccessor;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;

/**
 * Shared body of the kikimore worker and warrior: brain, navigation, sounds and the client-side
 * idle/walk animation choice. The subclasses bring the sensors and tasks.
 */
public abstract class AbstractKikimore extends WitcherMonsterEntity implements Enemy {
    /**
     * Brain behaviours and subclasses use this to send animation commands for this entity.
     */
    public final KikimoreAnimationDispatcher dispatcher;
    /**
     * Created with this entity and updated once per tick in tick, on both sides.
     */
    public final MoveAnalysis moveAnalysis;

    protected AbstractKikimore(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.dispatcher = new KikimoreAnimationDispatcher();
        this.moveAnalysis = new MoveAnalysis(this);
    }

    @Override
    public void tick() {
        super.tick();
        // The update runs before the client block reads it, so the animation choice uses this
        // tick's movement.
        this.moveAnalysis.update();
        if (this.level().isClientSide) {
            // Idle plays on the body controller while alive; walking runs on the legs controller
            // on top of it and is stopped as soon as ground movement stops.
            if (!this.isDeadOrDying()) {
                this.dispatcher.idle(this);
            }
            // Both conditions are required, so sideways motion while jumping or falling does not
            // play walk.
            if (this.moveAnalysis.isMovingHorizontally() && this.onGround()) {
                this.dispatcher.walk(this);
            } else {
                // getOrNull may return null, so both the animator and the controller are checked
                // before stopping.
                final AzAnimator<Object, AbstractKikimore> animator = AzAnimatorAccessor.getOrNull(this);
                if (animator != null) {
                    // This name must match the one registered in KikimoreEntityAnimator; if it
                    // differs, the controller is null and walking is never stopped.
                    final AzAnimationController<AbstractKikimore> controller = animator.getAnimationControllerContainer().getOrNull("legsPredicate");
                    if (controller != null) {
                        controller.stateMachine().stop();
                    }
                }
            }
        }
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // AzureNavigation replaces the default ground navigation the mob would otherwise create.
        return new AzureNavigation(this, level);
    }

    @Override
    protected Brain.Provider<?> brainProvider() {
        // SmartBrainProvider builds the brain from the sensors and tasks the subclasses provide.
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void customServerAiStep() {
        // This ticks the SmartBrainLib brain on the server; without it, no sensor or behaviour
        // would run.
        tickBrain(this);
    }

    /**
     * Left empty because behaviour comes from the brain.
     */
    @Override
    protected void registerGoals() {
    }

    /**
     * All three sounds are resolved from registry entries with get each time one is needed.
     */
    @Override
    protected SoundEvent getAmbientSound() {
        return SoundRegistry.KIKIMORE_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundRegistry.KIKIMORE_HIT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundRegistry.KIKIMORE_DEAD.get();
    }
}
