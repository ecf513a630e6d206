package com.dramevik.qisheng;

import com.lzy.okgo.OkGo;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before Robolectric sets up the next test, waits until the requests that the last test left running
 * have answered, so that Robolectric's reset of the main looper drops their replies. One that landed
 * later would run in Robolectric's setup, when there is no application, and fail the next test.
 */
public class LateReplies implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 3000;
        while (busy() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A request of OkGo or of the Retrofit API is still running. */
    public static boolean busy() {
        if (OkGo.getOkHttpClient().dispatcher().runningCallsCount() > 0) return true;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("RxIoScheduler-") && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }
}
