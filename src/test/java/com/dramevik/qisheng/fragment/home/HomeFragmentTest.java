/*
 * Tests the home tab of MainActivity. This covers the education list fg_homeEdu, whose row 0 is a
 * header holding the banner, tag bar, sort buttons and search, and the forum list behind rl_forum.
 * It also covers their offline copies in ACache and the pages, follows, likes and login prompts
 * that clicks lead to. Forum.start() prepares backend data before each test; tests read and edit
 * that data with find and state, and check results both on screen and in the data. open() must run
 * first, since it sets main and edu and waits for the first reply.
 */
package com.dramevik.qisheng.fragment.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.forum.Forum;
import com.dramevik.qisheng.activity.forum.ForumDetailsActivity;
import com.dramevik.qisheng.activity.forum.HomeLifeSearchActivity;
import com.dramevik.qisheng.activity.forum.MoreTypeActivity;
import com.dramevik.qisheng.activity.forum.WeekDirectionActivity;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.activity.mine.HomepageActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.cache.ACache;
import com.dramevik.qisheng.cache.CacheName;
import com.google.gson.JsonObject;
import com.lf.tempcore.tempModule.previewComponments.activity.ActImagePreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;
    private RecyclerView edu;

    @Before
    public void setUp() {
        Forum.start();
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        edu = rv(main, R.id.fg_homeEdu);
        // A count above 1 means at least one post has loaded beyond the header at row 0; without
        // this wait, the assertions that follow could see an empty list.
        StandIn.await(() -> edu.getAdapter().getItemCount() > 1);
        settle();
    }

    @Test
    public void browsesBannerTagsSortsPagesAndForum() {
        open();
        View header = row(edu, 0);
        assertEquals(2, ((ViewGroup) ((ViewGroup) header.findViewById(R.id.homeBanner)).getChildAt(1)).getChildCount());
        RecyclerView navi = (RecyclerView) header.findViewById(R.id.rv_navi);
        assertEquals(Arrays.asList("每周风向", "亲子沟通", "学习习惯", "更多分类"), names(navi));
        assertEquals("孩子不愿意说学校里的事怎么办", text(row(edu, 1), R.id.title));
        assertEquals("分类:亲子沟通", text(row(edu, 1), R.id.type));
        // Tapping newPost changes the sort, so a different post becomes row 1 and the reloaded
        // list holds 6 items.
        click(header, R.id.newPost);
        StandIn.await(() -> "二胎家庭如何平衡两个孩子".equals(text(row(edu, 1), R.id.title)));
        assertEquals(6, edu.getAdapter().getItemCount());
        // Reaching the end requests the next page, growing the list from 6 to 8 items with row 7
        // as the last post.
        scrollToEnd(edu);
        StandIn.await(() -> edu.getAdapter().getItemCount() == 8);
        assertEquals("本周风向：课后服务全面推开", text(row(edu, 7), R.id.title));

        click(main, R.id.rl_forum);
        RecyclerView forum = rv(main, R.id.fg_homeForum);
        StandIn.await(() -> forum.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("孩子学钢琴坚持不下去", "家长课堂：如何表扬孩子", "周末带娃去哪儿玩"), texts(forum, R.id.title));
        // The post is copied from post 8 with a new id and a create_time of now in seconds, which
        // makes it newer than the rest. After the pull it must appear at row 1, right after row 0.
        JsonObject post = find("forum", "posts", "id", "8").deepCopy();
        post.addProperty("id", "99");
        post.addProperty("ask_title", "新来的帖子");
        post.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        state("forum", "posts").add(post);
        pull(main.findViewById(R.id.fg_homeForum));
        StandIn.await(() -> "新来的帖子".equals(text(row(forum, 1), R.id.title)));
    }

    @Test
    public void showsOfflineCopyWhenNetworkIsOff() {
        open();
        ACache cache = ACache.get(main);
        // Both cached copies are written after the online load finishes. Waiting for them lets the
        // activity built after offline() show those copies without any request.
        StandIn.await(() -> cache.getAsString(CacheName.eduCacheName) != null && cache.getAsString(CacheName.forumCacheName) != null);
        offline();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        edu = rv(main, R.id.fg_homeEdu);
        assertEquals("孩子不愿意说学校里的事怎么办", text(row(edu, 1), R.id.title));
        click(main, R.id.rl_forum);
        RecyclerView forum = rv(main, R.id.fg_homeForum);
        assertEquals("孩子学钢琴坚持不下去", text(row(forum, 1), R.id.title));
        // A pull while offline shows the not-connected toast.
        pull(main.findViewById(R.id.fg_homeForum));
        assertEquals("网络未连接，请联网后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortsOfflineWithoutAnEducationCopy() {
        open();
        ACache cache = ACache.get(main);
        StandIn.await(() -> cache.getAsString(CacheName.eduCacheName) != null && cache.getAsString(CacheName.eduNewestCacheName) != null);
        // Both education copies are removed, so when the sort buttons are tapped offline there is
        // no cached list to switch to, and the rows loaded online must stay.
        cache.remove(CacheName.eduCacheName);
        cache.remove(CacheName.eduNewestCacheName);
        offline(main);
        click(row(edu, 0), R.id.cream);
        click(row(edu, 0), R.id.newPost);
        assertEquals("孩子不愿意说学校里的事怎么办", text(row(edu, 1), R.id.title));
    }

    @Test
    public void opensPostAuthorPicturesSearchAndCategories() {
        open();
        View first = row(edu, 1);
        click(first);
        Intent i = next(ForumDetailsActivity.class);
        // The post row's intent carries askId 3 and the section title. The author's head, clicked
        // next, opens HomepageActivity with uid 102, the same uid the follow test below records.
        assertEquals(3, i.getIntExtra("askId", 0));
        assertEquals("家庭教育", i.getStringExtra("title"));
        click(first, R.id.head);
        i = next(HomepageActivity.class);
        assertEquals("102", i.getStringExtra("id"));
        GridView pics = (GridView) first.findViewById(R.id.gv_pic);
        // performItemClick at position 1 on the picture grid opens the preview at index 1, the
        // same position.
        pics.performItemClick(null, 1, 1);
        i = next(ActImagePreview.class);
        assertEquals(1, i.getIntExtra("index", 0));

        View header = row(edu, 0);
        click(header, R.id.search);
        i = next(HomeLifeSearchActivity.class);
        assertEquals(1, i.getIntExtra("pId", 0));
        RecyclerView navi = (RecyclerView) header.findViewById(R.id.rv_navi);
        // Row 3 of the tag bar is its last entry, 更多分类, and opens MoreTypeActivity; row 0, 每周风向,
        // opens WeekDirectionActivity with tagId 1.
        click(row(navi, 3));
        i = next(MoreTypeActivity.class);
        assertEquals(1, i.getIntExtra("pId", 0));
        click(row(navi, 0));
        i = next(WeekDirectionActivity.class);
        assertEquals("每周风向", i.getStringExtra("title"));
        assertEquals("1", i.getStringExtra("tagId"));
    }

    @Test
    public void followsAndLikesFromTheListOrAsksToLogIn() {
        open();
        View first = row(edu, 1);
        // Each follow click toggles the state. The button text flips, and a follows record with
        // uid 1 and followuid 102 is added, then removed on the second click.
        click(first, R.id.follow);
        StandIn.await(() -> "已关注".equals(text(first, R.id.follow)));
        assertNotNull(find("forum", "follows", "uid", "1", "followuid", "102"));
        click(first, R.id.follow);
        StandIn.await(() -> "+关注".equals(text(first, R.id.follow)));
        assertNull(find("forum", "follows", "uid", "1", "followuid", "102"));
        // Likes toggle as well, moving the count from 2 to 3 and back, and each change shows its
        // own toast.
        click(first, R.id.ll_like);
        StandIn.await(() -> "3".equals(text(first, R.id.likeNum)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        click(first, R.id.ll_like);
        StandIn.await(() -> "2".equals(text(first, R.id.likeNum)));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());

        // Clearing uid logs the user out for the rest of the test, so like and release each show a
        // login prompt and start LoginActivity.
        WhawkApplication.userInfo.uid = "";
        click(first, R.id.ll_like);
        assertEquals("请登录后点赞", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
        click(main, R.id.release);
        assertEquals("请登录后再发布文章", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
    }

    /**
     * Collects the name text of each tag row in adapter order, so the whole tag bar can be
     * compared at once.
     */
    private static java.util.List<String> names(RecyclerView navi) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < navi.getAdapter().getItemCount(); i++) out.add(text(row(navi, i), R.id.name));
        return out;
    }
}
