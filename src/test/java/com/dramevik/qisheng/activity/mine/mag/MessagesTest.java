package com.dramevik.qisheng.activity.mine.mag;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.column.ColumnPersonalDetailActivity;
import com.dramevik.qisheng.activity.forum.ForumDetailsActivity;
import com.dramevik.qisheng.activity.mine.Lists;
import com.dramevik.qisheng.activity.mine.mySubscribe.MyFansActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        // Runs before the adds, because Lists.start replaces each area's contents and would wipe
        // them.
        Lists.start();
        add("column", "columns", "{'id':'91','pid':'4','uid':'102','title':'新上线的专栏','is_publish':'1','create_time':'now'}",
                "{'id':'92','pid':'4','uid':'1','title':'我自己的专栏','is_publish':'1','create_time':'now'}");
    }

    /** What these tests did elsewhere is taken back: other areas' tests read the seed. */
    @After
    public void tearDown() {
        Lists.start();
    }

    @Test
    public void messageCentreSummarisesAndOpensEachList() {
        // One order of user 1; the centre builds its business line from the order's title and
        // price.
        add(null, "orders", "{'id':'1','uid':'1','type':'2','itemid':'1','title':'培养孩子的好习惯','price':'99.00','status':'0','create_time':'1700000000'}");
        MsgNotificationActivity a = Robolectric.buildActivity(MsgNotificationActivity.class).setup().get();
        // The column notice is the column's title followed by 上线了.
        await(a, "新上线的专栏 上线了");
        assertEquals("您的订单「培养孩子的好习惯」已提交，金额￥99.00", text(a, R.id.business));
        // Column notices and trade notices open the same screen, told apart by the type extra: 1
        // and 2.
        click(a, R.id.ll_msg);
        Intent i = next(NotificationActivity.class);
        assertEquals("消息通知", i.getStringExtra("title"));
        assertEquals(1, i.getIntExtra("type", 0));
        click(a, R.id.ll_business);
        assertEquals(2, next(NotificationActivity.class).getIntExtra("type", 0));
        click(a, R.id.ll_newFriend);
        // New fans open the fans screen with type 2.
        i = next(MyFansActivity.class);
        assertEquals("新粉丝", i.getStringExtra("title"));
        assertEquals(2, i.getIntExtra("type", 0));
        click(a, R.id.ll_community);
        next(CommunityMsgActivity.class);
    }

    private static NotificationActivity notices(String title, int type) {
        // Builds the notice screen with the same title and type extras the message centre passes.
        Intent i = new Intent().putExtra("title", title).putExtra("type", type);
        return Robolectric.buildActivity(NotificationActivity.class, i).setup().get();
    }

    @Test
    public void columnNoticesOpenTheColumn() {
        NotificationActivity a = notices("消息通知", 1);
        assertEquals("消息通知", text(a, R.id.title));
        // The notice row opens column 91 as an int id.
        clickRow(a, "新上线的专栏");
        assertEquals(91, next(ColumnPersonalDetailActivity.class).getIntExtra("id", 0));
        assertNull("the user's own column is no notice", shown(a, "我自己的专栏"));
    }

    @Test
    public void tradeNoticesLoadTheNextPage() {
        // Twelve orders with ids 1 to 12 and create_time rising with n, so 银卡会员12 is the newest.
        for (int n = 1; n <= 12; n++) {
            add(null, "orders", "{'id':'" + n + "','uid':'1','type':'4','itemid':'2','title':'银卡会员" + n + "','price':'1980','status':'0','create_time':'" + (1700000000 + n) + "'}");
        }
        NotificationActivity a = notices("交易通知", 2);
        RecyclerView rv = rv(a, R.id.rv_msg);
        // The first load brings 10 of the 12 orders.
        StandIn.await(() -> rv.getAdapter().getItemCount() == 10);
        View first = row(await(a, "您的订单「银卡会员12」已提交，金额￥1980"));
        // The row for order 12 shows the price 1980 as stored, and in trade rows seeDetail is
        // hidden.
        assertEquals(View.GONE, first.findViewById(R.id.seeDetail).getVisibility());
        // Scrolling to the end loads the remaining 2, giving 10 + 2 = 12.
        scrollToEnd(rv);
        StandIn.await(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void communityCommentsAndLikesOpenThePost() {
        // Post 51 is user 1's; comment 61 is on post 51 and 62 on post 3, and the like by user 102
        // is on 51.
        add("forum", "posts", "{'id':'51','uid':'1','pid':'2','tagid':'6','ask_title':'周末亲子烘焙','ask_content':'一起做饼干','create_time':'1700900000','askstatus':'1','thumb':'','slideshow':[]}");
        add("forum", "comments", "{'id':'61','askid':'51','uid':'103','pid':'0','cid':'0','content':'好主意','creationtime':'1700910000'}",
                "{'id':'62','askid':'3','uid':'103','pid':'0','cid':'0','content':'别人帖子下的评论','creationtime':'1700910000'}");
        add("forum", "likes", "{'uid':'102','liketype':'1','id':'51','create_time':'1700920000'}");
        CommunityMsgActivity a = Robolectric.buildActivity(CommunityMsgActivity.class).setup().get();
        // The screen opens on the comments tab.
        assertEquals("评论", text(a, R.id.expert));
        View row = clickRow(a, "好主意");
        // The row names the commenter, user 103.
        assertEquals(name("103"), text(row, R.id.name));
        // Comment 62 on post 3 is not listed.
        assertNull(shown(a, "别人帖子下的评论"));
        Intent i = next(ForumDetailsActivity.class);
        assertEquals(51, i.getIntExtra("askId", 0));
        assertEquals("周末亲子烘焙", i.getStringExtra("title"));
        // The second tab lists likes by user name; a like row hides its content view but still
        // opens post 51.
        click(a, R.id.rl_personal);
        row = clickRow(a, name("102"));
        assertEquals(View.GONE, row.findViewById(R.id.content).getVisibility());
        assertEquals(51, next(ForumDetailsActivity.class).getIntExtra("askId", 0));
    }
}
