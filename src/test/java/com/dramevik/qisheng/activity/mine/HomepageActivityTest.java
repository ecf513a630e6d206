/*
 * Tests the home page of user 101 after Mine.start() in setUp. The header shows the nickname, the
 * follow and fan counts, and the follow state. The post list under it loads more posts when
 * scrolled to the end. The follow button toggles a record in the forum follows store, a like
 * raises the row's count, and a row click opens post details. With userInfo.uid cleared, like and
 * follow must ask for a login instead.
 */
package com.dramevik.qisheng.activity.mine;

import static com.dramevik.qisheng.Ui.click;
import static com.dramevik.qisheng.Ui.find;
import static com.dramevik.qisheng.Ui.next;
import static com.dramevik.qisheng.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.activity.forum.ForumDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomepageActivityTest {
    @Before
    public void setUp() {
        Mine.start();
    }

    /** The laid-out row that shows the text, once it shows. */
    private static View row(RecyclerView rv, String text) {
        // Repeats the lookup until a row showing the text appears, because rows are bound only
        // after the page data loads.
        StandIn.await(() -> Ui.shown(Ui.layout(rv, 8000), text) != null);
        return Ui.row(Ui.shown(rv, text));
    }

    @Test
    public void userPageWithPostsFollowLikeAndOpen() {
        // Adds three posts by uid 101 with create_time 1599999999, 1599999998 and 1599999997. This
        // gives the user more posts than the first load shows.
        for (int i = 1; i <= 3; i++) {
            Ui.add("forum", "posts", "{'id':'" + (900 + i) + "','uid':'101','pid':'2','tagid':'7','ask_title':'早年的帖子" + i
                    + "','ask_content':'内容','create_time':'" + (1600000000 - i) + "','askstatus':'1','paid':false,'slideshow':[]}");
        }
        HomepageActivity a = Robolectric.buildActivity(HomepageActivity.class, new Intent().putExtra("id", "101")).setup().get();
        View root = a.getWindow().getDecorView();
        StandIn.await(() -> "李老师".equals(text(root, R.id.nickName)));
        assertEquals("0", text(root, R.id.followNum));
        assertEquals("1", text(root, R.id.fansNum));
        // uid 1 already follows user 101 here, so the button starts as 已关注 and the fan count is 1.
        assertEquals("已关注", text(root, R.id.follow));
        RecyclerView rv = Ui.rv(a, R.id.rv_homepage);
        // The first load gives one header row plus five post rows.
        assertEquals(1 + 5, rv.getAdapter().getItemCount());
        Ui.scrollToEnd(rv);
        // Scrolling to the end must load one more post, bringing the item count to seven with the
        // header.
        StandIn.await(() -> rv.getAdapter().getItemCount() == 1 + 6);
        // 早年的帖子3 has the earliest create_time of the three added posts, and it must now be shown.
        assertNotNull(row(rv, "早年的帖子3"));

        // The first click unfollows and removes the follows record; the second click below adds it
        // back.
        click(a, R.id.follow);
        StandIn.await(() -> "+关注".equals(text(root, R.id.follow)));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertNull(find("forum", "follows", "uid", "1", "followuid", "101"));
        click(a, R.id.follow);
        StandIn.await(() -> "已关注".equals(text(root, R.id.follow)));
        assertNotNull(find("forum", "follows", "uid", "1", "followuid", "101"));

        // The post 培养阅读习惯的三个小方法 starts with one like, and a like from uid 1 must raise the shown
        // count to 2.
        View row = row(rv, "培养阅读习惯的三个小方法");
        assertEquals("1", text(row, R.id.likeNum));
        click(row, R.id.ll_like);
        StandIn.await(() -> "2".equals(text(row, R.id.likeNum)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        click(row(rv, "培养阅读习惯的三个小方法"));
        // Clicking that post's row must start details with askId 4.
        assertEquals(4, next(ForumDetailsActivity.class).getIntExtra("askId", 0));
    }

    @Test
    public void likeAndFollowNeedALogin() {
        // An empty uid makes the screen treat the user as logged out.
        com.dramevik.qisheng.application.WhawkApplication.userInfo.uid = "";
        HomepageActivity a = Robolectric.buildActivity(HomepageActivity.class, new Intent().putExtra("id", "101")).setup().get();
        View root = a.getWindow().getDecorView();
        // When logged out, the follow button must show +关注 once the header loads.
        StandIn.await(() -> "+关注".equals(text(root, R.id.follow)));
        RecyclerView rv = Ui.rv(a, R.id.rv_homepage);
        click(row(rv, "培养阅读习惯的三个小方法").findViewById(R.id.ll_like));
        assertEquals("请登录后点赞", ShadowToast.getTextOfLatestToast());
        // The like tap is expected to have started the login screen. The follow click after it
        // must only toast and leave the label unchanged.
        next(com.dramevik.qisheng.activity.login.LoginActivity.class);
        click(a, R.id.follow);
        StandIn.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", text(root, R.id.follow));
    }
}
