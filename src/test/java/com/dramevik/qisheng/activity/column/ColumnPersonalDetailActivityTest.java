/*
 * Tests ColumnPersonalDetailActivity. On column 4 it covers the subscribe, follow and like
 * actions, sharing, and opening an article from the articles tab. On column 6, which the test
 * expects to belong to user 1, it checks that the subscribe and follow buttons are gone. With no
 * uid, it checks that liking asks for login.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The tall screen lets the article list lay out enough rows for the lookup by title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ColumnPersonalDetailActivityTest {

    @Before
    public void setUp() {
        Column.start();
    }

    private static Activity open(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ColumnPersonalDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(ColumnPersonalDetailActivity.class, i).setup().get();
    }

    /**
     * Clicks the view, then waits until both its own text and the latest toast match. Each toggle
     * changes the button label and shows a message.
     */
    private static void tap(View v, int id, String shows, String toast) {
        Ui.click(v, id);
        StandIn.await(() -> shows.equals(Ui.text(v, id)) && toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void subscribesFollowsLikesSharesAndOpensAnArticle() {
        Activity a = open(4);
        View v = a.getWindow().getDecorView();
        Ui.await(v, "陈妈妈");
        assertEquals("二宝妈妈的育儿日记", Ui.text(v, R.id.columnTitle));
        // Each pair of taps turns the state on and back off, so the test ends with the column
        // neither subscribed nor followed.
        tap(v, R.id.subscribe, "已订阅", "订阅成功");
        tap(v, R.id.subscribe, "订阅", "已取消订阅");
        tap(v, R.id.follow, "已关注", "关注成功");
        tap(v, R.id.follow, "+关注", "已取消关注");
        assertEquals("5", Ui.text(v, R.id.likeNum));
        Ui.click(v, R.id.ll_like);
        StandIn.await(() -> "6".equals(Ui.text(v, R.id.likeNum)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        Ui.click(v, R.id.ll_share);
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        Ui.click(v, R.id.rl_article);
        Ui.clickRow(v, "姐姐和弟弟的第一次争吵");
        Intent read = Ui.next(ColumnNewestActivity.class);
        assertEquals(4, read.getIntExtra("id", 0));
        assertEquals(5, read.getIntExtra("aId", 0));
    }

    @Test
    public void ownColumnHidesSubscribeAndFollowAndActionsNeedALogin() {
        Activity own = open(6);
        StandIn.await(() -> "王老师的家校笔记".equals(Ui.text(own, R.id.columnTitle)));
        assertEquals(View.GONE, own.findViewById(R.id.subscribe).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.follow).getVisibility());

        // With the uid cleared, liking is refused with a toast and LoginActivity is opened.
        WhawkApplication.userInfo.uid = "";
        Activity a = open(4);
        View v = a.getWindow().getDecorView();
        Ui.await(v, "陈妈妈");
        Ui.click(v, R.id.ll_like);
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        Ui.next(LoginActivity.class);
    }
}
