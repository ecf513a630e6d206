/*
 * Robolectric tests of the launch flow. On a first launch, the welcome countdown runs from 4 to 0
 * and one more second opens the guide. The guide's three-page pager shows its enter button only on
 * the last page, and that button opens MainActivity on the home tab. The second test shows that,
 * within one test, the guide is shown once and later launches go straight to main, whether by
 * countdown or by skip.
 */
package com.dramevik.qisheng.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dramevik.qisheng.Ui.idle;
import static com.dramevik.qisheng.Ui.next;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void firstLaunchCountsDownThenGuideThenHomeTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView time = welcome.findViewById(R.id.time);
        assertEquals("跳过(4)", time.getText().toString());
        // One tick per second: 4 becomes 3 after 1000 ms and 0 after 4000 ms in all.
        idle(1000);
        assertEquals("跳过(3)", time.getText().toString());
        idle(3000);
        assertEquals("跳过(0)", time.getText().toString());
        // Reaching 0 starts nothing yet; the guide starts on the following tick, 5000 ms after
        // launch.
        assertEquals(null, next());
        idle(1000);
        Intent guideIntent = next(GuidelinesActivity.class);
        assertTrue(welcome.isFinishing());

        GuidelinesActivity guide = Robolectric.buildActivity(GuidelinesActivity.class, guideIntent).setup().get();
        View enter = guide.findViewById(R.id.enter);
        // The ViewPager is the first child of the banner view.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        // Only the last page, index 2, shows enter; pages 0 and 1 keep it GONE.
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent mainIntent = next(MainActivity.class);
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The first bottom icon enabled and the fifth disabled, together with HomeFragment in the
        // container, show the home tab is selected.
        assertTrue(main.findViewById(R.id.bottom_ig01).isEnabled());
        assertTrue(!main.findViewById(R.id.bottom_ig05).isEnabled());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Machine_linear) instanceof HomeFragment);
    }

    @Test
    public void tapSkipsToGuideOnceThenLaterLaunchesGoToMain() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        first.findViewById(R.id.time).performClick();
        next(GuidelinesActivity.class);
        // After a skip, 6 s pass with nothing else started, so skipping cancels the running
        // countdown.
        idle(6000);
        assertEquals("the skipped countdown starts nothing more", null, next());

        // The guide was already shown in this test, so a launch left to count down now reaches
        // MainActivity after 5 s.
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle(5000);
        next(MainActivity.class);

        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        skipped.findViewById(R.id.time).performClick();
        next(MainActivity.class);
        assertTrue(skipped.isFinishing());
        idle(100); // ButterKnife's click debouncer is static: let it re-enable clicks for the next test
    }
}
