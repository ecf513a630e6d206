/*
 * Tests ColumnFragment on its own in a bare FragmentActivity: its expert and personal tabs
 * (rl_expert, rl_personal) with their lists, paging and pull to refresh, the offline copies kept
 * in ACache, and the pages or login prompts its clicks start. Column.start() in setUp returns the
 * backend's column state, which tests change directly. A change made after opening shows only once
 * the fragment fetches again. Each open() builds a new host and replaces the host field, so a test
 * can open the fragment twice: first online to fill the cache, then offline.
 */
package com.dramevik.qisheng.fragment.column;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.activity.column.Column;
import com.dramevik.qisheng.activity.column.ColumnListActivity;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.cache.ACache;
import com.dramevik.qisheng.cache.CacheName;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ColumnFragmentTest {
    private JsonObject state;
    private FragmentActivity host;

    @Before
    public void setUp() {
        state = Column.start();
    }

    /** The column tab as MainActivity hosts it. */
    private View open() {
        // commitNow runs the transaction at once, so the fragment's views exist when this returns.
        // Overwriting host makes later Ui.rv(host, …) calls reach the newest instance.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ColumnFragment()).commitNow();
        return host.findViewById(android.R.id.content);
    }

    @Test
    public void browsesBothTabsRefreshesAndLoadsTheNextPage() {
        JsonArray cols = state.getAsJsonArray("columns");
        for (int i = 1; i <= 10; i++) {
            // deepCopy keeps each of the ten new columns a separate object; without it every
            // addProperty would change the same entry. Copy i gets id 100+i and create_time
            // 1600000000+i, so copy 10 (id 110, 新专栏10) has the latest time of the added rows.
            JsonObject c = cols.get(1).getAsJsonObject().deepCopy();
            c.addProperty("id", String.valueOf(100 + i));
            c.addProperty("title", "新专栏" + i);
            c.addProperty("create_time", String.valueOf(1600000000 + i));
            cols.add(c);
        }
        View v = open();
        Ui.await(v, "新专栏10");
        assertNotNull(Ui.shown(v, "学习习惯"));
        assertNotNull(Ui.shown(v, "￥129.00/年"));
        RecyclerView list = Ui.rv(host, R.id.fg_expertColumn);
        // The scroll sits inside the await so that each retry scrolls to the bottom again, giving
        // the list the chance to request one more page until the adapter count reaches 1 + 13.
        StandIn.await(() -> {
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == 1 + 13;
        });
        Ui.await(v, "培养孩子的好习惯");

        Ui.click(v, R.id.rl_personal);
        View hot = Ui.await(v, "二宝妈妈的育儿日记");
        assertEquals(View.VISIBLE, v.findViewById(R.id.release).getVisibility());
        assertNotNull(Ui.shown(v.findViewById(R.id.rv_hot), "爸爸的陪伴课"));
        assertNotNull(Ui.shown(v.findViewById(R.id.rv_recommend), "王老师的家校笔记"));
        assertNull(Ui.shown(v.findViewById(R.id.rv_recommend), "爸爸的陪伴课"));

        cols.get(4).getAsJsonObject().addProperty("title", "爸爸的周末陪伴课");
        Ui.pull(v.findViewById(R.id.fg_personalColumn));
        Ui.await(v.findViewById(R.id.fg_personalColumn), "爸爸的周末陪伴课");
    }

    @Test
    public void eachTabKeepsItsRowsWhenSwitchedBeforeTheReply() {
        View v = open();
        Ui.click(v, R.id.rl_personal);
        View personal = v.findViewById(R.id.fg_personalColumn);
        Ui.await(personal, "二宝妈妈的育儿日记");
        // After switching to the expert tab and back, the personal list must still lack the expert
        // title, which checks that the expert reply does not land in the personal list.
        Ui.click(v, R.id.rl_expert);
        Ui.await(v.findViewById(R.id.fg_expertColumn), "和孩子好好说话");
        Ui.click(v, R.id.rl_personal);
        assertNull(Ui.shown(personal, "和孩子好好说话"));
    }

    @Test
    public void showsTheOfflineCopyWhenTheNetworkIsOff() {
        open();
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // The first, online open writes both cached copies asynchronously. Waiting for both before
        // going offline ensures the second open has something to read.
        StandIn.await(() -> cache.getAsString(CacheName.expertCacheName) != null && cache.getAsString(CacheName.personalCacheName) != null);
        Ui.offline();
        View v = open();
        Ui.await(v, "和孩子好好说话");
        // With a cached copy, the no-network panel stays hidden even offline. A pull while offline
        // gives the not-connected toast instead.
        assertEquals(View.GONE, v.findViewById(R.id.rl_noWifi).getVisibility());
        Ui.click(v, R.id.rl_personal);
        Ui.await(v, "二宝妈妈的育儿日记");
        Ui.pull(v.findViewById(R.id.fg_personalColumn));
        assertEquals("网络未连接，请联网后重试", ShadowToast.getTextOfLatestToast());

        // Without the expert copy, an offline open falls back to the rl_noWifi panel, and a click
        // on that panel only shows a toast.
        cache.remove(CacheName.expertCacheName);
        v = open();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_noWifi).getVisibility());
        Ui.click(v, R.id.rl_noWifi);
        assertEquals("网络状态不佳", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tagsAndSeeAllOpenColumnLists() {
        View v = open();
        Ui.clickRow(v, "亲子沟通");
        Intent i = Ui.next(ColumnListActivity.class);
        assertEquals("亲子沟通", i.getStringExtra("title"));
        // The tag row's intent carries the tag's id and title plus pId 3, while the personal tab's
        // see-all below sends pId 4 with sort recommend.
        assertEquals("2", i.getStringExtra("tagId"));
        assertEquals(3, i.getIntExtra("pId", 0));

        Ui.click(v, R.id.rl_personal);
        Ui.await(v, "小编推荐");
        Ui.click(v, R.id.recommendSeeAll);
        i = Ui.next();
        assertEquals("recommend", i.getStringExtra("sort"));
        assertEquals(4, i.getIntExtra("pId", 0));
    }

    @Test
    public void messagesAndPublishingNeedALogin() {
        // An empty uid makes the fragment treat the user as logged out, so each guarded click
        // shows a login prompt and starts LoginActivity.
        WhawkApplication.userInfo.uid = "";
        View v = open();
        Ui.click(v, R.id.ll_msg);
        assertEquals("请登录后查看", ShadowToast.getTextOfLatestToast());
        Ui.next(LoginActivity.class);
        Ui.click(v, R.id.rl_personal);
        Ui.click(v, R.id.release);
        assertEquals("请登录后再发布", ShadowToast.getTextOfLatestToast());
        Ui.next(LoginActivity.class);
    }
}
