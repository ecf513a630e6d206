/*
 * Tests the post compose screen in three ways. First, its local checks: a title of 5 to 30
 * characters and a non-blank body. Second, a picture post started from the home feed: it is saved
 * with two uploaded images and then shows as the second feed row. Third, an expert question sent
 * twice through the pay screen, which must keep its one picture each time. The picture picker is
 * answered with a result holding paths from Mine.picture(). Stored outcomes are checked through
 * find and state on the forum posts.
 */
package com.dramevik.qisheng.activity.forum.issue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.forum.Forum;
import com.dramevik.qisheng.activity.mine.Mine;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IssueActivityTest {

    @Before
    public void setUp() {
        Forum.start();
    }

    /**
     * Types both fields in one step, so each attempt below replaces the previous subject and
     * content.
     */
    private static void write(IssueActivity act, String subject, String content) {
        type(act, R.id.subject, subject);
        type(act, R.id.content, content);
    }

    @Test
    public void asksForATitleOf5To30AndABody() {
        // titleType 2 opens the plain compose form. The expert question test further down uses 1.
        IssueActivity act = Robolectric.buildActivity(IssueActivity.class, new Intent().putExtra("titleType", 2)).setup().get();
        write(act, "太短了", "正文");
        click(act, R.id.release);
        assertEquals("请输入5-30字的标题", ShadowToast.getTextOfLatestToast());
        // This title is three runs of ten characters plus one, 31 in all. That is one over the
        // limit, so it fails like the 3-character title before it.
        write(act, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一", "正文");
        click(act, R.id.release);
        assertEquals("请输入5-30字的标题", ShadowToast.getTextOfLatestToast());
        // A body of one space counts as empty, even though the title is valid.
        write(act, "一个合适长度的标题", " ");
        click(act, R.id.release);
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());
        // The post count must still be 10, showing that none of the rejected attempts reached the
        // store.
        assertEquals(10, state("forum", "posts").size());
    }

    @Test
    public void postsWithPicturesThatShowAtTheTopOfHome() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        RecyclerView edu = rv(main, R.id.fg_homeEdu);
        StandIn.await(() -> edu.getAdapter().getItemCount() > 1);
        settle();
        // The new-post button sits on the first feed row. The compose screen it leads to must get
        // titleType 1.
        click(row(edu, 0).findViewById(R.id.newPost));
        click(main, R.id.release);
        Intent compose = next();
        assertEquals(1, compose.getIntExtra("titleType", 0));

        IssueActivity act = Robolectric.buildActivity(IssueActivity.class, compose).setup().get();
        write(act, "今天孩子主动讲了学校的事", "按照老师的建议坚持了一周，效果不错。");
        GridView pics = (GridView) act.findViewById(R.id.gv_pic);
        // Clicking grid position 0 must launch the picture picker for a result, which the next
        // line reads.
        pics.performItemClick(null, 0, 0);
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (int k = 0; k < 2; k++) paths.add(Mine.picture());
        // The picker reply carries the chosen paths under the "select_result" extra.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Two chosen pictures must give three grid items, and position 1 must already show a
        // loaded image 8 pixels wide.
        assertEquals(3, pics.getAdapter().getCount());
        ImageView shown = (ImageView) pics.getAdapter().getView(1, null, pics).findViewById(R.id.pic);
        assertEquals(8, shown.getDrawable().getIntrinsicWidth());
        click(act, R.id.release);
        StandIn.await(act::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The saved post is found by its title, author uid 1 and section pid 1.
        JsonObject post = find("forum", "posts", "ask_title", "今天孩子主动讲了学校的事", "uid", "1", "pid", "1");
        // The slideshow is filled after the post is saved, so the test waits for both image
        // entries.
        StandIn.await(() -> post.getAsJsonArray("slideshow").size() == 2);
        String url = post.getAsJsonArray("slideshow").get(0).getAsJsonObject().get("thumb").getAsString();
        // Each thumbnail URL, with its host prefix cut off, must match a file key that StandIn
        // recorded as uploaded.
        assertTrue(StandIn.start().files.containsKey(url.substring("http://app.example".length())));

        // Pausing and resuming the home screen must reload the feed. The new post then shows in
        // row 1 with both of its pictures.
        home.pause().resume();
        StandIn.await(() -> "今天孩子主动讲了学校的事".equals(text(row(edu, 1), R.id.title)));
        assertEquals(2, ((GridView) row(edu, 1).findViewById(R.id.gv_pic)).getAdapter().getCount());
    }

    @Test
    public void releasesAnExpertQuestionWithAPictureAgainAfterThePayScreen() throws Exception {
        IssueActivity act = Robolectric.buildActivity(IssueActivity.class, new Intent().putExtra("titleType", 1)).setup().get();
        write(act, "孩子沉迷手机怎么办", "每天放学就玩手机，说了也不听。");
        ((GridView) act.findViewById(R.id.gv_pic)).performItemClick(null, 0, 0);
        Intent picker = next();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Mine.picture());
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Each pass presses expert release again, reads the new post id from the pay intent, and
        // waits for that post to hold the one picture. The second pass therefore checks that the
        // picture is still sent after returning from the pay screen.
        for (int k = 0; k < 2; k++) {
            click(act, R.id.expertRelease);
            JsonObject post = find("forum", "posts", "id", String.valueOf(next(IssuePayActivity.class).getIntExtra("id", 0)));
            StandIn.await(() -> post.getAsJsonArray("slideshow").size() == 1);
        }
    }
}
