/*
 * Exercises the weekly trend list for tag 1 step by step on one activity. The list starts with two
 * posts in date order. The type popup's entry 1 narrows them to one post and renames the type
 * label, and entry 0 brings both back. The hot button reverses their order. The search button then
 * opens a keyword search scoped to the same tag, whose single match opens details. Each step
 * relies on the list state the previous step left, so the order of the steps matters.
 */
package com.dramevik.qisheng.activity.forum;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeekDirectionActivityTest {

    @Before
    public void setUp() {
        Forum.start();
    }

    @Test
    public void filtersByWindSortsAndSearches() {
        // The tag id goes in here as the String "1"; further down, the search screen must receive
        // it as an int.
        Intent i = new Intent().putExtra("title", "每周风向").putExtra("type", 1).putExtra("pId", 1).putExtra("tagId", "1");
        WeekDirectionActivity act = Robolectric.buildActivity(WeekDirectionActivity.class, i).setup().get();
        RecyclerView list = rv(act, R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        settle();
        assertEquals(Arrays.asList("本周风向：减少重复性作业", "本周风向：课后服务全面推开"), texts(list, R.id.title));
        // Each row labels its category with the prefix 分类:, which the row-level type text must
        // include.
        assertEquals("分类:教育热点", text(row(list, 0), R.id.type));

        click(act, R.id.ll_type);
        ListView pop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popListView);
        // The popup offers four entries. Entry 1, 政策解读, must keep only one post and also replace
        // the screen's type label.
        assertEquals(4, pop.getAdapter().getCount());
        assertEquals("政策解读", pop.getAdapter().getItem(1));
        pop.performItemClick(null, 1, 1);
        StandIn.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("本周风向：课后服务全面推开", text(row(list, 0), R.id.title));
        assertEquals("政策解读", text(act, R.id.type));

        click(act, R.id.ll_type);
        pop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popListView);
        // Choosing entry 0 must undo the type filter, so the wait expects both posts again.
        pop.performItemClick(null, 0, 0);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        settle();
        // The hot sort must put 课后服务全面推开 first, the reverse of the default order. The wait
        // therefore checks both the row count and the first title.
        click(act, R.id.ll_hot);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2 && "本周风向：课后服务全面推开".equals(text(row(list, 0), R.id.title)));

        click(act, R.id.ll_search);
        Intent s = next(WeekDirectionSearchActivity.class);
        // The tag arrived as the String "1" but must be passed on as the int 1, so the list screen
        // converts it before starting the search.
        assertEquals(1, s.getIntExtra("tagId", 0));
        WeekDirectionSearchActivity search = Robolectric.buildActivity(WeekDirectionSearchActivity.class, s).setup().get();
        // 作业 appears in only one of the two titles, so the search must return a single row.
        type(search, R.id.search, "作业");
        click(search, R.id.searchImg);
        RecyclerView found = rv(search, R.id.recyclerView);
        StandIn.await(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("本周风向：减少重复性作业", text(row(found, 0), R.id.title));
        click(row(found, 0));
        // The match, 减少重复性作业, must open details with askId 2.
        assertEquals(2, next().getIntExtra("askId", 0));
    }
}
