/*
 * Checks ColumnListActivity for one tag's columns and for the recommended list, plus
 * ColumnSearchActivity's keyword search, all on state from Column.start(). The list helper puts
 * type 2 and the given pId, title and sort into the intent. The tests then add tagId, as a String
 * for tags 1 and 3 but as the int 0 for the recommended list. A tag row opens
 * ColumnExpertDetailActivity, a search hit opens ColumnPersonalDetailActivity, likes move the
 * row's count, and empty results show ll_noData.
 */
package com.dramevik.qisheng.activity.column;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.application.WhawkApplication;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen lets the list lay out more rows, so the rows the tests look up by text exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ColumnListActivityTest {
    private JsonObject state;

    @Before
    public void setUp() {
        state = Column.start();
    }

    private static Intent list(int pId, String title, String sort) {
        return new Intent(RuntimeEnvironment.getApplication(), ColumnListActivity.class)
                .putExtra("type", 2).putExtra("pId", pId).putExtra("title", title).putExtra("sort", sort);
    }

    @Test
    public void listsTheColumnsOfATagAndOpensThem() {
        // Tag 1 is expected to list the habits column and not the other seeded column.
        Activity a = Robolectric.buildActivity(ColumnListActivity.class, list(3, "学习习惯", null).putExtra("tagId", "1")).setup().get();
        View v = a.getWindow().getDecorView();
        Ui.clickRow(v, "培养孩子的好习惯");
        assertNull(Ui.shown(v, "和孩子好好说话"));
        assertEquals("学习习惯", Ui.text(v, R.id.title));
        Intent next = Ui.next(ColumnExpertDetailActivity.class);
        assertEquals(1, next.getIntExtra("id", 0));
        Ui.click(v, R.id.ll_search);
        // The search intent carries tagId as the int 1, though the list was given the String "1".
        assertEquals(1, Ui.next().getIntExtra("tagId", 0));

        // Tag 3 is expected to list nothing, so the test waits for the empty view to become
        // visible.
        a = Robolectric.buildActivity(ColumnListActivity.class, list(3, "心理成长", null).putExtra("tagId", "3")).setup().get();
        View empty = a.findViewById(R.id.ll_noData);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void recommendedListLikesAndUnlikesAColumn() {
        Activity a = Robolectric.buildActivity(ColumnListActivity.class, list(4, "小编推荐", "recommend").putExtra("tagId", 0)).setup().get();
        View v = a.getWindow().getDecorView();
        View row = Ui.row(Ui.await(v, "二宝妈妈的育儿日记"));
        assertNull(Ui.shown(v, "爸爸的陪伴课"));
        Ui.click(row, R.id.ll_like);
        // The like count goes from 5 to 6 on the first tap and back to 5 on the second.
        Ui.await(row, "6");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        Ui.click(row, R.id.ll_like);
        Ui.await(row, "5");
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());

        WhawkApplication.userInfo.uid = "";
        Ui.click(row, R.id.ll_like);
        assertTrue(ShadowToast.showedToast("请登录后点赞"));
        Ui.next(LoginActivity.class);
        // After the like, the unlike and the refused tap without a uid, no like record is left in
        // the column state.
        assertEquals(0, state.getAsJsonArray("likes").size());
    }

    @Test
    public void searchAsksForAKeywordAndListsTheMatches() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ColumnSearchActivity.class).putExtra("type", 2).putExtra("pId", 4);
        Activity a = Robolectric.buildActivity(ColumnSearchActivity.class, i).setup().get();
        View v = a.getWindow().getDecorView();
        // A search with an empty box is refused with a toast.
        Ui.click(v, R.id.searchImg);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        Ui.type(a, R.id.search, "爸爸");
        Ui.click(v, R.id.searchImg);
        Ui.clickRow(v, "爸爸的陪伴课");
        assertNull(Ui.shown(v, "二宝妈妈的育儿日记"));
        Ui.next(ColumnPersonalDetailActivity.class);
        Ui.type(a, R.id.search, "没有这个专栏");
        Ui.click(v, R.id.searchImg);
        StandIn.await(() -> a.findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE);
    }
}
