/*
 * Drives the section search screen for type 1 and pId 1: a query of only spaces must just raise
 * the keyword toast, and the keyword 学校 must fill the result list with two matching post titles in
 * a fixed order.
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

import java.util.Arrays;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeLifeSearchActivityTest {

    @Before
    public void setUp() {
        Forum.start();
    }

    @Test
    public void searchesPostsOfTheSection() {
        Intent i = new Intent().putExtra("type", 1).putExtra("pId", 1);
        HomeLifeSearchActivity act = Robolectric.buildActivity(HomeLifeSearchActivity.class, i).setup().get();
        EditText search = (EditText) act.findViewById(R.id.search);
        // Three spaces are rejected like an empty query, so the screen must ignore whitespace
        // before checking for a keyword.
        search.setText("   ");
        click(act, R.id.searchImg);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search.setText("学校");
        click(act, R.id.searchImg);
        RecyclerView list = rv(act, R.id.recyclerView);
        // The results arrive after the search request returns, so the test waits for exactly two
        // rows before it reads their titles.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("小升初择校要看哪些方面", "孩子不愿意说学校里的事怎么办"), texts(list, R.id.title));
    }
}
