package com.dramevik.qisheng;

import backend.Backend;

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
}
