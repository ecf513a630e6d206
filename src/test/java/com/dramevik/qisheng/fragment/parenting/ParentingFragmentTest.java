/*
 * Tests the parenting tab of MainActivity, reached by clicking linear_04. This covers the hot list
 * fg_parenting with paging and pull to refresh, the tag bar rv_navi, the newest row, and the pages
 * its clicks open. It also covers the offline copy kept in ACache under parentingCacheName.
 * StandIn.start() prepares backend data before each test, and the tests expect the hot list to
 * change order when they raise an activity's views through find. openTab() must run before any
 * check on the tab, since it builds the activity and waits for the fragment's view.
 */
package com.dramevik.qisheng.fragment.parenting;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.parenting.ParentingDetailActivity;
import com.dramevik.qisheng.activity.parenting.ParentingListActivity;
import com.dramevik.qisheng.activity.parenting.ParentingSearchActivity;
import com.dramevik.qisheng.cache.ACache;
import com.dramevik.qisheng.cache.CacheName;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParentingFragmentTest {
    /**
     * Set by each openTab call, so after a second call it points at the newer activity.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        StandIn.start();
    }

    /** Opens the app's main screen and switches to the parenting tab, as a person does. */
    private View openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_04).performClick();
        // The test does not assume the fragment is ready right after the click; it polls until
        // tab() finds it and its view exists.
        StandIn.await(() -> tab() != null && tab().getView() != null);
        return tab().getView();
    }

    /**
     * Returns the first ParentingFragment the support FragmentManager holds, or null while none
     * has been added.
     */
    private Fragment tab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ParentingFragment) return f;
        }
        return null;
    }

    @Test
    public void browseTheParentingHome() {
        // Activity 4 gets 9000 views before loading, and the first hot title asserted below is
        // expected to be that entry.
        find("parenting", "activities", "id", "4").addProperty("views", "9000");
        View tab = openTab();
        TempRefreshRecyclerView hot = tab.findViewById(R.id.fg_parenting);
        StandIn.await(() -> titles(hot).size() == 6);
        assertEquals("儿童科普绘本套装", titles(hot).get(0));
        assertEquals(2, ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(1)).getChildCount());
        RecyclerView nav = tab.findViewById(R.id.rv_navi);
        RecyclerView newest = tab.findViewById(R.id.rv_newest);
        assertEquals(4, nav.getAdapter().getItemCount());
        assertEquals(6, newest.getAdapter().getItemCount());

        // Scrolling to the end of the inner list loads the next page, growing the hot list from 6
        // to 9 titles.
        scrollToEnd(hot.getRecyclerView());
        StandIn.await(() -> titles(hot).size() == 9);

        // Raising activity 7 to 99999 views and renaming tag 301 must both show after the pull.
        // The pull resets the list to its first 6 titles with activity 7 on top.
        find("parenting", "activities", "id", "7").addProperty("views", "99999");
        find("parenting", "tags", "id", "301").addProperty("tag_name", "亲子游学营");
        try {
            pull(hot);
            StandIn.await(() -> titles(hot).size() == 6 && "家庭桌游益智礼盒".equals(titles(hot).get(0)));
            assertEquals("亲子游学营", text(row(nav, 0), R.id.name));
        } finally {
            // finally restores the tag name even when an assertion fails, so later reads of tag
            // 301 see 亲子游学 again.
            find("parenting", "tags", "id", "301").addProperty("tag_name", "亲子游学");
        }

        // Row 1 holds the first title, which is activity 7 after the refresh, and its click passes
        // id 7 to the detail page.
        click(row(hot.getRecyclerView(), 1));
        Intent detail = next(ParentingDetailActivity.class);
        assertEquals("7", detail.getStringExtra("id"));
    }

    @Test
    public void openACategorySeeAllOrSearch() {
        View tab = openTab();
        RecyclerView nav = tab.findViewById(R.id.rv_navi);
        click(row(nav, 1));
        Intent list = next(ParentingListActivity.class);
        // Tag row 1 sends its id 302, its name as title, and type 3.
        assertEquals(Arrays.asList("302", "户外拓展", 3), Arrays.asList(list.getStringExtra("tagId"),
                list.getStringExtra("title"), list.getIntExtra("type", 0)));

        tab.findViewById(R.id.hotSeeAll).performClick();
        list = next();
        assertEquals(Arrays.asList("全部热门", "hot"), Arrays.asList(list.getStringExtra("title"), list.getStringExtra("sort")));

        tab.findViewById(R.id.search).performClick();
        Intent search = next(ParentingSearchActivity.class);
        assertEquals("全部分类", search.getStringExtra("title"));
    }

    @Test
    public void offlineShowsTheCachedCopyOrTheRetryPanel() {
        // main() gives the application context because the main field is not set yet. Removing the
        // cached copy first means the offline open has nothing to show but the rl_noWifi panel.
        ACache.get(main()).remove(CacheName.parentingCacheName);
        offline();
        View tab = openTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_noWifi).getVisibility());
        tab.findViewById(R.id.rl_noWifi).performClick();
        assertEquals("网络状态不佳", ShadowToast.getTextOfLatestToast());

        // The copy that an online visit stored is shown on the next offline start.
        String copy = "{\"code\":1001,\"data\":{\"abvlist\":[],\"taglist\":[{\"id\":\"301\",\"tag_name\":\"亲子游学\"}],"
                + "\"newlist\":[],\"hotlist\":[{\"id\":\"1\",\"title\":\"周末亲子博物馆研学\",\"price\":\"99\",\"type\":\"1\"}]}}";
        // This copy holds one hot entry and one tag, so the list shows a single title and the tag
        // bar a single row.
        ACache.get(main()).put(CacheName.parentingCacheName, copy);
        tab = openTab();
        TempRefreshRecyclerView hot = tab.findViewById(R.id.fg_parenting);
        assertEquals(View.GONE, tab.findViewById(R.id.rl_noWifi).getVisibility());
        assertEquals(Arrays.asList("周末亲子博物馆研学"), titles(hot));
        assertEquals(1, ((RecyclerView) tab.findViewById(R.id.rv_navi)).getAdapter().getItemCount());
    }

    @Test
    public void anOnlineVisitStoresTheOfflineCopy() {
        ACache.get(main()).remove(CacheName.parentingCacheName);
        openTab();
        // The copy is written after the online reply arrives, so the test waits for it and then
        // checks that it holds a title from the backend data.
        StandIn.await(() -> ACache.get(main).getAsString(CacheName.parentingCacheName) != null);
        assertTrue(ACache.get(main).getAsString(CacheName.parentingCacheName).contains("周末亲子博物馆研学"));
    }

    /**
     * Named like the field but separate from it: returns the application context, which is usable
     * before openTab sets main.
     */
    private static android.content.Context main() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
