package com.lanvedor.earn.status;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;


import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** Test helpers: the backend stand-in, started once per run, and waiting for the app's answers. */
public final class TestSupport {
    private static BackendServer server;

    private TestSupport() {
    }

    /** Starts the stand-in on a free port of this machine and points the app's API setting at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("photo.feed.url", server.feedUrl());
        }
        return server;
    }

    /** Grants the runtime permissions a user would allow when the screens ask. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS);
    }

    /** Runs the main looper until the condition holds: Retrofit answers from another thread. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
