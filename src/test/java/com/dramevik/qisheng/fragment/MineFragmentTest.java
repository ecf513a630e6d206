/*
 * Drives the profile tab of MainActivity under Robolectric and checks what it shows and where its
 * buttons lead. setUp calls Mine.start() before each test, and tests then edit the backend data
 * through StandIn.start().find and add before the tab loads, so the asserted values come from
 * those edits. The first test also edits data after loading and re-shows the tab to prove it
 * fetches again. The second shows the tab offline, and the third follows each click to the
 * activity it starts.
 */
package com.dramevik.qisheng.fragment;

import static com.dramevik.qisheng.Ui.add;
import static com.dramevik.qisheng.Ui.click;
import static com.dramevik.qisheng.Ui.next;
import static com.dramevik.qisheng.Ui.offline;
import static com.dramevik.qisheng.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.mine.Mine;
import com.dramevik.qisheng.activity.mine.MyColumn.MyColumnistActivity;
import com.dramevik.qisheng.activity.mine.drafts.DraftsActivity;
import com.dramevik.qisheng.activity.mine.mySubscribe.MyFansActivity;
import com.dramevik.qisheng.activity.mine.userInfo.MyInfoActivity;
import com.dramevik.qisheng.constants.RequestCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Before
    public void setUp() {
        Mine.start();
    }

    @Test
    public void showsProfileSummaryAndReloadsWhenShownAgain() {
        // User 1 gets cardid 3 before the tab opens, and the progress bar asserted below reads 3,
        // so the bar's value follows this field.
        StandIn.start().find("users", "uid", "1").addProperty("cardid", "3");
        add("forum", "follows", "{'uid':'102','followuid':'1'}");
        MainActivity main = Mine.mineTab();
        View v = Mine.mineView(main);
        // Loading is asynchronous, so the test waits for the nickname before asserting; every
        // later check on this view assumes the reply has arrived.
        StandIn.await(() -> "王芳".equals(text(v, R.id.nickName)));
        assertEquals("[金卡会员]", text(v, R.id.vipLevel));
        assertEquals("王小明", text(v, R.id.childrenName));
        assertEquals(3, ((ProgressBar) v.findViewById(R.id.progress)).getProgress());
        assertEquals("1", text(v, R.id.mySubscribe));
        assertEquals("1", text(v, R.id.myFans));
        assertEquals("1", text(v, R.id.myFollow));
        assertEquals(View.VISIBLE, v.findViewById(R.id.define_head).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.head).getVisibility());

        // This follow by user 1 is added only after the first load, so leaving with linear_01 and
        // returning with linear_05 must refetch for myFollow to move from 1 to 2.
        add("forum", "follows", "{'uid':'1','followuid':'102'}");
        click(main, R.id.linear_01);
        click(main, R.id.linear_05);
        StandIn.await(() -> "2".equals(text(v, R.id.myFollow)));
    }

    @Test
    public void firstShownOfflineThenShownAgain() {
        // Built directly rather than through Mine.mineTab so that the network is off before the
        // profile tab is ever shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        offline(main);
        click(main, R.id.linear_05);
        click(main, R.id.linear_01);
        click(main, R.id.linear_05);
        assertEquals(View.VISIBLE, Mine.mineView(main).findViewById(R.id.rl_noWifi).getVisibility());
    }

    @Test
    public void opensItsPages() {
        MainActivity main = Mine.mineTab();
        View v = Mine.mineView(main);
        click(v, R.id.define_head);
        ShadowActivity.IntentForResult info = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MyInfoActivity.class.getName(), info.intent.getComponent().getClassName());
        // When a support Fragment starts an activity for result, its FragmentActivity packs the
        // fragment's index into the upper 16 bits of the request code, so masking with 0xffff
        // recovers the code the fragment passed.
        assertEquals(RequestCode.RESULT_REFRESH, info.requestCode & 0xffff);
        click(v, R.id.ll_myFans);
        Intent fans = next(MyFansActivity.class);
        assertEquals("我的粉丝", fans.getStringExtra("title"));
        assertEquals(1, fans.getIntExtra("type", 0));
        click(v, R.id.ll_myColumnist);
        next(MyColumnistActivity.class);
        click(v, R.id.ll_drafts);
        next(DraftsActivity.class);
        // ll_back hides the profile view and re-enables bottom_ig01, and both effects are checked
        // below.
        click(v, R.id.ll_back);
        assertTrue(main.findViewById(R.id.bottom_ig01).isEnabled());
        assertEquals(View.GONE, v.getVisibility());
    }
}
