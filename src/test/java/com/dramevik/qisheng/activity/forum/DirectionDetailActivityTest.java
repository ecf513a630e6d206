/*
 * Tests DirectionDetailActivity for ask 1. The header row shows the title and category, and its
 * WebView loads the detail page for askid 1. One comment row follows. The recommended list holds
 * one post, and clicking it opens the same screen for ask 2 with that post's title.
 */
package com.dramevik.qisheng.activity.forum;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DirectionDetailActivityTest {

    @Before
    public void setUp() {
        Forum.start();
    }

    @Test
    public void readsDirectionPostWithPageCommentsAndRecommendations() {
        Intent i = new Intent().putExtra("askId", 1).putExtra("title", "每周风向");
        DirectionDetailActivity act = Robolectric.buildActivity(DirectionDetailActivity.class, i).setup().get();
        RecyclerView list = rv(act, R.id.recyclerView);
        // Waits for both the header title and two list items, which are the header plus one
        // comment.
        StandIn.await(() -> !text(act, R.id.articleTitle).isEmpty() && list.getAdapter().getItemCount() == 2);
        View h = row(list, 0);
        assertEquals("本周风向：课后服务全面推开", text(h, R.id.articleTitle));
        assertEquals("分类:每周风向", text(h, R.id.articleType));
        WebView web = (WebView) h.findViewById(R.id.webView);
        assertEquals("http://api.example/app/index.php?i=1&c=entry&do=ask_detail&m=dg_ask&op=detail&askid=1",
                shadowOf(web).getLastLoadedUrl());
        assertEquals("课后服务对双职工家庭太有帮助了。", text(row(list, 1), R.id.content));
        ListView recommend = (ListView) h.findViewById(R.id.lv_recommend);
        assertEquals(1, recommend.getAdapter().getCount());
        // performItemClick with a null view still reaches the list's item listener, which is all
        // that is needed to start the next intent.
        recommend.performItemClick(null, 0, 0);
        Intent next = next(DirectionDetailActivity.class);
        assertEquals(2, next.getIntExtra("askId", 0));
        assertEquals("本周风向：减少重复性作业", next.getStringExtra("title"));
    }
}
