/*
 * Drives the main screen through Robolectric as a user would: launch through the welcome screen,
 * switch bottom tabs, log in, recreate, restart the process and press Back. setUp starts the local
 * backend, so the login request gets an answer. TABS and ICONS are parallel, and a shown tab i
 * must have the only enabled icon and set userInfo.fragmentId to i. Back presses run under a
 * watcher thread that interrupts the app's sleep before exiting, so the test JVM survives.
 */
package com.dramevik.qisheng;

import static com.dramevik.qisheng.Ui.click;
import static com.dramevik.qisheng.Ui.idle;
import static com.dramevik.qisheng.Ui.next;
import static com.dramevik.qisheng.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.activity.welcome.WelcomeActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.fragment.AdviserFragment;
import com.dramevik.qisheng.fragment.MineFragment;
import com.dramevik.qisheng.fragment.column.ColumnFragment;
import com.dramevik.qisheng.fragment.home.HomeFragment;
import com.dramevik.qisheng.fragment.parenting.ParentingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * TABS[i] is the clickable tab and ICONS[i] its icon, for indexes 0 to 4, matching fragmentId.
     */
    private static final int[] TABS = {R.id.linear_01, R.id.linear_02, R.id.linear_03, R.id.linear_04, R.id.linear_05};
    private static final int[] ICONS = {R.id.bottom_ig01, R.id.bottom_ig02, R.id.bottom_ig03, R.id.bottom_ig04, R.id.bottom_ig05};

    @Before
    public void setUp() {
        StandIn.start();
    }

    /** A later launch from the launcher: welcome, skipped by a tap, then the main screen. */
    private static ActivityController<MainActivity> launch() {
        // Clears the first-run flag so WelcomeActivity takes the later-launch path; commit writes
        // synchronously, before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirst", 0).edit().putBoolean("isFirst", false).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.time).performClick();
        Intent main = next(MainActivity.class);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle(100);
        return c;
    }

    private static void tab(MainActivity a, int index) {
        a.findViewById(TABS[index]).performClick();
        idle(100);
    }

    /** Only the icon of tab index is enabled and only its fragment is shown. */
    private static void assertTab(MainActivity a, int index, Class<? extends Fragment> shown) {
        // For index 3, icon 3 must be enabled and icons 0, 1, 2 and 4 disabled.
        for (int i = 0; i < 5; i++) assertEquals("icon " + i, i == index, a.findViewById(ICONS[i]).isEnabled());
        int visible = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                visible++;
                assertEquals(shown, f.getClass());
            }
        }
        // Exactly one added fragment may be visible; every other added fragment must be hidden.
        assertEquals(1, visible);
        assertEquals(index, WhawkApplication.userInfo.fragmentId);
    }

    /** A new process: a new Application instance over the same saved preferences. */
    private static void restartApp() throws Exception {
        // With the static cleared, the uid assertion below can only pass if onCreate rebuilds
        // userInfo from the saved preferences.
        WhawkApplication.userInfo = null;
        WhawkApplication app = new WhawkApplication();
        // attachBaseContext is protected, so reflection attaches the new Application to the
        // Robolectric application's base context, which shares the same preferences.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
    }

    @Test
    public void tabsOpenAndLoginTabsWaitForALoginThatSurvivesARestart() throws Exception {
        ActivityController<MainActivity> c = launch();
        MainActivity main = c.get();
        assertTab(main, 0, HomeFragment.class);
        tab(main, 1);
        assertTab(main, 1, ColumnFragment.class);
        tab(main, 3);
        assertTab(main, 3, ParentingFragment.class);
        // Tabs 2 and 4 need a login: each tap starts LoginActivity, and the shown tab stays at 3.
        tab(main, 2);
        next(LoginActivity.class);
        assertTab(main, 3, ParentingFragment.class);
        tab(main, 4);
        Intent loginIntent = next(LoginActivity.class);
        assertTab(main, 3, ParentingFragment.class);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        type(login, R.id.phoneNum, "13800000001");
        type(login, R.id.pwd, "123456");
        click(login, R.id.login);
        // The login reply arrives over the network, so the main looper is idled for up to 10 s
        // until the login screen finishes.
        StandIn.await(login::isFinishing);
        tab(main, 4);
        assertTab(main, 4, MineFragment.class);
        // Recreating the activity must restore the chosen tab rather than fall back to tab 0.
        main = c.recreate().get();
        idle(100);
        assertTab(main, 4, MineFragment.class);
        tab(main, 2);
        assertTab(main, 2, AdviserFragment.class);
        tab(main, 0);
        assertTab(main, 0, HomeFragment.class);
        // Nothing else was started after the intents consumed above, so there was no second login
        // prompt.
        assertNull(next());

        restartApp();
        assertEquals("1", WhawkApplication.userInfo.uid);
        // launch resets isFirst and goes through welcome again, this time against the restarted
        // application.
        MainActivity again = launch().get();
        tab(again, 4);
        assertNull("no login asked for", next());
        assertTab(again, 4, MineFragment.class);
    }

    private static void back(MainActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Presses Back and tells whether the app went for System.exit, which would end the test JVM.
     * The app sleeps 500 ms right before the exit and skips it when that sleep is interrupted, so a
     * watcher interrupts the main thread once it sleeps in MainActivity.onKeyDown.
     */
    private static boolean backExits(MainActivity a) throws InterruptedException {
        Thread ui = Thread.currentThread();
        AtomicBoolean done = new AtomicBoolean();
        AtomicBoolean cut = new AtomicBoolean();
        // Polls the main thread's stack every 2 ms and interrupts only when its top frame is a
        // sleep with MainActivity.onKeyDown on the stack; any other sleep is left alone.
        Thread watcher = new Thread(() -> {
            while (!done.get() && !cut.get()) {
                StackTraceElement[] st = ui.getStackTrace();
                if (st.length > 2 && st[0].getMethodName().startsWith("sleep")
                        && Arrays.stream(st).anyMatch(e -> e.getMethodName().equals("onKeyDown")
                        && e.getClassName().equals(MainActivity.class.getName()))) {
                    cut.set(true);
                    ui.interrupt();
                }
                LockSupport.parkNanos(2_000_000);
            }
        });
        watcher.start();
        back(a);
        // back has returned, either after the interrupted sleep or without reaching it; done ends
        // the watcher loop.
        done.set(true);
        watcher.join();
        // Clears any interrupt flag still set on this thread so that it cannot break later sleeps,
        // such as the 2100 ms wait.
        Thread.interrupted();
        return cut.get();
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = launch().get();
        // The first press only warns with a toast and must not reach the sleep before exiting.
        assertTrue(!backExits(main));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app times the presses with System.currentTimeMillis, which Robolectric leaves alone
        ShadowToast.reset();
        assertTrue("a press after 2 s only warns again", !backExits(main));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A second press within 2 s of the warning reaches the exit path; the watcher cut it
        // short, so the JVM lives on.
        assertTrue(backExits(main));
    }
}
