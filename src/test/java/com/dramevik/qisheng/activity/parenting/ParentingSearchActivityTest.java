/*
 * Robolectric tests for the parenting search screen, opened for all categories. The search helper
 * types a keyword and taps the search icon. Results fill the refresh list, or the empty view
 * replaces it. Blank keywords and the offline state are refused with toasts, and the category
 * popup narrows a result set.
 */
package com.dramevik.qisheng.activity.parenting;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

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
public class ParentingSearchActivityTest {
    private ParentingSearchActivity a;
    private TempRefreshRecyclerView list;

    /** The search as the parenting tab's header opens it. */
    @Before
    public void setUp() {
        StandIn.start();
        // The same extras the parenting tab's header passes: type 3, parent id 0, and the
        // all-categories title.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ParentingSearchActivity.class)
                .putExtra("type", 3).putExtra("pId", 0).putExtra("title", "全部分类");
        a = Robolectric.buildActivity(ParentingSearchActivity.class, i).setup().get();
        list = a.findViewById(R.id.recyclerView);
    }

    private void search(String keyword) {
        // Each call replaces the whole keyword, so successive searches do not add up.
        type(a, R.id.search, keyword);
        click(a, R.id.searchImg);
    }

    @Test
    public void searchByKeyword() {
        search("绘本");
        StandIn.await(() -> titles(list).size() == 1);
        assertEquals("儿童科普绘本套装", titles(list).get(0));
        // Tapping the first row starts the detail screen with the id as a String extra.
        click(row(list.getRecyclerView(), 0));
        assertEquals("4", next().getStringExtra("id"));

        search("潜水");
        // No match shows ll_noData and hides the list.
        StandIn.await(() -> a.findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void blankKeywordOrNoNetworkIsRefused() {
        // A keyword of spaces only counts as blank, so the check trims before testing for empty.
        search("  ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // Offline is set after the blank check, so this search reaches the network check and gets
        // no_net_string.
        offline(a);
        search("绘本");
        assertEquals(a.getString(R.string.no_net_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickACategoryInThePopup() {
        search("亲子");
        StandIn.await(() -> titles(list).size() == 6);
        // The category bar appears once results exist.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_choose).getVisibility());
        a.findViewById(R.id.ll_type).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView tags = pop.getContentView().findViewById(R.id.popListView);
        assertEquals(4, tags.getAdapter().getCount());
        // Position 2 of the 4 popup entries picks the handcraft category, which shrinks the 6
        // results to 2.
        tags.performItemClick(null, 2, 2);
        assertEquals("手工创意", text(a, R.id.type));
        StandIn.await(() -> titles(list).size() == 2);
        assertEquals(Arrays.asList("陶艺手作亲子课", "亲子烘焙小课堂"), titles(list));
    }
}
