/*
 * Checks the paid expert question flow. The helper ask() posts a question, checks that it is
 * stored with askstatus 0, opens the pay screen and waits for the price 20.00. The tests then pay
 * by Alipay or WeChat and check three things: the result screen intent, the stored order for the
 * question, and the ids copied into WhawkApplication.userInfo. WXAPIFactory.paid is a static
 * switch. The paid test sets it and clears it in finally, so the other tests always see it off.
 */
package com.dramevik.qisheng.activity.forum.issue;

import android.content.Intent;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.PaySuccessActivity;
import com.dramevik.qisheng.activity.forum.Forum;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class IssuePayActivityTest {
    /**
     * Filled by ask() with the pay intent's int id turned into a String, so it can be matched
     * against stored string fields.
     */
    private String askId;

    @Before
    public void setUp() {
        Forum.start();
    }

    /** Posts an expert question from the compose screen and opens the payment it leads to. */
    private IssuePayActivity ask() {
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class, new Intent().putExtra("titleType", 1)).setup().get();
        type(issue, R.id.subject, "孩子沉迷手机怎么办");
        type(issue, R.id.content, "每天放学就玩手机，说了也不听。");
        click(issue, R.id.expertRelease);
        Intent pay = next(IssuePayActivity.class);
        askId = String.valueOf(pay.getIntExtra("id", 0));
        // A new expert question is stored with askstatus 0 before any payment is made.
        assertEquals("0", find("forum", "posts", "id", askId).get("askstatus").getAsString());
        IssuePayActivity act = Robolectric.buildActivity(IssuePayActivity.class, pay).setup().get();
        StandIn.await(() -> "20.00".equals(text(act, R.id.price)));
        assertEquals("孩子沉迷手机怎么办", text(act, R.id.releaseTitle));
        return act;
    }

    @Test
    public void alipayAnswersUnpaidAndTheFailurePageShows() {
        IssuePayActivity act = ask();
        click(act, R.id.ll_aliPay);
        click(act, R.id.confirm);
        Intent result = next(PaySuccessActivity.class);
        // The unpaid outcome gives state 2, against 1 in the paid test, and type is 1 in all three
        // tests.
        assertEquals(2, result.getIntExtra("state", 0));
        assertEquals(1, result.getIntExtra("type", 0));
        JsonObject order = find("forum", "orders", "askid", askId, "paytype", "alipay");
        assertEquals("unpaid", order.get("status").getAsString());
        // The stored order's id must be copied into userInfo.typeId. The paid test reads it from
        // there to find its order.
        assertEquals(order.get("id").getAsString(), WhawkApplication.userInfo.typeId);
    }

    @Test
    public void wechatOrderIsMadeAndLeftUnpaid() {
        IssuePayActivity act = ask();
        click(act, R.id.ll_wxPay);
        click(act, R.id.confirm);
        // The WeChat order is created in the background. The wait therefore covers both the stored
        // order and typeId being set to that order's id.
        StandIn.await(() -> find("forum", "orders", "askid", askId, "paytype", "wechat") != null
                && find("forum", "orders", "askid", askId).get("id").getAsString().equals(WhawkApplication.userInfo.typeId));
        Intent result = wechatResult();
        assertEquals(2, result.getIntExtra("state", 0));
        assertEquals(1, result.getIntExtra("type", 0));
        assertEquals("unpaid", find("forum", "orders", "askid", askId).get("status").getAsString());
        // The app id shown here must be copied into userInfo.appId when the WeChat order is made.
        assertEquals("wx5f3c2a1b0d9e8f70", WhawkApplication.userInfo.appId);
        // With no payment made, the question must still be stored with paid false.
        assertNotNull(find("forum", "posts", "id", askId, "paid", "false"));
    }

    @Test
    public void aPaidWechatOrderIsPushedAndShowsSuccess() {
        // Must be set before ask() runs, so that the whole flow sees the paid answer.
        WXAPIFactory.paid = true;
        try {
            IssuePayActivity act = ask();
            click(act, R.id.ll_wxPay);
            click(act, R.id.confirm);
            Intent result = wechatResult();
            assertEquals(1, result.getIntExtra("state", 0));
            assertEquals(1, result.getIntExtra("type", 0));
            String orderId = WhawkApplication.userInfo.typeId;
            assertEquals(askId, find("forum", "orders", "id", orderId).get("askid").getAsString());
            // The paid order must lead to a push record for uid 1 that carries the order id and
            // type 1.
            StandIn.await(() -> find(null, "pushes", "uid", "1", "id", orderId, "type", "1") != null);
        } finally {
            WXAPIFactory.paid = false;
        }
    }
}
