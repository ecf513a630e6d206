/*
 * Tests the parenting list, opened the way a category or see-all entry opens it, against seeded
 * activities. Category 302 holds three activities, whose order the hot and newest sorts change.
 * See-all newest shows six rows and grows to nine on scrolling to the end. A search started from a
 * category passes its tagId on, so its results stay in that category. With no network, the retry
 * panel shows instead.
 */
package com.dramevik.qisheng.activity.parenting;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParentingListActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    /** The list as ParentingFragment opens it: a category (tagId + its name) or "see all" (sort). */
    static ParentingListActivity open(String tagId, String title, String sort) {
        // title, type 3 and pId 0 are always sent. tagId and sort are added only when given, so a
        // null leaves the extra absent rather than empty.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ParentingListActivity.class)
                .putExtra("title", title).putExtra("type", 3).putExtra("pId", 0);
        if (tagId != null) i.putExtra("tagId", tagId);
        if (sort != null) i.putExtra("sort", sort);
        return Robolectric.buildActivity(ParentingListActivity.class, i).setup().get();
    }

    @Test
    public void openACategoryAndSortIt() {
        // Setting views on activities 2, 6 and 9 gives the hot sort a fixed order, with the
        // 500-view one first.
        find("parenting", "activities", "id", "2").addProperty("views", "280");
        find("parenting", "activities", "id", "6").addProperty("views", "230");
        find("parenting", "activities", "id", "9").addProperty("views", "500");
        ParentingListActivity a = open("302", "户外拓展", null);
        TempRefreshRecyclerView list = a.findViewById(R.id.recyclerView);
        StandIn.await(() -> titles(list).size() == 3);
        assertEquals(Arrays.asList("森林公园亲子徒步", "亲子露营体验营", "城市定向越野挑战"), titles(list));
        // ll_choose stays hidden on this category list.
        assertEquals(View.GONE, a.findViewById(R.id.ll_choose).getVisibility());

        a.findViewById(R.id.ll_hot).performClick();
        StandIn.await(() -> "城市定向越野挑战".equals(titles(list).get(0)));
        assertEquals(Arrays.asList("城市定向越野挑战", "森林公园亲子徒步", "亲子露营体验营"), titles(list));
        a.findViewById(R.id.ll_newest).performClick();
        StandIn.await(() -> titles(list).equals(Arrays.asList("城市定向越野挑战", "亲子露营体验营", "森林公园亲子徒步")));
        // A second click on newest reverses the order, putting 森林公园亲子徒步 first.
        a.findViewById(R.id.ll_newest).performClick();
        StandIn.await(() -> "森林公园亲子徒步".equals(titles(list).get(0)));

        click(row(list.getRecyclerView(), 1));
        // The row at position 1 is then activity 6, whose id is passed as a String extra.
        assertEquals("6", next().getStringExtra("id"));
    }

    @Test
    public void seeAllNewestPagesOn() {
        ParentingListActivity a = open(null, "全部最新", "newest");
        TempRefreshRecyclerView list = a.findViewById(R.id.recyclerView);
        // Six rows form the first page, and scrolling to the end loads the remaining three.
        StandIn.await(() -> titles(list).size() == 6);
        assertEquals("城市定向越野挑战", titles(list).get(0));
        scrollToEnd(list.getRecyclerView());
        StandIn.await(() -> titles(list).size() == 9);
        assertEquals("周末亲子博物馆研学", titles(list).get(8));
    }

    @Test
    public void searchFromACategoryStaysInIt() {
        ParentingListActivity a = open("302", "户外拓展", null);
        a.findViewById(R.id.ll_search).performClick();
        Intent i = next();
        assertEquals("302", i.getStringExtra("tagId"));
        ParentingSearchActivity s = Robolectric.buildActivity(ParentingSearchActivity.class, i).setup().get();
        type(s, R.id.search, "亲子");
        s.findViewById(R.id.searchImg).performClick();
        TempRefreshRecyclerView list = s.findViewById(R.id.recyclerView);
        StandIn.await(() -> titles(list).size() == 3);
        assertEquals(Arrays.asList("森林公园亲子徒步", "亲子露营体验营", "城市定向越野挑战"), titles(list));
    }

    @Test
    public void offlineShowsTheRetryPanel() {
        // offline() makes the request fail, so the list shows rl_noWifi and a network toast
        // instead of rows.
        offline();
        ParentingListActivity a = open("302", "户外拓展", null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_noWifi).getVisibility());
        assertEquals("网络状态不佳", ShadowToast.getTextOfLatestToast());
    }
}
