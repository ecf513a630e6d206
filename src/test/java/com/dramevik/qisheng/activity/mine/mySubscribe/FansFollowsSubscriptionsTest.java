package com.dramevik.qisheng.activity.mine.mySubscribe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.column.ColumnExpertDetailActivity;
import com.dramevik.qisheng.activity.mine.Lists;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FansFollowsSubscriptionsTest {

    @Before
    public void setUp() {
        Lists.start();
    }

    /** What these tests did elsewhere is taken back: other areas' tests read the seed. */
    @After
    public void tearDown() {
        Lists.start();
    }

    private static boolean follows(String uid, String other) {
        // True when a follows row has uid following other; a null from find means no such row.
        return find("forum", "follows", "uid", uid, "followuid", other) != null;
    }

    private static MyFansActivity fans(String title, int type) {
        Intent i = new Intent().putExtra("title", title).putExtra("type", type);
        return Robolectric.buildActivity(MyFansActivity.class, i).setup().get();
    }

    @Test
    public void myFansFollowBackAndUnfollowAfterConfirm() {
        // 102 and 103 follow user 1, and user 1 follows 103 back, so 103 reads 已关注 and 102 reads
        // 加关注.
        add("forum", "follows", "{'uid':'102','followuid':'1','create_time':'now'}",
                "{'uid':'103','followuid':'1','create_time':'1600000000'}", "{'uid':'1','followuid':'103','create_time':'1600000000'}");
        MyFansActivity a = fans("我的粉丝", 1);
        assertEquals("已关注", text(row(await(a, name("103"))), R.id.follow));
        View row = clickRow(a, name("102"));
        assertEquals("加关注", text(row, R.id.follow));
        // Following back stores the row 1 to 102; the label may change after the toast, so it is
        // waited for.
        click(row, R.id.ll_follow);
        StandIn.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows("1", "102"));
        StandIn.await(() -> "已关注".equals(text(row(shown(a, name("102"))), R.id.follow)));

        row = clickRow(a, name("103"));
        // Unfollowing asks first; confirm answers the 取消关注? dialog before anything is removed.
        click(row, R.id.ll_follow);
        confirm("取消关注?");
        StandIn.await(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(follows("1", "103"));
    }

    @Test
    public void newFansAreThoseOfTheLastWeek() {
        // Same two fans without the follow-back; on the new fans list only 102, with create_time
        // "now", may appear.
        add("forum", "follows", "{'uid':'102','followuid':'1','create_time':'now'}", "{'uid':'103','followuid':'1','create_time':'1600000000'}");
        MyFansActivity a = fans("新粉丝", 2);
        assertEquals("新粉丝", text(a, R.id.title));
        await(a, name("102"));
        assertNull(shown(a, name("103")));
    }

    /** User 1 follows the expert 周专家 and the parent 吴家长. */
    private static void followExpertAndPerson() {
        // Lists.start leaves users alone, so the check keeps a later test in the same run from
        // adding 911 and 912 twice.
        if (find(null, "users", "uid", "911") == null) add(null, "users", "{'uid':'911','real_name':'周专家'}", "{'uid':'912','real_name':'吴家长'}");
        // User 911 answers post 81 and is listed under 专家; 912 answers nothing here and is listed
        // under the personal tab.
        add("forum", "posts", "{'id':'81','uid':'102','pid':'1','tagid':'2','ask_title':'问','ask_content':'','create_time':'1','answer':{'uid':'911','content':'答'}}");
        add("forum", "follows", "{'uid':'1','followuid':'911','create_time':'now'}", "{'uid':'1','followuid':'912','create_time':'now'}");
    }

    @Test
    public void myFollowsByExpertAndPersonAndUnfollow() {
        followExpertAndPerson();
        MyFollowActivity a = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        assertEquals("专家", text(a, R.id.expert));
        await(a, "周专家");
        assertNull(shown(a, "吴家长"));
        // The personal tab lists 912 only; unfollowing there removes the row after the confirm.
        click(a, R.id.rl_personal);
        View row = clickRow(a, "吴家长");
        assertNull(shown(a, "周专家"));
        click(row, R.id.ll_follow);
        confirm("取消关注?");
        StandIn.await(() -> shown(a, "吴家长") == null);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(follows("1", "912"));
        click(a, R.id.ll_back);
        // Going back sets RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void myFollowsPersonalTabChosenBeforeTheExpertListArrives() {
        followExpertAndPerson();
        MyFollowActivity a;
        // The stand-in answers under its lock: holding it keeps the expert list back until the
        // personal tab is chosen.
        synchronized (StandIn.start()) {
            // Building the screen and switching tab both happen while the lock is held, so the
            // personal tab is chosen before the expert list is answered.
            a = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
            click(a, R.id.rl_personal);
        }
        // Once the lock is released, settle runs before the checks, so the late expert list can
        // arrive; it must not replace the personal tab's rows.
        settle();
        await(a, "吴家长");
        assertNull(shown(a, "周专家"));
        click(a, R.id.rl_expert);
        await(a, "周专家");
        assertNull(shown(a, "吴家长"));
    }

    @Test
    public void mySubscriptionsByTabAndCancelAPersonalOne() {
        // User 1 subscribes to column 91 (pid 3), shown in the first tab, and to 92 (pid 4), shown
        // only after switching to the personal tab.
        add("column", "columns", "{'id':'91','pid':'3','uid':'0','title':'专家专栏甲','author':'赵老师','create_time':'1'}",
                "{'id':'92','pid':'4','uid':'102','title':'个人专栏乙','author':'孙妈妈','create_time':'1'}");
        add("column", "subscriptions", "{'id':'81','uid':'1','columnid':'91','free':'1','create_time':'1'}",
                "{'id':'82','uid':'1','columnid':'92','free':'0','create_time':'1'}");
        MySubscribeActivity a = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        View row = clickRow(a, "专家专栏甲");
        // The row shows the author after the 作者: label.
        assertEquals("作者:赵老师", text(row, R.id.author));
        Intent i = next(ColumnExpertDetailActivity.class);
        assertEquals(91, i.getIntExtra("id", 0));
        assertEquals("专家专栏甲", i.getStringExtra("title"));
        assertNull(shown(a, "个人专栏乙"));

        click(a, R.id.rl_personal);
        row = row(await(a, "个人专栏乙"));
        // The more button opens a dialog reading 取消订阅; cancel closes it with no change, since the
        // column still opens afterwards.
        click(row, R.id.more);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("取消订阅", text(d.getWindow().getDecorView(), R.id.content));
        click(d.findViewById(R.id.cancel));
        clickRow(a, "个人专栏乙");
        assertEquals(92, next(ColumnExpertDetailActivity.class).getIntExtra("id", 0));
        click(row, R.id.more);
        // d, the dialog from the first tap, is used again for the second tap; its pic view
        // confirms, and subscription 82 leaves both the list and the stored data.
        click(d.findViewById(R.id.pic));
        StandIn.await(() -> shown(a, "个人专栏乙") == null);
        assertNull(find("column", "subscriptions", "id", "82"));
        click(a, R.id.ll_back);
        // Going back sets RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
