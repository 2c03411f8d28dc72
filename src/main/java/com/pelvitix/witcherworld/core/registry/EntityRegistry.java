/*
 * Declares the mod's entity types as lazily built entries on one deferred register for the
 * entity-type registry. Each public holder pairs a registry name with a supplier that runs an
 * EntityType.Builder when that registry is filled, setting the constructor, spawn category, hitbox
 * size, flags and network tracking settings. Other code reaches the finished types through each
 * holder's get(), which only works after ENTITIES has been attached to the mod event bus and
 * registration has run. Most MISC entries share small or flat hitboxes with noSummon, and many add
 * fireImmune, while mobs use CREATURE or MONSTER and often set a tracking range.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.entity.AardEntity;
import com.pelvitix.witcherworld.common.entity.AttractionOrb;
import com.pelvitix.witcherworld.common.entity.DimensionalBombProjectile;
import com.pelvitix.witcherworld.common.entity.ElderDashRay;
import com.pelvitix.witcherworld.common.entity.ElectricCloudEntity;
import com.pelvitix.witcherworld.common.entity.FireBallProjectile;
import com.pelvitix.witcherworld.common.entity.FireRain;
import com.pelvitix.witcherworld.common.entity.IgniEntity;
import com.pelvitix.witcherworld.common.entity.MagicShieldEntity;
import com.pelvitix.witcherworld.common.entity.MagmaMeteoriteEntity;
import com.pelvitix.witcherworld.common.entity.Push;
import com.pelvitix.witcherworld.common.entity.YrdenEntity;
import com.pelvitix.witcherworld.common.entity.bombs.DancingStarBomb;
import com.pelvitix.witcherworld.common.entity.bombs.DevilsPuffballBomb;
import com.pelvitix.witcherworld.common.entity.bombs.DimeritiumBomb;
import com.pelvitix.witcherworld.common.entity.bombs.MoonDustBomb;
import com.pelvitix.witcherworld.common.entity.mobs.aracha.ArachaEntity;
import com.pelvitix.witcherworld.common.entity.mobs.bandits.BanditEntity;
import com.pelvitix.witcherworld.common.entity.mobs.banshee.BansheeEntity;
import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedEntity;
import com.pelvitix.witcherworld.common.entity.mobs.foglet.FogletEntity;
import com.pelvitix.witcherworld.common.entity.mobs.harpy.HarpyEntity;
import com.pelvitix.witcherworld.common.entity.mobs.humans.Peasant;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.warrior.KikimoreWarrior;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.worker.KikimoreWorker;
import com.pelvitix.witcherworld.common.entity.mobs.leshen.LeshenEntity;
import com.pelvitix.witcherworld.common.entity.mobs.leshen.roots.LeshenRoots;
import com.pelvitix.witcherworld.common.entity.mobs.noonwraith.NoonWraithEntity;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcEntity;
import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.WitcherWolf;
import com.pelvitix.witcherworld.common.entity.mobs.wolf.WolfEntity;
import com.pelvitix.witcherworld.common.entity.mobs.wraith.WraithEntity;
import com.pelvitix.witcherworld.common.entity.projectiles.CobwebProjectile;
import com.pelvitix.witcherworld.common.entity.rift.RiftEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static fields; the builder lambdas below do not run when the class loads but when the
 * entity-type registry is populated.
 */
public class EntityRegistry
{
    /**
     * Final ids come from the first argument of each register call, so they read
     * witcherworld:igni, witcherworld:aard and so on; registering the same name twice on this
     * register throws.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "witcherworld");

    /**
     * The hitbox is 3 blocks wide and 0.5 tall, a wide flat box; fireImmune stops it burning and
     * noSummon keeps the /summon command from creating it. The string passed to build is only the
     * data-fixer type key, not the registry id.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<IgniEntity>> IGNI = ENTITIES.register("igni",
            () -> EntityType.Builder.of(IgniEntity::new, MobCategory.MISC)
                    .sized(3.0F, 0.5F)
                    .fireImmune()
                    .noSummon()
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "igni").toString())
    );
    /**
     * Same 3 by 0.5 flat hitbox and flags as IGNI; only the constructor and names differ.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AardEntity>> AARD = ENTITIES.register("aard",
            () -> EntityType.Builder.of(AardEntity::new, MobCategory.MISC)
                    .sized(3.0F, 0.5F)
                    .fireImmune()
                    .noSummon()
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "aard").toString())
    );
    /**
     * The widest hitbox in this register at 6 blocks, with a height of 4.5; builder calls only set
     * fields before build, so their order here has no effect.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<YrdenEntity>> YRDEN = ENTITIES.register("yrden",
            () -> EntityType.Builder.of(YrdenEntity::new, MobCategory.MISC)
                    .fireImmune()
                    .sized(6.0F, 4.5F)
                    .noSummon()
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "yrden").toString())
    );
    /**
     * A half-block cube hitbox; like most MISC entries it is blocked from /summon and immune to
     * fire.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ElderDashRay>> DASH_RAY = ENTITIES.register("dash_ray",
            () -> EntityType.Builder.of(ElderDashRay::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F)
                    .noSummon()
                    .fireImmune()
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "dash_ray").toString())
    );
    /**
     * Same half-block box, noSummon and fireImmune as DASH_RAY, with the calls in a different
     * order.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DimensionalBombProjectile>> DIMENSIONAL_BOMB = ENTITIES.register("dimensional_bomb",
            () -> EntityType.Builder.of(DimensionalBombProjectile::new, MobCategory.MISC)
                    .noSummon()
                    .fireImmune()
                    .sized(0.5F, 0.5F)
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "dimensional_bomb").toString())
    );
    /**
     * updateInterval(1) makes the server send position and motion updates every tick rather than
     * at the builder's default interval, which keeps a fast mover smooth on clients at the cost of
     * more packets.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FireBallProjectile>> FIRE_BALL = ENTITIES.register("fire_ball",
            () -> EntityType.Builder.of(FireBallProjectile::new, MobCategory.MISC)
                    .updateInterval(1)
                    .fireImmune()
                    .noSummon()
                    .sized(0.5F, 0.5F)
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "fire_ball").toString())
    );
    /**
     * No updateInterval or clientTrackingRange is set, so the builder's defaults apply to both.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FireRain>> FIRE_RAIN = ENTITIES.register("fire_rain",
            () -> EntityType.Builder.of(FireRain::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F)
                    .fireImmune()
                    .noSummon()
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "fire_rain").toString())
    );
    /**
     * A 3 by 3 block box synced every tick, so clients follow its position closely.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MagicShieldEntity>> MAGIC_SHIELD = ENTITIES.register("magic_shield",
            () -> EntityType.Builder.of(MagicShieldEntity::new, MobCategory.MISC)
                    .sized(3.0F, 3.0F)
                    .noSummon()
                    .updateInterval(1)
                    .fireImmune()
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "magic_shield").toString())
    );
    /**
     * clientTrackingRange counts chunks, so 50 lets players about 50 × 16 = 800 blocks away
     * receive it, the widest range in this register.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MagmaMeteoriteEntity>> MAGMA_METEORITE = ENTITIES.register("magma_meteorite",
            () -> EntityType.Builder.<MagmaMeteoriteEntity>of((type, world) -> new MagmaMeteoriteEntity(type, world), MobCategory.MISC)
                    .noSummon()
                    .fireImmune()
                    .sized(3.0F, 3.0F)
                    .clientTrackingRange(50)
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "magma_meteorite").toString())
    );
    /**
     * A tracking range of 16 chunks is 256 blocks. With an update interval of Integer.MAX_VALUE,
     * the regular interval-driven position sync practically never falls due after the entity is
     * first sent.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ElectricCloudEntity>> ELECTRIC_CLOUD = ENTITIES.register("electric_cloud",
            () -> EntityType.Builder.of(ElectricCloudEntity::new, MobCategory.MISC)
                    .fireImmune()
                    .noSummon()
                    .sized(0.5F, 0.5F)
                    .clientTrackingRange(16)
                    .updateInterval(Integer.MAX_VALUE)
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "electric_cloud").toString())
    );
    /**
     * Slightly wider than tall at 0.8 by 0.5, and synced every tick like FIRE_BALL.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Push>> PUSH = ENTITIES.register("push",
            () -> EntityType.Builder.of(Push::new, MobCategory.MISC)
                    .updateInterval(1)
                    .sized(0.8F, 0.5F)
                    .fireImmune()
                    .noSummon()
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "push").toString())
    );
    /**
     * Per-tick sync with the common half-block box, summon block and fire immunity.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AttractionOrb>> ATTRACTION_ORB = ENTITIES.register("attraction_orb",
            () -> EntityType.Builder.of(AttractionOrb::new, MobCategory.MISC)
                    .updateInterval(1)
                    .noSummon()
                    .fireImmune()
                    .sized(0.5F, 0.5F)
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "attraction_orb").toString())
    );
    /**
     * The bomb entries keep noSummon but leave out fireImmune, so unlike the MISC entries above
     * them they are not marked fire immune.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DancingStarBomb>> DANCING_STAR = ENTITIES.register("dancing_star",
            () -> EntityType.Builder.<DancingStarBomb>of((type, world) -> new DancingStarBomb(type, world), MobCategory.MISC)
                    .noSummon()
                    .sized(0.5F, 0.5F)
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "dancing_star").toString())
    );
    /**
     * Same settings as DANCING_STAR: half-block box, noSummon only.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DevilsPuffballBomb>> DEVILS_PUFFBALL = ENTITIES.register("devils_puffball",
            () -> EntityType.Builder.<DevilsPuffballBomb>of((type, world) -> new DevilsPuffballBomb(type, world), MobCategory.MISC)
                    .noSummon()
                    .sized(0.5F, 0.5F)
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "devils_puffball").toString())
    );
    /**
     * Same settings as the other bomb entries.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DimeritiumBomb>> DIMERITIUM_BOMB = ENTITIES.register("dimeritium_bomb",
            () -> EntityType.Builder.<DimeritiumBomb>of((type, world) -> new DimeritiumBomb(type, world), MobCategory.MISC)
                    .noSummon()
                    .sized(0.5F, 0.5F)
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "dimeritium_bomb").toString())
    );
    /**
     * Same settings as the other bomb entries.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MoonDustBomb>> MOON_DUST_BOMB = ENTITIES.register("moon_dust_bomb",
            () -> EntityType.Builder.<MoonDustBomb>of((type, world) -> new MoonDustBomb(type, world), MobCategory.MISC)
                    .noSummon()
                    .sized(0.5F, 0.5F)
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "moon_dust_bomb").toString())
    );
    /**
     * The registry id comes from the register name, drowner; the drowned string passed to build
     * serves only as the data-fixer key. CREATURE places it under the same natural-spawn cap as
     * passive animals.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DrownedEntity>> DROWNED = ENTITIES.register("drowner",
            () -> EntityType.Builder.of((type,world) -> new DrownedEntity(type, world), MobCategory.CREATURE)
            .sized(0.8f, 1.95f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "drowned").toString())
    );
    /**
     * 0.6 by 1.95 is the same hitbox as a vanilla zombie.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BansheeEntity>> BANSHEE = ENTITIES.register("banshee",
            () -> EntityType.Builder.of((type,world) -> new BansheeEntity(type, world), MobCategory.CREATURE)
            .sized(0.6f, 1.95f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "banshee").toString())
    );
    /**
     * Same humanoid box and CREATURE category as BANSHEE.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<NoonWraithEntity>> NOONWRAITH = ENTITIES.register("noonwraith",
            () -> EntityType.Builder.of((type,world) -> new NoonWraithEntity(type, world), MobCategory.CREATURE)
            .sized(0.6f, 1.95f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "noonwraith").toString())
    );
    /**
     * Taller than the other humanoids here at 2.95 blocks, and 0.75 wide.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WraithEntity>> WRAITH = ENTITIES.register("wraith",
            () -> EntityType.Builder.of((type,world) -> new WraithEntity(type, world), MobCategory.CREATURE)
            .sized(0.75f, 2.95f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "wraith").toString())
    );
    /**
     * MONSTER puts it under the hostile-mob cap. canSpawnFarFromPlayer lets natural spawning place
     * it beyond the category's despawn distance from players, and ridingOffset changes where it
     * sits when it rides another entity.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BanditEntity>> BANDIT = ENTITIES.register("bandit",
            () -> EntityType.Builder.of((type,world) -> new BanditEntity(type, world), MobCategory.MONSTER)
            .canSpawnFarFromPlayer()
            .sized(0.6f, 1.95f)
            .ridingOffset(-0.7f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "bandit").toString())
    );
    /**
     * A 4 by 2 box with eyes set at 1.3 blocks, instead of the default 85% of height, which would
     * be 1.7 here. A tracking range of 9 chunks is 144 blocks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ArachaEntity>> ARACHA = ENTITIES.register("aracha",
            () -> EntityType.Builder.of((type,world) -> new ArachaEntity(type, world), MobCategory.MONSTER)
            .clientTrackingRange(9)
            .sized(4f, 2f)
            .eyeHeight(1.3f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "aracha").toString())
    );
    /**
     * A MISC projectile without noSummon or fireImmune, so /summon can create it and it is not
     * marked fire immune.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CobwebProjectile>> COBWEB = ENTITIES.register("cobweb",
            () -> EntityType.Builder.of((type,world) -> new CobwebProjectile(type, world), MobCategory.MISC)
            .sized(0.5f, 0.5f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "cobweb").toString())
    );
    /**
     * A tracking range of 8 chunks, 128 blocks, with a near-humanoid 0.65 by 1.8 box.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<HarpyEntity>> HARPY = ENTITIES.register("harpy",
            () -> EntityType.Builder.of((type,world) -> new HarpyEntity(type, world), MobCategory.MONSTER)
            .clientTrackingRange(8)
            .sized(0.65f, 1.8f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "harpy").toString())
    );
    /**
     * A wide 3 by 1.8 box; eyeHeight 1.3 replaces the default 0.85 × 1.8 = 1.53.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<KikimoreWarrior>> KIKIMORE_WARRIOR = ENTITIES.register("kikimore_warrior",
            () -> EntityType.Builder.of((type,world) -> new KikimoreWarrior(type, world), MobCategory.MONSTER)
            .clientTrackingRange(8)
            .sized(3f, 1.8f)
            .eyeHeight(1.3f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "kikimore_warrior").toString())
    );
    /**
     * A low 1.4 by 0.9 box; eyeHeight 0.5 replaces the default 0.85 × 0.9 = 0.765.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<KikimoreWorker>> KIKIMORE_WORKER = ENTITIES.register("kikimore_worker",
            () -> EntityType.Builder.of((type,world) -> new KikimoreWorker(type, world), MobCategory.MONSTER)
            .clientTrackingRange(8)
            .sized(1.4f, 0.9f)
            .eyeHeight(0.5f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "kikimore_worker").toString())
    );
    /**
     * A CREATURE with a 1.2 by 0.98 box and a 144-block tracking range.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WolfEntity>> WOLF = ENTITIES.register("wolf",
            () -> EntityType.Builder.of((type,world) -> new WolfEntity(type, world), MobCategory.CREATURE)
            .clientTrackingRange(9)
            .sized(1.2f, 0.98f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "wolf").toString())
    );
    /**
     * updateInterval(2) syncs position every second tick, half the rate of the per-tick MISC
     * entries.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WitcherWolf>> WITCHER_WOLF = ENTITIES.register("witcher_wolf",
            () -> EntityType.Builder.of((type,world) -> new WitcherWolf(type, world), MobCategory.CREATURE)
            .clientTrackingRange(9)
            .updateInterval(2)
            .sized(1.4f, 1.4f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_wolf").toString())
    );
    /**
     * Humanoid box, 9-chunk range and two-tick sync, the same settings PEASANT uses.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<VillagerNpcEntity>> VILLAGER_NPC = ENTITIES.register("villager_npc",
            () -> EntityType.Builder.of((type,world) -> new VillagerNpcEntity(type, world), MobCategory.CREATURE)
            .clientTrackingRange(9)
            .updateInterval(2)
            .sized(0.6f, 1.95f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "villager_npc").toString())
    );
    /**
     * A 4.5-block cube synced every tick; it has noSummon but no fireImmune.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RiftEntity>> RIFT = ENTITIES.register("rift",
            () -> EntityType.Builder.<RiftEntity>of((type, world) -> new RiftEntity(type, world), MobCategory.MISC)
                    .updateInterval(1)
                    .sized(4.5F, 4.5F)
                    .noSummon()
                    .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "rift").toString())
    );
    /**
     * The roots are MONSTER while LESHEN is MISC, so the roots count toward the hostile spawn cap
     * and the leshen counts toward none, because natural spawning skips MISC.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LeshenRoots>> LESHEN_ROOTS = ENTITIES.register("leshen_roots",
            () -> EntityType.Builder.of((type,world) -> new LeshenRoots(type, world), MobCategory.MONSTER)
            .clientTrackingRange(9)
            .sized(1f, 2f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "leshen_roots").toString())
    );
    /**
     * MISC keeps it out of the per-category natural spawn caps; at 3.98 blocks it is the tallest
     * mob here.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LeshenEntity>> LESHEN = ENTITIES.register("leshen",
            () -> EntityType.Builder.of((type,world) -> new LeshenEntity(type, world), MobCategory.MISC)
            .clientTrackingRange(9)
            .sized(1.3f, 3.98f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "leshen").toString())
    );
    /**
     * Same 8-chunk range and 0.65 by 1.8 box as HARPY.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FogletEntity>> FOGLET = ENTITIES.register("foglet",
            () -> EntityType.Builder.of((type,world) -> new FogletEntity(type, world), MobCategory.MONSTER)
            .clientTrackingRange(8)
            .sized(0.65f, 1.8f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "foglet").toString())
    );
    /**
     * Same 9-chunk range, two-tick sync and humanoid box as VILLAGER_NPC.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Peasant>> PEASANT = ENTITIES.register("peasant",
            () -> EntityType.Builder.of((type,world) -> new Peasant(type, world), MobCategory.CREATURE)
            .clientTrackingRange(9)
            .updateInterval(2)
            .sized(0.6f, 1.95f)
            .build(ResourceLocation.fromNamespaceAndPath("witcherworld", "peasant").toString())
    );
}
