package com.dramevik.qisheng.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.fragment.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    /** The next screen started, past the WRITE_SETTINGS request that the welcome page makes. */
    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        while (i != null && i.getComponent() == null) i = shadowOf(a).getNextStartedActivity();
        return i;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void firstLaunchCountsDownThenGuideThenHomeTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView time = welcome.findViewById(R.id.time);
        assertEquals("跳过(4)", time.getText().toString());
        idle(1000);
        assertEquals("跳过(3)", time.getText().toString());
        idle(3000);
        assertEquals("跳过(0)", time.getText().toString());
        assertEquals(null, next(welcome));
        idle(1000);
        Intent guideIntent = next(welcome);
        assertEquals(GuidelinesActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        GuidelinesActivity guide = Robolectric.buildActivity(GuidelinesActivity.class, guideIntent).setup().get();
        View enter = guide.findViewById(R.id.enter);
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent mainIntent = next(guide);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertTrue(main.findViewById(R.id.bottom_ig01).isEnabled());
        assertTrue(!main.findViewById(R.id.bottom_ig05).isEnabled());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Machine_linear) instanceof HomeFragment);
    }

    @Test
    public void tapSkipsToGuideOnceThenLaterLaunchesGoToMain() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        first.findViewById(R.id.time).performClick();
        assertEquals(GuidelinesActivity.class.getName(), next(first).getComponent().getClassName());
        idle(6000);
        assertEquals("the skipped countdown starts nothing more", null, next(first));

        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle(5000);
        assertEquals(MainActivity.class.getName(), next(later).getComponent().getClassName());

        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        skipped.findViewById(R.id.time).performClick();
        assertEquals(MainActivity.class.getName(), next(skipped).getComponent().getClassName());
        assertTrue(skipped.isFinishing());
        idle(100); // ButterKnife's click debouncer is static: let it re-enable clicks for the next test
    }
}
