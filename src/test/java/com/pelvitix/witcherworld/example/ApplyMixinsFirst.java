package com.pelvitix.witcherworld.example;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Applies the mod's mixins as the test run opens, before the test classes (whose methods name the
 * game's classes) are loaded; ExampleHost.start() then finds them applied.
 */
public class ApplyMixinsFirst implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // This has to run before any test class loads, because a class that is already loaded can
        // no longer take its mixins.
        MixinHost.apply();
    }
}
