package com.dramevik.qisheng.activity.mine.MyQuestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.forum.ForumDetailsActivity;
import com.dramevik.qisheng.activity.mine.Lists;
import com.dramevik.qisheng.activity.parenting.ParentingDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Before
    public void setUp() {
        // Has to run before add: Lists.start empties each area and refills it from the seed, which
        // would wipe anything added first.
        Lists.start();
        add("forum", "posts",
                "{'id':'51','uid':'1','pid':'1','tagid':'2','ask_title':'孩子写作业拖拉怎么办','ask_content':'每天写到十点','create_time':'1700700000','askstatus':'1','thumb':'','slideshow':[],'answer':{'uid':'104','content':'定时','content_down':''}}",
                "{'id':'52','uid':'1','pid':'1','tagid':'3','ask_title':'孩子不爱读书','ask_content':'只爱看动画','create_time':'1700800000','askstatus':'1','thumb':'','slideshow':[]}",
                "{'id':'53','uid':'1','pid':'2','tagid':'6','ask_title':'周末亲子烘焙','ask_content':'一起做饼干','create_time':'1700900000','askstatus':'1','thumb':'','slideshow':[{'thumb':'http://app.example/img/p53.png'}]}",
                "{'id':'54','uid':'102','pid':'1','tagid':'2','ask_title':'别人的问题','ask_content':'','create_time':'1700950000','askstatus':'1','thumb':'','slideshow':[]}");
        // Comment 61 on post 53 gives that post the message count of 1 that the release list
        // shows.
        add("forum", "comments", "{'id':'61','askid':'53','uid':'103','pid':'0','cid':'0','content':'好主意','creationtime':'1700910000'}");
    }

    /** What these tests did elsewhere is taken back: other areas' tests read the seed. */
    @After
    public void tearDown() {
        Lists.start();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // These screens are opened with no intent extras.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Types the keyword, then taps the search icon, the same two steps for every search screen.
     */
    private static void search(Activity a, String keyword) {
        type(a, R.id.search, keyword);
        click(a, R.id.searchImg);
    }

    @Test
    public void myQuestionsShowAnsweredStateAndOpenThePost() {
        MyQuestionActivity a = open(MyQuestionActivity.class);
        View row = row(await(a, "孩子写作业拖拉怎么办"));
        // Post 51 has an answer object and shows 已解答; post 52 has none and shows 待解答.
        assertEquals("已解答", text(row, R.id.solve));
        assertEquals("待解答", text(row(await(a, "孩子不爱读书")), R.id.solve));
        // 53 has pid 2 and 54 belongs to user 102, so neither appears among user 1's questions.
        assertNull(shown(a, "周末亲子烘焙"));
        assertNull(shown(a, "别人的问题"));
        clickRow(a, "孩子写作业拖拉怎么办");
        Intent i = next(ForumDetailsActivity.class);
        assertEquals(51, i.getIntExtra("askId", 0));
        // Here the title extra is 家庭教育, not the post's own title as in the release list.
        assertEquals("家庭教育", i.getStringExtra("title"));
        click(a, R.id.ll_search);
        next(MyQuestionSearchActivity.class);
    }

    @Test
    public void searchMyQuestions() {
        MyQuestionSearchActivity a = open(MyQuestionSearchActivity.class);
        // Two spaces are refused just like an empty keyword.
        search(a, "  ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // Only post 52's title contains 读书; the tap on its row also raises the toast 点击0.
        search(a, "读书");
        clickRow(a, "孩子不爱读书");
        assertNull(shown(a, "孩子写作业拖拉怎么办"));
        assertEquals("点击0", ShadowToast.getTextOfLatestToast());
        assertEquals(52, next(ForumDetailsActivity.class).getIntExtra("askId", 0));
        // With no match the list empties, possibly after the call returns, so the test waits for
        // it.
        search(a, "没有这个词");
        StandIn.await(() -> shown(a, "孩子不爱读书") == null);
    }

    @Test
    public void myPostsShowCountsAndOpenThePost() {
        MyReleaseActivity a = open(MyReleaseActivity.class);
        View row = row(await(a, "周末亲子烘焙"));
        assertEquals("1", text(row, R.id.msgNum));
        // In the release list the solve view is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.solve).getVisibility());
        // Post 52 has pid 1, so the release list leaves it out.
        assertNull(shown(a, "孩子不爱读书"));
        clickRow(a, "周末亲子烘焙");
        Intent i = next(ForumDetailsActivity.class);
        assertEquals(53, i.getIntExtra("askId", 0));
        assertEquals("周末亲子烘焙", i.getStringExtra("title"));
        click(a, R.id.ll_search);
        next(MyReleaseSearchActivity.class);
    }

    @Test
    public void searchMyPosts() {
        MyReleaseSearchActivity a = open(MyReleaseSearchActivity.class);
        search(a, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // 饼干 matches post 53 through its content 一起做饼干, not its title.
        search(a, "饼干");
        clickRow(a, "周末亲子烘焙");
        assertEquals("周末亲子烘焙", next(ForumDetailsActivity.class).getStringExtra("title"));
    }

    @Test
    public void mySignUpsOpenTheActivityAndSearch() {
        // Two sign-ups by user 1, for activities 2 and 3; titles and price are read from the
        // seeded activities, so the test does not fix their text.
        add("parenting", "enrolls", "{'id':'71','uid':'1','activityid':'2','payway':'card','create_time':'1502000000'}",
                "{'id':'72','uid':'1','activityid':'3','payway':'card','create_time':'1502000001'}");
        String two = field("parenting", "activities", "2", "title"), three = field("parenting", "activities", "3", "title");
        MySignUpActivity a = open(MySignUpActivity.class);
        assertEquals("我的订单", text(a, R.id.title));
        // The row shows the activity's price with the fullwidth yen sign in front.
        assertEquals("￥" + field("parenting", "activities", "2", "price"), text(clickRow(a, two), R.id.price));
        assertEquals("2", next(ParentingDetailActivity.class).getStringExtra("id"));
        click(a, R.id.ll_search);
        // The search screen is built from the intent the list started, keeping any extras it
        // carries.
        MySignUpSearchActivity s = Robolectric.buildActivity(MySignUpSearchActivity.class, next(MySignUpSearchActivity.class)).setup().get();
        search(s, " ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // The search uses activity 3's title without its last character, so the match is a partial
        // one, and activity 2 must then be absent.
        search(s, three.substring(0, three.length() - 1));
        clickRow(s, three);
        assertNull(shown(s, two));
        assertEquals("3", next(ParentingDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void offlineShowsTheRetryPanelUntilOnlineAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The active network info is saved and then cleared so the app sees no network; it is put
        // back below so the retry can load.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyQuestionActivity a = open(MyQuestionActivity.class);
        assertEquals("网络状态不佳", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_noWifi).getVisibility());
        // The search screen refuses to search offline, with a toast of its own.
        MyQuestionSearchActivity s = open(MyQuestionSearchActivity.class);
        search(s, "读书");
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, tapping the panel reloads the list, which fills and hides the
        // panel.
        click(a, R.id.rl_noWifi);
        await(a, "孩子不爱读书");
        assertEquals(View.GONE, a.findViewById(R.id.rl_noWifi).getVisibility());
    }
}
