/*
 * Tests ColumnPayActivity for columns 1, 2 and 3, together with the PaySuccessActivity it opens.
 * The static PayTask.resultStatus decides the Alipay outcome: a test sets it to 9000 for a paid
 * order, while under 6001 the first test gets the failure page. Orders and pushes are read from
 * the lists on StandIn.start(), and the card-3 case reads the new subscription from the column
 * state.
 */
package com.dramevik.qisheng.activity.column;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.activity.PaySuccessActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ColumnPayActivityTest {
    private JsonObject state;
    private Activity pay;

    @Before
    public void setUp() {
        state = Column.start();
    }

    @After
    public void tearDown() {
        // resultStatus is static and outlives each test, so it is put back to 6001 to keep a 9000
        // from carrying into the next test.
        PayTask.resultStatus = "6001";
    }

    private View open(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ColumnPayActivity.class).putExtra("id", id);
        pay = Robolectric.buildActivity(ColumnPayActivity.class, i).setup().get();
        View v = pay.getWindow().getDecorView();
        // Waits for a non-empty price, so each test starts after the screen has filled in the
        // column.
        StandIn.await(() -> Ui.text(v, R.id.price).length() > 0);
        return v;
    }

    /** The result page that the pay screen opens. */
    private View result() {
        // Builds PaySuccessActivity from the intent that Ui.next returns for that class, and
        // returns its decor view so the result texts can be read.
        return Robolectric.buildActivity(PaySuccessActivity.class, Ui.next(PaySuccessActivity.class)).setup().get().getWindow().getDecorView();
    }

    @Test
    public void unpaidOrdersShowTheFailurePage() {
        View v = open(1);
        assertEquals("培养孩子的好习惯", Ui.text(v, R.id.columnTitle));
        assertEquals("99.00", Ui.text(v, R.id.price));
        // Confirming with no payment method chosen is refused by toast.
        Ui.click(v, R.id.confirm);
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());

        Ui.click(v, R.id.ll_wxPay);
        Ui.click(v, R.id.confirm);
        JsonArray orders = StandIn.start().list("orders");
        // The wait ends once the newest order in the list has paytype wechat.
        StandIn.await(() -> orders.size() > 0 && "wechat".equals(orders.get(orders.size() - 1).getAsJsonObject().get("paytype").getAsString()));
        Intent wechat = Ui.wechatResult();
        assertEquals(2, wechat.getIntExtra("type", 0));
        assertEquals(2, wechat.getIntExtra("state", 0));
        Ui.click(v, R.id.ll_aliPay);
        Ui.click(v, R.id.confirm);
        View r = result();
        assertEquals("订阅失败！", Ui.text(r, R.id.paySuccess));
        assertEquals("订单支付失败", Ui.text(r, R.id.title));
        // The newest order still has status 0 after the failed Alipay attempt.
        assertEquals("0", orders.get(orders.size() - 1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aPaidAlipayOrderShowsTheSubscription() {
        PayTask.resultStatus = "9000";
        View v = open(2);
        Ui.click(v, R.id.ll_aliPay);
        Ui.click(v, R.id.confirm);
        View r = result();
        assertEquals("订阅成功！", Ui.text(r, R.id.paySuccess));
        assertEquals("订单支付成功", Ui.text(r, R.id.title));
        JsonArray pushes = StandIn.start().list("pushes");
        JsonObject push = pushes.get(pushes.size() - 1).getAsJsonObject();
        assertEquals("2", push.get("type").getAsString());
        JsonArray orders = StandIn.start().list("orders");
        // The newest push has type 2 and carries the id of the newest order, linking the two.
        assertEquals(orders.get(orders.size() - 1).getAsJsonObject().get("id").getAsString(), push.get("id").getAsString());
    }

    @Test
    public void aGoldCardSubscribesWithoutPaying() {
        // Card id 3 makes the screen offer a free subscription in a dialog. Accepting sets the
        // price to 0 and the button to 确认使用, and confirming then stores a subscription to column 3
        // with free set to 1.
        Ui.find(null, "users", "uid", "1").addProperty("cardid", "3");
        View v = open(3);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您的金卡会员可免费订阅该专栏,需要使用吗？", Ui.text(d.getWindow().getDecorView(), R.id.context));
        Ui.click(d.getWindow().getDecorView(), R.id.confirm);
        assertEquals("确认使用", Ui.text(v, R.id.confirm));
        assertEquals("0", Ui.text(v, R.id.price));
        Ui.click(v, R.id.confirm);
        assertEquals("订阅成功！", Ui.text(result(), R.id.paySuccess));
        JsonObject sub = state.getAsJsonArray("subscriptions").get(1).getAsJsonObject();
        assertEquals("3", sub.get("columnid").getAsString());
        assertEquals("1", sub.get("free").getAsString());
    }
}
