package com.customer.mydairyapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import dairy.service.DairyService;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the dairy service stand-in once for the test JVM and helps tests wait for replies. */
public final class TestSupport {
    private TestSupport() {
    }

    public static synchronized void startService() throws Exception {
        if (System.getProperty("mydairy.service.url") == null) {
            System.setProperty("mydairy.service.url", new DairyService(new File("stubs/service/seed.json")).start(0));
        }
    }

    /** Runs the main looper until the condition holds, as replies arrive from background threads. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another and returns that intent. */
    public static Intent waitForStarted(Activity activity, Class<?> started) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitUntil(started.getSimpleName(), () -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(started.getName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }
}
