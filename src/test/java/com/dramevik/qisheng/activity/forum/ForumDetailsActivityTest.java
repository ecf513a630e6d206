/*
 * Tests ForumDetailsActivity on asks 3 and 4, using forum state that Forum.start() puts back from
 * the seed before each test, with user 1 logged in. open builds the screen and waits for the post
 * title, so every test starts on a loaded header. The tests cover reading the header and comment
 * rows, following the author, liking the post and a comment, posting a comment, collecting, and
 * sharing. Each action is checked by its text or toast and by the matching record in the forum
 * state.
 */
package com.dramevik.qisheng.activity.forum;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.application.WhawkApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ForumDetailsActivityTest {
    private ForumDetailsActivity act;
    private RecyclerView list;

    @Before
    public void setUp() {
        Forum.start();
    }

    /**
     * Sets act and list for the test to use, and runs settle() only after the header title has
     * appeared.
     */
    private void open(int askId) {
        Intent i = new Intent().putExtra("askId", askId).putExtra("title", "家庭教育");
        act = Robolectric.buildActivity(ForumDetailsActivity.class, i).setup().get();
        list = rv(act, R.id.recyclerView);
        StandIn.await(() -> !text(act, R.id.userTitle).isEmpty());
        settle();
    }

    @Test
    public void readsPostWithAnswerAndComments() {
        open(3);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        View h = row(list, 0);
        assertEquals("孩子不愿意说学校里的事怎么办", text(h, R.id.userTitle));
        assertEquals("张爸爸", text(h, R.id.userName));
        assertEquals("刘教授", text(h, R.id.expertName));
        assertEquals("先做倾听者，不急着评价。", text(h, R.id.field));
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_expert).getVisibility());
        View c = row(list, 1);
        assertEquals("我家孩子也这样，后来每天睡前聊十分钟就好多了。", text(c, R.id.content));
        assertEquals(View.VISIBLE, h.findViewById(R.id.userFollow).getVisibility());
        click(c);
        Intent i = next(CommentDetailActivity.class);
        assertEquals("1", i.getStringExtra("id"));
        assertEquals("2", i.getStringExtra("num"));
        // The comment row opens its thread with the comment id and reply count as Strings and the
        // type 1 as an int.
        assertEquals(1, i.getIntExtra("type", 0));
    }

    @Test
    public void followsAuthorAndLikesPostAndComment() {
        open(3);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        View h = row(list, 0);
        click(h, R.id.userFollow);
        StandIn.await(() -> "已关注".equals(text(h, R.id.userFollow)));
        settle();
        // Following records uid 1 against the post author, uid 102.
        assertNotNull(find("forum", "follows", "uid", "1", "followuid", "102"));
        click(h, R.id.ll_userLike);
        StandIn.await(() -> "3".equals(text(h, R.id.userLikeNum)));
        settle();
        assertNotNull(find("forum", "likes", "uid", "1", "liketype", "1", "id", "3"));
        View c = row(list, 1);
        click(c, R.id.ll_like);
        StandIn.await(() -> "2".equals(text(c, R.id.likeNum)));
        assertNotNull(find("forum", "likes", "uid", "1", "liketype", "2", "id", "1"));
        // Liking the comment leaves the post's count at 3, because the two likes are kept apart by
        // liketype 1 for the post and 2 for the comment.
        assertEquals("3", text(h, R.id.userLikeNum));
        click(c, R.id.ll_like);
        StandIn.await(() -> "1".equals(text(c, R.id.likeNum)));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsOnThePost() {
        open(3);
        EditText review = (EditText) act.findViewById(R.id.review);
        // Text of only spaces counts as empty and is refused.
        review.setText("  ");
        click(act, R.id.publish);
        assertEquals("评论不能为空哦", ShadowToast.getTextOfLatestToast());
        review.setText("很有用，谢谢");
        click(act, R.id.publish);
        // The new comment is expected as the first comment row, directly under the header.
        StandIn.await(() -> "很有用，谢谢".equals(text(row(list, 1), R.id.content)));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(find("forum", "comments", "askid", "3", "uid", "1", "content", "很有用，谢谢"));
        assertEquals("", review.getText().toString());

        // Clearing the uid turns publish into a login prompt that opens LoginActivity.
        WhawkApplication.userInfo.uid = "";
        review.setText("再说一句");
        click(act, R.id.publish);
        assertEquals("请登录后再发表评论", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
    }

    @Test
    public void collectsUncollectsAndShares() {
        open(4);
        click(act, R.id.collectionImg);
        StandIn.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(find("forum", "collects", "uid", "1", "askid", "4"));
        click(act, R.id.collectionImg);
        StandIn.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap is expected to remove the collect record again.
        assertNull(find("forum", "collects", "uid", "1", "askid", "4"));

        click(act, R.id.shareImg);
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信好友", panel.getListView().getAdapter().getItem(0));
        // The first share entry is the WeChat friend target, and choosing it is expected to show
        // the share-failed toast.
        panel.getListView().performItemClick(null, 0, 0);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
