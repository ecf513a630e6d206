/*
 * Tests the parenting activity detail screen: its content and web page, collecting and sharing,
 * and the counters that feed the pay screen. open builds the screen from a String id extra and
 * waits both for the title and for late replies to finish, so counters and icons are read after
 * the last reply. Activity 4 shows a buy section and sends a buy count, while activity 2 sends
 * adult and child counts. A guest who collects or joins only gets a toast and the login screen.
 */
package com.dramevik.qisheng.activity.parenting;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.LateReplies;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.application.WhawkApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ParentingDetailActivityTest {

    @Before
    public void setUp() {
        StandIn.start().find("users", "uid", "1").remove("cardid"); // user 1 as seeded, without a card
    }

    /** The detail as the lists open it, with the activity id as a String extra; waits for the reply. */
    static ParentingDetailActivity open(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ParentingDetailActivity.class).putExtra("id", id);
        ParentingDetailActivity a = Robolectric.buildActivity(ParentingDetailActivity.class, i).setup().get();
        // The screen asks for its detail twice; a second reply would reset the counts.
        StandIn.await(() -> text(a, R.id.articleTitle).length() > 0 && !LateReplies.busy());
        return a;
    }

    private static int icon(ParentingDetailActivity a) {
        // Tells the collect icon apart by the resource its drawable was created from, keep or
        // keep01.
        return shadowOf(((ImageView) a.findViewById(R.id.collectImg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readAnActivityAndItsPage() throws Exception {
        ParentingDetailActivity a = open("1");
        assertEquals(Arrays.asList("周末亲子博物馆研学", "￥99", "￥128", "我要参加"), Arrays.asList(text(a, R.id.articleTitle),
                text(a, R.id.price), text(a, R.id.oldPrice), text(a, R.id.joinIn)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_outPlay).getVisibility());
        assertEquals(3, ((GridView) a.findViewById(R.id.gv_promise)).getAdapter().getCount());
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        // The web view loads a server URL carrying the activity id, and fetching it checks that
        // the page holds the title and the address.
        assertTrue(url, url.startsWith("http://family.app.example/app/index.php?i=1&c=entry&do=activity_detail&m=dg_ask&op=detail&id=1"));
        try (InputStream in = new URL(url).openStream()) {
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page, page.contains("<h3>周末亲子博物馆研学</h3>") && page.contains("北京市东城区景山前街4号"));
        }

        ParentingDetailActivity goods = open("4");
        assertEquals("确认购买", text(goods, R.id.joinIn));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.ll_buySomething).getVisibility());
        assertEquals(View.GONE, goods.findViewById(R.id.ll_outPlay).getVisibility());
    }

    @Test
    public void collectAndShareIt() {
        // With an empty uid, collecting only toasts and opens login, while sharing still opens its
        // dialog.
        WhawkApplication.userInfo.uid = "";
        ParentingDetailActivity a = open("3");
        click(a, R.id.collectImg);
        assertEquals("请登录后收藏", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);

        click(a, R.id.shareImg);
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到", shadowOf(share).getTitle().toString());

        WhawkApplication.userInfo.uid = "1";
        click(a, R.id.collectImg);
        StandIn.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.keep01, icon(a));
        assertTrue(collected("1", "3"));
        // A fresh detail screen for activity 3 also shows the collected icon, so the state comes
        // from the server rather than from the first screen.
        assertEquals(R.mipmap.keep01, icon(open("3")));
        click(a, R.id.collectImg);
        StandIn.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.keep, icon(a));
        assertTrue(!collected("1", "3"));
    }

    static boolean collected(String uid, String id) {
        // Looks the collection up in the parenting collects table by uid and activityid together.
        return find("parenting", "collects", "uid", uid, "activityid", id) != null;
    }

    @Test
    public void setTheCountsAndJoin() {
        WhawkApplication.userInfo.uid = "";
        ParentingDetailActivity a = open("2");
        // One reduce and two adds leave adults at 3, and two reduces leave children at 0.
        click(a, R.id.adultReduce);
        click(a, R.id.adultAdd);
        click(a, R.id.adultAdd);
        click(a, R.id.childrenReduce);
        click(a, R.id.childrenReduce);
        assertEquals(Arrays.asList("3", "0"), Arrays.asList(text(a, R.id.adultNum), text(a, R.id.childrenNum)));
        click(a, R.id.joinIn);
        assertEquals("请登录后参加", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);

        WhawkApplication.userInfo.uid = "1";
        click(a, R.id.joinIn);
        Intent pay = next(ParentingPayActivity.class);
        // Expected extras are id 2 as an int, 3 adults, 0 children, a buy count of 0 and type 1.
        assertEquals(Arrays.asList(2, 3, 0, 0, 1), Arrays.asList(pay.getIntExtra("id", 0), pay.getIntExtra("adultCount", -1),
                pay.getIntExtra("childrenCount", -1), pay.getIntExtra("buyCount", -1), pay.getIntExtra("type", 0)));

        ParentingDetailActivity goods = open("4");
        // For goods, one reduce and then one add leave a buy count of 2. The pay extras then carry
        // type 2 and zero adult and child counts.
        click(goods, R.id.buyReduce);
        click(goods, R.id.buyAdd);
        click(goods, R.id.joinIn);
        pay = next();
        assertEquals(Arrays.asList(0, 0, 2, 2), Arrays.asList(pay.getIntExtra("adultCount", -1),
                pay.getIntExtra("childrenCount", -1), pay.getIntExtra("buyCount", -1), pay.getIntExtra("type", 0)));
    }
}
