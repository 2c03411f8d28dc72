/*
 * Checks the mobs' own rules on a started host: the drowner and bandit spawn predicates, the
 * drowner's saved variant and swimming box, wraith damage and corporeal timing, noon wraith and
 * foglet clones, the tame wolf's sitting, a peasant freeing its job site, and spawn setup for
 * peasants. Most tests build their own ServerLevel under a distinct name, so entities added in one
 * test are not counted by another's nearby checks. The job-site test uses the shared overworld
 * instead. Random rolls are fixed by searching for a seed whose first roll falls as needed.
 */
package com.pelvitix.witcherworld.common.entity.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.common.entity.mobs.bandits.BanditEntity;
import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedEntity;
import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedVariant;
import com.pelvitix.witcherworld.common.entity.mobs.foglet.FogletEntity;
import com.pelvitix.witcherworld.common.entity.mobs.humans.Peasant;
import com.pelvitix.witcherworld.common.entity.mobs.noonwraith.NoonWraithEntity;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcVariant;
import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.WitcherWolf;
import com.pelvitix.witcherworld.common.entity.mobs.wraith.WraithEntity;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.POIRegistry;
import com.pelvitix.witcherworld.core.registry.VillagerProfessionRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.tslat.smartbrainlib.util.BrainUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** L1, L3-L5, L11, L12, L13: the mobs' own rules (spawn rules, incorporeal damage, the tame wolf, peasants' spawn). */
class MobRulesTest {
    private static ExampleHost.Started start;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
    }

    private static ServerLevel freshLevel(String name) {
        // A new level under its own dimension key in the witcherworld namespace, with
        // Runnable::run as its executor.
        return new ServerLevel(start.server(), Runnable::run, null, null, ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("witcherworld", name)), null, null, false, 0L, List.of(), true, null);
    }

    /** A random source whose first nextInt(bound) gives the wanted value. */
    private static RandomSource firstRoll(int bound, boolean zero) {
        // Tries seeds 0, 1, 2 and so on, and returns a fresh source for the first seed whose first
        // nextInt(bound) is 0 when zero is true, or nonzero when it is false. For bound 8 and zero
        // true, the returned source's first roll is 0. The source is recreated, so the tested code
        // sees that same first roll. The loop has no upper limit and ends at the first matching
        // seed.
        for (long seed = 0; ; seed++) {
            if ((RandomSource.create(seed).nextInt(bound) == 0) == zero) {
                return RandomSource.create(seed);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    void drownersSpawnNearStillWaterUnderTheSkyWhileFewAreAround() {
        // Takes the predicate registered for the drowner type through the host's spawn placements
        // event. The cast is unchecked because the placement holds a predicate for an unspecified
        // entity type.
        SpawnPlacements.SpawnPredicate<DrownedEntity> rule = (SpawnPlacements.SpawnPredicate<DrownedEntity>) start.spawnPlacements().getPlacements().stream()
                .filter(p -> p.entityType() == EntityRegistry.DROWNED.get()).map(RegisterSpawnPlacementsEvent.Placement::predicate).findFirst().orElseThrow();
        EntityType<DrownedEntity> type = EntityRegistry.DROWNED.get();
        ServerLevel level = freshLevel("drowner_spawn");
        BlockPos pos = new BlockPos(0, 64, 0);
        // A 7 by 7 stone floor at y 63, under the spawn position at y 64.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
            }
        }
        // Even a winning roll of 0 fails while no water is near.
        assertFalse(rule.test(type, level, MobSpawnType.NATURAL, pos, firstRoll(8, true)), "no water nearby");
        // Water two blocks east of the spawn position, at the same height.
        level.setBlockAndUpdate(pos.offset(2, 0, 0), Blocks.WATER.defaultBlockState());
        assertTrue(rule.test(type, level, MobSpawnType.NATURAL, pos, firstRoll(8, true)));
        // A nonzero first roll fails with everything else in place.
        assertFalse(rule.test(type, level, MobSpawnType.NATURAL, pos, firstRoll(8, false)), "only one roll in eight spawns");
        // Stone five blocks above the spawn position hides the sky.
        level.setBlockAndUpdate(pos.above(5), Blocks.STONE.defaultBlockState());
        assertFalse(rule.test(type, level, MobSpawnType.NATURAL, pos, firstRoll(8, true)), "the sky must be visible");
        // The stone is removed again, so the next failure can only come from the drowner count.
        level.setBlockAndUpdate(pos.above(5), Blocks.AIR.defaultBlockState());
        // Nine drowners at 50, 64, 50: more than eight, and the rule must still count them from
        // the spawn position.
        for (int i = 0; i < 9; i++) {
            DrownedEntity drowner = type.create(level);
            drowner.setPos(50, 64, 50);
            level.addFreshEntity(drowner);
        }
        assertFalse(rule.test(type, level, MobSpawnType.NATURAL, pos, firstRoll(8, true)), "more than eight drowners around");
    }

    @Test
    void banditsSpawnOnOneRollInTenUntilMoreThanTwentyAreAround() {
        ServerLevel level = freshLevel("bandit_spawn");
        BlockPos pos = new BlockPos(0, 64, 0);
        // A stone floor under the spawn position.
        level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        EntityType<BanditEntity> type = EntityRegistry.BANDIT.get();
        assertTrue(BanditEntity.checkBanditSpawnRules(type, level, MobSpawnType.NATURAL, pos, firstRoll(10, true)));
        assertFalse(BanditEntity.checkBanditSpawnRules(type, level, MobSpawnType.NATURAL, pos, firstRoll(10, false)));
        // At i equal to 20, twenty bandits exist and a spawn is still allowed. The twenty-first is
        // added afterwards, so the final check sees more than twenty.
        for (int i = 0; i <= 20; i++) {
            if (i == 20) {
                assertTrue(BanditEntity.checkBanditSpawnRules(type, level, MobSpawnType.NATURAL, pos, firstRoll(10, true)), "twenty around still allow one more");
            }
            BanditEntity bandit = type.create(level);
            bandit.setPos(30, 64, 30);
            level.addFreshEntity(bandit);
        }
        assertFalse(BanditEntity.checkBanditSpawnRules(type, level, MobSpawnType.NATURAL, pos, firstRoll(10, true)), "not with more than twenty");
    }

    @Test
    void drownerKeepsItsVariantAndShrinksWhileSwimming() {
        ServerLevel level = freshLevel("drowner_state");
        DrownedEntity drowner = EntityRegistry.DROWNED.get().create(level);
        drowner.setMobVariant(DrownedVariant.byId(1));
        DrownedEntity loaded = EntityRegistry.DROWNED.get().create(level);
        // Saves into a new tag and loads into a second drowner, so the variant must survive
        // serialization.
        loaded.load(drowner.saveWithoutId(new CompoundTag()));
        assertEquals(DrownedVariant.byId(1), loaded.getVariant());

        float height = drowner.getBbHeight();
        // The 0.8 box needs both swimming and moving. Stopping alone must restore the height
        // recorded before.
        drowner.setSwim(true);
        drowner.setMoving(true);
        assertEquals(0.8F, drowner.getBbHeight(), 1e-6F, "swimming and moving: a 0.8 box");
        drowner.setMoving(false);
        assertEquals(height, drowner.getBbHeight(), 1e-6F, "swimming in place keeps the normal box");
    }

    @Test
    void specterTakesLessDamageUnlessCorporealAndDiesIntoItsDyingState() {
        ServerLevel level = freshLevel("specters");
        WraithEntity incorporeal = EntityRegistry.WRAITH.get().create(level);
        WraithEntity corporeal = EntityRegistry.WRAITH.get().create(level);
        level.addFreshEntity(incorporeal);
        level.addFreshEntity(corporeal);
        // Only this wraith is forced corporeal; both take the same 6 damage below.
        corporeal.setForceCorporealState(true);
        incorporeal.hurt(level.damageSources().generic(), 6.0F);
        corporeal.hurt(level.damageSources().generic(), 6.0F);
        float lostIncorporeal = incorporeal.getMaxHealth() - incorporeal.getHealth();
        float lostCorporeal = corporeal.getMaxHealth() - corporeal.getHealth();
        // The incorporeal wraith must lose some health but less than the corporeal one.
        assertTrue(lostIncorporeal > 0 && lostIncorporeal < lostCorporeal, lostIncorporeal + " vs " + lostCorporeal);

        // One second of corporeality; the loop below runs 20 ticks, after which it must have run
        // out.
        incorporeal.setCorporealSeconds(1);
        assertTrue(incorporeal.isCorporeal(), "Yrden and the like make it corporeal for a while");
        for (int i = 0; i < 20; i++) {
            incorporeal.tick();
            corporeal.tick();
        }
        assertFalse(incorporeal.isCorporeal(), "corporeal for 20 ticks only");
        assertTrue(corporeal.isCorporeal(), "forced corporeality does not run out");

        // Damage far above max health, to reach the dying state.
        corporeal.hurt(level.damageSources().generic(), 10000.0F);
        assertEquals(1.0F, corporeal.getHealth(), "lethal damage leaves it at 1 health in its dying state");
        assertEquals(4, corporeal.getState());
        // hurt returns false once the wraith is in that state.
        assertFalse(corporeal.hurt(level.damageSources().generic(), 5.0F), "a dying wraith takes no more damage");
    }

    @Test
    void noonWraithClonePhaseEndsWithoutATargetAndFogletClonesDieFromAnyHit() {
        ServerLevel level = freshLevel("clones");
        NoonWraithEntity wraith = EntityRegistry.NOONWRAITH.get().create(level);
        level.addFreshEntity(wraith);
        List<NoonWraithEntity> clones = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            NoonWraithEntity clone = EntityRegistry.NOONWRAITH.get().create(level);
            clone.setIsClone(true);
            level.addFreshEntity(clone);
            clones.add(clone);
            // The parent tracks its clones by UUID in cloneList.
            wraith.cloneList.add(clone.getUUID());
        }
        // The parent is made invulnerable and invisible, so the ticks can show it return to normal
        // when the clone phase ends.
        wraith.setInvulnerable(true);
        wraith.setInvisible(true);
        NoonWraithEntity loaded = EntityRegistry.NOONWRAITH.get().create(level);
        // The clone list must survive a save and load, and so must the clone flag on a clone.
        loaded.load(wraith.saveWithoutId(new CompoundTag()));
        assertEquals(wraith.cloneList, loaded.cloneList, "the parent remembers its clones");
        NoonWraithEntity loadedClone = EntityRegistry.NOONWRAITH.get().create(level);
        loadedClone.load(clones.get(0).saveWithoutId(new CompoundTag()));
        assertTrue(loadedClone.isAClone());

        // Two ticks with no target are enough for the clones to be removed and the list emptied.
        wraith.tick();
        wraith.tick();
        assertTrue(clones.stream().allMatch(NoonWraithEntity::isRemoved), "with no target its clones vanish");
        assertTrue(wraith.cloneList.isEmpty());
        assertFalse(wraith.isInvulnerable() || wraith.isInvisible(), "the wraith shows itself and can be hurt again");

        FogletEntity foglet = EntityRegistry.FOGLET.get().create(level);
        FogletEntity fogClone = EntityRegistry.FOGLET.get().create(level);
        fogClone.setIsClone(true);
        level.addFreshEntity(foglet);
        level.addFreshEntity(fogClone);
        // The same 1-point hit leaves the real foglet alive and kills its clone.
        foglet.hurt(level.damageSources().generic(), 1.0F);
        fogClone.hurt(level.damageSources().generic(), 1.0F);
        assertTrue(foglet.isAlive());
        assertTrue(fogClone.isDeadOrDying(), "a foglet clone dies from a 1-point hit");
    }

    @Test
    void tamedWitcherWolfSitsOnItsOwnersCrouchClick() {
        ServerLevel level = freshLevel("wolves");
        WitcherWolf wolf = EntityRegistry.WITCHER_WOLF.get().create(level);
        level.addFreshEntity(wolf);
        // The players are built and added to this level directly, not joined to the server.
        ServerPlayer owner = new ServerPlayer(start.server(), level, new GameProfile(UUID.randomUUID(), "Geralt"));
        ServerPlayer stranger = new ServerPlayer(start.server(), level, new GameProfile(UUID.randomUUID(), "Dandelion"));
        level.addFreshEntity(owner);
        level.addFreshEntity(stranger);
        wolf.tame(owner);
        // Both players crouch, since the sit toggle is a crouching click.
        owner.setPose(Pose.CROUCHING);
        stranger.setPose(Pose.CROUCHING);

        assertEquals(InteractionResult.SUCCESS, wolf.interact(owner, InteractionHand.MAIN_HAND));
        assertTrue(wolf.isSitting());
        // Once the wolf is sitting, a crouching stranger's click passes and the wolf stays seated.
        assertEquals(InteractionResult.PASS, wolf.interact(stranger, InteractionHand.MAIN_HAND), "a sitting wolf ignores others");
        assertTrue(wolf.isSitting());

        WitcherWolf loaded = EntityRegistry.WITCHER_WOLF.get().create(level);
        // Tameness, sitting and the owner's UUID must all survive a save and load.
        loaded.load(wolf.saveWithoutId(new CompoundTag()));
        assertTrue(loaded.isTame() && loaded.isSitting());
        assertEquals(owner.getUUID(), loaded.getOwnerUUID());

        // The owner's second crouch-click on the original wolf stands it up.
        assertEquals(InteractionResult.SUCCESS, wolf.interact(owner, InteractionHand.MAIN_HAND));
        assertFalse(wolf.isSitting(), "a second crouch-click stands it up");
    }

    @Test
    void aPeasantThatDiesFreesItsJobSite() {
        ServerLevel level = start.server().overworld();
        // A far-off position in the shared overworld, so no other point of interest sits there.
        BlockPos site = new BlockPos(30000, 64, 30000);
        level.getPoiManager().add(site, POIRegistry.WEAPON_MASTER);
        // Taking the new point marks it occupied, as a peasant that had claimed it would.
        level.getPoiManager().take(poi -> true, (poi, pos) -> pos.equals(site), site, 1);
        Peasant peasant = EntityRegistry.PEASANT.get().create(level);
        peasant.moveTo(site.getX() + 0.5, site.getY(), site.getZ() + 0.5, 0, 0);
        level.addFreshEntity(peasant);
        peasant.setHumanData(peasant.getHumanData().setProfession(VillagerProfessionRegistry.WEAPON_MASTER.get()));
        // The peasant's JOB_SITE memory points at the taken site; its death is expected to release
        // it.
        BrainUtils.setMemory(peasant, MemoryModuleType.JOB_SITE, GlobalPos.of(level.dimension(), site));

        peasant.die(level.damageSources().generic());
        // A second take succeeds only if the death freed the site.
        assertTrue(level.getPoiManager().take(poi -> true, (poi, pos) -> pos.equals(site), site, 1).isPresent(), "another peasant can take the job site");
        // The dead peasant is discarded so it does not stay in the overworld the other tests
        // share.
        peasant.discard();
    }

    @Test
    void peasantsGetANameMatchingTheirGenderAndSomeBecomeGuards() {
        ServerLevel level = freshLevel("village");
        int guards = 0;
        // Two hundred spawns, so that a guard rate of about one in twenty gives around 10.
        for (int i = 0; i < 200; i++) {
            Peasant peasant = EntityRegistry.PEASANT.get().create(level);
            peasant.finalizeSpawn(level, level.getCurrentDifficultyAt(BlockPos.ZERO), MobSpawnType.NATURAL, null);
            // The name must not be a single space, which the assertion message ties to not having
            // been drawn from the name pools.
            assertNotEquals(" ", peasant.getHumanData().getHumanName().getName(), "a name from the name pools");
            // Male peasants are expected to use NPC_1 and female peasants NPC_2.
            assertEquals(peasant.getHumanData().isMale() ? VillagerNpcVariant.NPC_1 : VillagerNpcVariant.NPC_2, peasant.getVariant());
            if (peasant.getHumanData().getProfession() == VillagerProfessionRegistry.GUARD.get()) {
                guards++;
            }
        }
        // The count must fall between 1 and 39. Around 10 are expected from 200 spawns at one in
        // twenty.
        assertTrue(guards > 0 && guards < 40, "about one in twenty is a guard: " + guards);
    }
}
