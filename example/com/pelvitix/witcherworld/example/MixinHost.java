/*
 * Boots Mixin outside a mod loader. apply() initialises Mixin, registers the config and forces the
 * default phase through a private method. It then installs a JVM agent whose callback passes each
 * newly defined class from this class's loader through Mixin's transformer. Mixin calls back into
 * this class as its service: offer stores the transformer Mixin creates, the class and bytecode
 * providers resolve names against the same loader, and the audit trail records mixin applications
 * into two shared sets that audit() counts. The transformer field, those sets and the thread-local
 * guard are static, shared by the agent callback and whatever instance Mixin creates.
 */
package com.pelvitix.witcherworld.example;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.bytebuddy.agent.ByteBuddyAgent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * Applies the mod's mixin config as NeoForge's loader does, with sponge-mixin: this service gives
 * Mixin the class bytes from the class path, and an instrumentation agent (self-attached with
 * byte-buddy-agent) hands it every class as it loads. {@link #apply()} must run before any class a
 * mixin targets loads: the start calls it first, the tests when their launcher session opens.
 */
public final class MixinHost extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IMixinAuditTrail {
    public static final String CONFIG = "witcherworld.mixins.json";
    /**
     * The one loader everything resolves against: the agent only transforms classes this loader
     * defines, and findClass and getResourceAsStream read from it too.
     */
    private static final ClassLoader LOADER = MixinHost.class.getClassLoader();
    /**
     * Per-thread reentrancy flag. While Mixin transforms a class it may load other classes on the
     * same thread, and those pass through unchanged instead of recursing into the transformer.
     */
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);
    /**
     * Concurrent sets, because onApply runs on whichever thread loads a target. Being sets, they
     * count distinct names: two mixins on one class give 1 target and 2 applied.
     */
    private static final Set<String> TARGETS = ConcurrentHashMap.newKeySet();
    private static final Set<String> APPLIED = ConcurrentHashMap.newKeySet();
    /**
     * Filled by offer when Mixin hands over its transformer factory; the agent callback reads it
     * for every class it transforms.
     */
    private static IMixinTransformer transformer;
    private static boolean applied;

    /** Starts Mixin with the mod's config in the default phase (client side) and installs the agent; once. */
    public static synchronized void apply() {
        if (applied) {
            return;
        }
        // Set before the steps below, so a call made after one that threw still returns early and
        // nothing is retried.
        applied = true;
        MixinBootstrap.init();
        Mixins.addConfiguration(CONFIG);
        try {
            // gotoPhase is private and static, hence setAccessible and the null receiver.
            var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start Mixin's default phase", e);
        }
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Returning null tells the JVM to keep the bytes as they are. This skips classes
                // from other loaders, redefinitions of classes already loaded, and nested loads
                // during a transformation.
                if (loader != LOADER || redefined != null || TRANSFORMING.get()) {
                    return null;
                }
                TRANSFORMING.set(true);
                try {
                    // The JVM gives internal names such as a/b/C, while Mixin takes the dotted
                    // form a.b.C, passed as both the name and the transformed name.
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable e) {
                    System.err.println("Mixin could not transform " + name + ": " + e);
                    e.printStackTrace();
                    return null;
                } finally {
                    TRANSFORMING.set(false);
                }
            }
        });
    }

    /** Loads the targets no job has loaded yet (as Mixin's audit does) and tells how many of the config's mixins were applied. */
    public static String audit() {
        // Runs first so that targets loaded by the audit are reported through onApply before the
        // set sizes are read.
        MixinEnvironment.getCurrentEnvironment().audit();
        return "Mixins: " + APPLIED.size() + " of " + CONFIG + " applied to " + TARGETS.size() + " classes";
    }

    @Override
    public void offer(IMixinInternal internal) {
        // Of all the internals Mixin offers, only the transformer factory is kept here;
        // super.offer still receives each one.
        if (internal instanceof IMixinTransformerFactory factory) {
            transformer = factory.createTransformer();
        }
        super.offer(internal);
    }

    @Override
    public String getName() {
        return "WitcherWorld example host";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return this;
    }

    @Override
    public void onApply(String className, String mixinName) {
        // Called for each mixin applied to a class: the class joins TARGETS and the mixin joins
        // APPLIED.
        TARGETS.add(className);
        APPLIED.add(mixinName);
    }

    @Override
    public void onPostProcess(String className) {
    }

    @Override
    public void onGenerate(String className, String generatorName) {
    }

    @Override
    public Collection<String> getPlatformAgents() {
        // Platform agents are named by class; only Mixin's default agent is listed.
        return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault");
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        // The primary container is a virtual handle named after getName().
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return LOADER.getResourceAsStream(name);
    }

    @Override
    public URL[] getClassPath() {
        // The class path is reported as empty; classes are found through LOADER instead.
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        // Loads without running static initialisers, the same as findClass(name, false).
        return Class.forName(name, false, LOADER);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, LOADER);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        // Agent classes are resolved like any other class.
        return findClass(name, initialize);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        // Both shorter overloads forward to the three-argument form with reader flags 0.
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        // Reads the class file as a resource of LOADER, so the node holds the bytes on the class
        // path, not the transformed ones; a.b.C becomes a/b/C.class.
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            // A missing resource becomes ClassNotFoundException; try-with-resources accepts the
            // null stream and has nothing to close.
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    /** Mixin's global properties, kept in a map. */
    public static final class Properties implements IGlobalPropertyService {
        /**
         * Keys compare by name, so two resolveKey calls with the same name reach the same entry.
         */
        private record Key(String name) implements IPropertyKey {
        }

        private final Map<IPropertyKey, Object> values = new HashMap<>();

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) {
            return (T) values.get(key);
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            values.put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) values.getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            // String.valueOf turns the stored value or the default into text. With no stored value
            // and a null default, the result is the text "null".
            return String.valueOf(values.getOrDefault(key, defaultValue));
        }
    }
}
