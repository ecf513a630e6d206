/*
 * Tests CommentDetailActivity on the thread of comment 1, type 1. The list holds the comment and
 * two replies, and a reply to a reply quotes the parent after //. Replying to the second row
 * stores a comment with askid 3, pid 1 and cid 2, and that new reply can then be liked.
 */
package com.dramevik.qisheng.activity.forum;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    @Before
    public void setUp() {
        Forum.start();
    }

    @Test
    public void readsThreadAndRepliesToAReply() {
        // num and id go in as Strings and likeType and type as ints; the title shows num as the
        // reply count, here 2条回复.
        Intent i = new Intent().putExtra("num", "2").putExtra("id", "1").putExtra("likeType", 2).putExtra("type", 1);
        CommentDetailActivity act = Robolectric.buildActivity(CommentDetailActivity.class, i).setup().get();
        RecyclerView list = rv(act, R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        settle();
        assertEquals("2条回复", text(act, R.id.title));
        assertEquals("我家孩子也这样，后来每天睡前聊十分钟就好多了。", text(row(list, 0), R.id.content));
        assertEquals("谢谢，今晚就试试。//李老师:睡前聊天这个办法很好。", text(row(list, 2), R.id.content));

        // Clicking the second row targets that reply, which shows as the @ hint in the input box.
        click(row(list, 1));
        EditText review = (EditText) act.findViewById(R.id.review);
        assertEquals("@李老师", review.getHint().toString());
        review.setText("说得对");
        click(act, R.id.publish);
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("说得对//李老师:睡前聊天这个办法很好。", text(row(list, 3), R.id.content));
        assertNotNull(find("forum", "comments", "askid", "3", "pid", "1", "cid", "2", "uid", "1"));

        click(row(list, 3).findViewById(R.id.ll_like));
        StandIn.await(() -> "1".equals(text(row(list, 3), R.id.likeNum)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }
}
