/*
 * Exercises the column expert detail screen for column 1, using the column state that
 * Column.start() seeds, with user 1 logged in and holding no card. One test reads the intro,
 * notice and update tabs and checks that a paid chapter is refused by toast. It then opens the
 * free-trial list and its chapter, and follows subscribe to the pay screen or, once the uid is
 * cleared, to login. The other test gives the user card 4, which turns subscribing into a free,
 * confirmed step. It then checks the stored subscription, the raised count and the full article
 * list.
 */
package com.dramevik.qisheng.activity.column;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The 1500dp-tall screen lets lists lay out more rows at once than at the default height, so lower
 * rows can be found by text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ColumnExpertDetailActivityTest {
    private JsonObject state;

    @Before
    public void setUp() {
        // Kept so the diamond-card test can read the subscriptions array after the screen
        // subscribes.
        state = Column.start();
    }

    private static Activity open(Class<? extends Activity> screen, int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    @Test
    public void readsIntroNoticeUpdatesAndFreeTrialChapters() {
        Activity a = open(ColumnExpertDetailActivity.class, 1);
        View v = a.getWindow().getDecorView();
        // Waits for the subscriber count text before reading the name and price fields.
        Ui.await(v, "订阅量：128");
        assertEquals("李老师", Ui.text(v, R.id.name));
        assertEquals("订阅￥99.00/年", Ui.text(v, R.id.subscribe));
        assertNotNull(Ui.shown(v, "从作息、阅读到作业，手把手带家长帮孩子建立好习惯。"));
        Ui.click(v, R.id.rl_notice);
        assertNotNull(Ui.shown(v, "每周二、周五更新，订阅后可阅读全部文章。"));
        Ui.click(v, R.id.rl_update);
        Ui.clickRow(v, "第三讲：睡前阅读二十分钟");
        assertEquals("请购买专栏后查看", ShadowToast.getTextOfLatestToast());
        Ui.click(v, R.id.ll_share);
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        Ui.click(v, R.id.freeRead);
        Intent free = Ui.next();
        Activity f = Robolectric.buildActivity(FreeReadActivity.class, free).setup().get();
        Ui.clickRow(f, "第一讲：为什么习惯比成绩更重要");
        // Only the first trial chapter is expected in the free list, so the second is checked
        // absent.
        assertNull(Ui.shown(f, "第二讲：制定一张作息表"));
        Intent read = Ui.next();
        assertEquals("试读章节", read.getStringExtra("title"));
        assertEquals(1, read.getIntExtra("aId", 0));

        Ui.click(v, R.id.subscribe);
        Intent pay = Ui.next(ColumnPayActivity.class);
        assertEquals(1, pay.getIntExtra("id", 0));
        // An empty uid counts as logged out, so the same button now gives the login toast and
        // opens LoginActivity instead of the pay screen.
        WhawkApplication.userInfo.uid = "";
        Ui.click(v, R.id.subscribe);
        assertEquals("请登录后再订阅", ShadowToast.getTextOfLatestToast());
        Ui.next(LoginActivity.class);
    }

    @Test
    public void aDiamondCardSubscribesFreeAndOpensAllArticles() {
        // Gives seeded user 1 card id 4. With it, the subscribe button reads 免费订阅 and goes through
        // a confirmation dialog rather than the pay screen.
        Ui.find(null, "users", "uid", "1").addProperty("cardid", "4");
        Activity a = open(ColumnExpertDetailActivity.class, 1);
        View v = a.getWindow().getDecorView();
        Ui.await(v, "免费订阅");
        Ui.click(v, R.id.subscribe);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您可免费订阅该专栏，是否订阅？", Ui.text(d.getWindow().getDecorView(), R.id.context));
        Ui.click(d.getWindow().getDecorView(), R.id.confirm);
        StandIn.await(() -> a.findViewById(R.id.ll_buy).getVisibility() == View.GONE);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        // The free subscription is expected at index 1 of the subscriptions array with free set to
        // 1, and the shown count goes from 128 to 129.
        assertEquals("1", state.getAsJsonArray("subscriptions").get(1).getAsJsonObject().get("free").getAsString());
        Ui.await(v, "订阅量：129");

        Ui.click(v, R.id.seeAll);
        Activity all = Robolectric.buildActivity(AllArticleActivity.class, Ui.next()).setup().get();
        View av = all.getWindow().getDecorView();
        Ui.await(av, "第一讲：为什么习惯比成绩更重要");
        Ui.clickRow(av, "第三讲：睡前阅读二十分钟");
        Intent read = Ui.next(ColumnNewestActivity.class);
        assertEquals(3, read.getIntExtra("aId", 0));
        assertEquals(1, read.getIntExtra("id", 0));
    }
}
