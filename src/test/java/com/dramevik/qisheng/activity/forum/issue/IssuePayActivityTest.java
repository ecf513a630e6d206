package com.dramevik.qisheng.activity.forum.issue;

import android.content.Intent;
import android.widget.EditText;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.PaySuccessActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dramevik.qisheng.activity.forum.Forum.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class IssuePayActivityTest {
    private String askId;

    @Before
    public void setUp() {
        reset();
        login("1");
    }

    /** Posts an expert question from the compose screen and opens the payment it leads to. */
    private IssuePayActivity ask() {
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class, new Intent().putExtra("titleType", 1)).setup().get();
        ((EditText) issue.findViewById(R.id.subject)).setText("孩子沉迷手机怎么办");
        ((EditText) issue.findViewById(R.id.content)).setText("每天放学就玩手机，说了也不听。");
        click(issue.findViewById(R.id.expertRelease));
        Intent[] pay = new Intent[1];
        StandIn.await(() -> (pay[0] = next(issue, IssuePayActivity.class)) != null);
        askId = String.valueOf(pay[0].getIntExtra("id", 0));
        assertEquals("0", find("posts", "id", askId).get("askstatus").getAsString());
        IssuePayActivity act = Robolectric.buildActivity(IssuePayActivity.class, pay[0]).setup().get();
        StandIn.await(() -> "20.00".equals(text(act.getWindow().getDecorView(), R.id.price)));
        assertEquals("孩子沉迷手机怎么办", text(act.getWindow().getDecorView(), R.id.releaseTitle));
        return act;
    }

    @Test
    public void alipayAnswersUnpaidAndTheFailurePageShows() {
        IssuePayActivity act = ask();
        click(act.findViewById(R.id.ll_aliPay));
        click(act.findViewById(R.id.confirm));
        Intent[] shown = new Intent[1];
        StandIn.await(() -> (shown[0] = next(act, PaySuccessActivity.class)) != null);
        Intent result = shown[0];
        assertEquals(2, result.getIntExtra("state", 0));
        assertEquals(1, result.getIntExtra("type", 0));
        JsonObject order = find("orders", "askid", askId, "paytype", "alipay");
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(order.get("id").getAsString(), WhawkApplication.userInfo.typeId);
    }

    @Test
    public void wechatOrderIsMadeAndLeftUnpaid() {
        IssuePayActivity act = ask();
        click(act.findViewById(R.id.ll_wxPay));
        click(act.findViewById(R.id.confirm));
        StandIn.await(() -> find("orders", "askid", askId, "paytype", "wechat") != null
                && find("orders", "askid", askId).get("id").getAsString().equals(WhawkApplication.userInfo.typeId));
        assertEquals("unpaid", find("orders", "askid", askId).get("status").getAsString());
        assertEquals("wx5f3c2a1b0d9e8f70", WhawkApplication.userInfo.appId);
        assertNotNull(find("posts", "id", askId, "paid", "false"));
    }
}
