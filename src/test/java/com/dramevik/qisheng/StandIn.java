package com.dramevik.qisheng;

import android.os.Looper;

import backend.Backend;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * One backend stand-in per test JVM (per Robolectric sandbox), on a free port. Every call of
 * {@link #start()} points the JVM's HTTP proxy at it, so all the app's hosts reach it.
 */
public final class StandIn {
    private static Backend backend;

    private StandIn() {
    }

    public static synchronized Backend start() {
        if (backend == null) backend = Backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.clearProperty("http.nonProxyHosts");
        return backend;
    }

    /** The last verify code the stand-in sent to this phone, or null. */
    public static String code(String mobile) {
        return start().verifyCode(mobile);
    }

    /** Idles the main looper until the condition holds (replies land there), failing after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the reply");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
