package net.fabricmc.loader.impl.launch.knot.junit;

import net.fabricmc.loader.impl.launch.knot.Knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the stand-in loader as a client before discovery, so the test classes load through it with the mixins applied. */
public class KnotLauncherSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(Knot.boot("client"));
    }
}
