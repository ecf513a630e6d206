/*
 * Tests the collection list and the membership card screen against seeded data that Lists.start()
 * sets up before and after each test. The collection test adds two forum posts and collects them
 * along with a parenting activity for uid 1. It checks which detail screen each post opens, that
 * uncollecting removes both the row and the record, and that the personal tab lists the activity
 * with its price. The card tests cover a user without a paid card, who sees the note, and a user
 * with card 91, whose privileges fill the screen.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

import android.app.Dialog;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.adviser.RechargeActivity;
import com.dramevik.qisheng.activity.forum.DirectionDetailActivity;
import com.dramevik.qisheng.activity.forum.ForumDetailsActivity;
import com.dramevik.qisheng.activity.mine.Lists;
import com.dramevik.qisheng.activity.parenting.ParentingDetailActivity;
import com.dramevik.qisheng.application.WhawkApplication;

import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CollectionAndCardTest {

    @Before
    public void setUp() {
        Lists.start();
    }

    /** What these tests did elsewhere is taken back: other areas' tests read the seed. */
    @After
    public void tearDown() {
        Lists.start();
    }

    @Test
    public void collectedPostsAndActivitiesOpenAndUncollect() {
        // Post 81 copies the id and pid of the 每周风向 tag, and it is expected to open
        // DirectionDetailActivity. Post 82 has tagid 0 and is expected to open
        // ForumDetailsActivity.
        JsonObject t = find("forum", "tags", "tag_name", "每周风向");
        String wind = "'tagid':'" + t.get("id").getAsString() + "','pid':'" + t.get("pid").getAsString() + "'";
        add("forum", "posts", "{'id':'81','uid':'102'," + wind + ",'ask_title':'风向帖','ask_content':'','create_time':'1'}",
                "{'id':'82','uid':'103','pid':'2','tagid':'0','ask_title':'论坛帖','ask_content':'','create_time':'1','slideshow':[]}");
        // The create times 1, 2 and 3 give the three collections distinct timestamps.
        add("forum", "collects", "{'uid':'1','askid':'81','create_time':'1'}", "{'uid':'1','askid':'82','create_time':'2'}");
        add("parenting", "collects", "{'uid':'1','activityid':'3','create_time':'3'}");
        String activity = field("parenting", "activities", "3", "title");
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        assertEquals("帖子收藏", text(a, R.id.expert));
        // The author line prefixes the name of poster uid 102.
        assertEquals("发布者:" + name("102"), text(row(await(a, "风向帖")), R.id.author));
        clickRow(a, "风向帖");
        assertEquals(81, next(DirectionDetailActivity.class).getIntExtra("askId", 0));
        View row = clickRow(a, "论坛帖");
        assertEquals(82, next(ForumDetailsActivity.class).getIntExtra("askId", 0));
        // Uncollecting goes through the row's more button and a dialog whose pic view performs the
        // action.
        click(row, R.id.more);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("取消收藏", text(d.getWindow().getDecorView(), R.id.content));
        click(d.findViewById(R.id.pic));
        StandIn.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Both the toast and the row's disappearance are awaited, because the list refreshes only
        // after the reply.
        StandIn.await(() -> shown(a, "论坛帖") == null);
        assertNull(find("forum", "collects", "askid", "82"));

        // rl_personal switches to activity collections, where the post row must no longer be
        // shown.
        click(a, R.id.rl_personal);
        row = clickRow(a, activity);
        assertNull(shown(a, "风向帖"));
        // Activity rows show the price as ￥price起/人 in the author field.
        assertEquals("￥" + field("parenting", "activities", "3", "price") + "起/人", text(row, R.id.author));
        assertEquals("3", next(ParentingDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void plainCardShowsItsNote() {
        MyCardActivity a = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        // A user without a paid card sees the note inside a visible sv_content and can go on to
        // recharge.
        await(a, "普通会员说明");
        assertEquals(View.VISIBLE, a.findViewById(R.id.sv_content).getVisibility());
        click(a, R.id.ll_recharge);
        next(RechargeActivity.class);
    }

    @Test
    public void paidCardShowsItsPrivileges() {
        // Card 91 has type 3, validity 6, test_num 4, activity_num 2, expert_num 3 and
        // excessdiscount 0.8. User 901 is added only if absent, so repeated runs do not duplicate
        // it.
        add("column", "cards", "{'id':'91','cardname':'金卡','type':'3','validitytime':'6','test_num':'4','activity_num':'2','excessdiscount':'0.8','expert_num':'3'}");
        if (find(null, "users", "uid", "901") == null) add(null, "users", "{'uid':'901','real_name':'金卡用户','cardid':'91'}");
        WhawkApplication.userInfo.uid = "901";
        MyCardActivity a = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        await(a, "6个月");
        assertEquals(View.GONE, a.findViewById(R.id.sv_content).getVisibility());
        assertEquals("免费评测4次(含线上线下评测与报告讲解)", text(a, R.id.testNum));
        assertEquals("可免费订阅专家专栏3次", text(a, R.id.expertNum));
        // The discount 0.8 is shown as 8.0折, which is the value times ten.
        assertEquals("可免费参加2次线下亲子活动(2-4人)，超过额度享8.0折优惠", text(a, R.id.freeNum));
        assertEquals(3, ((android.widget.ProgressBar) a.findViewById(R.id.progress)).getProgress());
    }
}
