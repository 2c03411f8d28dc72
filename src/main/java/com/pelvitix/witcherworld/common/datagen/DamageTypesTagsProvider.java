/*
 * Generates the damage-type tag JSON that places the mod's own damage types into vanilla
 * damage-type tags, so vanilla logic treats them as armor-bypassing, knockback-free and so on. The
 * data generator calls addTags once with the registry lookup, and each tag(...) chain appends
 * entries to that tag's builder.
 */
package com.pelvitix.witcherworld.common.datagen;

import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.DamageTypeTagsProvider;
import net.minecraft.tags.DamageTypeTags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DamageTypesTagsProvider extends DamageTypeTagsProvider {
    public DamageTypesTagsProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> provider, @Nullable ExistingFileHelper existingFileHelper) {
        super(packOutput, provider, "witcherworld", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.@NotNull Provider provider) {
        // addOptional writes each entry as not required, so the tag still loads if one of these
        // damage types is missing from the registry. The keys are referenced only by their
        // location and are not resolved here.
        tag(DamageTypeTags.BYPASSES_ARMOR)
                .addOptional(DamageTypeRegistry.SPELL.location())
                .addOptional(DamageTypeRegistry.TOXICITY.location())
                .addOptional(DamageTypeRegistry.BLEEDING.location())
                .addOptional(DamageTypeRegistry.POISON.location());
        // Only SPELL counts as a player attack, and below as a panic cause; the damage-over-time
        // types are in neither tag.
        tag(DamageTypeTags.IS_PLAYER_ATTACK)
                .addOptional(DamageTypeRegistry.SPELL.location());
        tag(DamageTypeTags.AVOIDS_GUARDIAN_THORNS)
                .addOptional(DamageTypeRegistry.SPELL.location())
                .addOptional(DamageTypeRegistry.TOXICITY.location())
                .addOptional(DamageTypeRegistry.BLEEDING.location())
                .addOptional(DamageTypeRegistry.POISON.location());
        // SPELL is not in this tag, so spell damage is not marked as knockback-free. HEALTH_DRAIN
        // appears in this tag only.
        tag(DamageTypeTags.NO_KNOCKBACK)
                .addOptional(DamageTypeRegistry.TOXICITY.location())
                .addOptional(DamageTypeRegistry.BLEEDING.location())
                .addOptional(DamageTypeRegistry.POISON.location())
                .addOptional(DamageTypeRegistry.HEALTH_DRAIN.location());
        tag(DamageTypeTags.PANIC_CAUSES)
                .addOptional(DamageTypeRegistry.SPELL.location());
        tag(DamageTypeTags.ALWAYS_HURTS_ENDER_DRAGONS)
                .addOptional(DamageTypeRegistry.SPELL.location())
                .addOptional(DamageTypeRegistry.TOXICITY.location())
                .addOptional(DamageTypeRegistry.BLEEDING.location())
                .addOptional(DamageTypeRegistry.POISON.location());
    }
}
