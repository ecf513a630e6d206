/*
 * Covers the membership card screen: a pager of cards loaded from the backend, with each page
 * filling the shared detail views. It follows a card's buy button through RechargePayActivity to
 * the results of both pay options. The pages exist only once the pager has an adapter, and cards()
 * waits for that. The second test edits user 1 in the backend state before opening the screen.
 */
package com.dramevik.qisheng.activity.adviser;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.activity.PaySuccessActivity;
import com.dramevik.qisheng.activity.column.Column;
import com.dramevik.qisheng.application.WhawkApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Before
    public void setUp() {
        Column.start();
    }

    private static Activity cards() {
        Activity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The adapter is set only once the card list has arrived, so waiting for it means every
        // page exists.
        StandIn.await(() -> pager.getAdapter() != null);
        return a;
    }

    @Test
    public void choosesACardAndGoesToItsPayment() {
        Activity a = cards();
        View v = a.getWindow().getDecorView();
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(View.GONE, a.findViewById(R.id.ll_vip).getVisibility());
        // Page 2 shows limited free counts, page 4 is the renewal card with no buy button, and
        // page 3 allows unlimited subscriptions.
        pager.setCurrentItem(2);
        assertEquals("可免费订阅专家专栏3次", Ui.text(v, R.id.expertNum));
        assertEquals("可免费参加4次线下亲子活动(2-4人)，超过额度享8.0折优惠", Ui.text(v, R.id.freeNum));
        pager.setCurrentItem(4);
        assertEquals("续费卡说明", Ui.text(v, R.id.vipTitle));
        assertEquals(View.GONE, a.findViewById(R.id.buyNow).getVisibility());
        pager.setCurrentItem(0);
        assertEquals("可以浏览和参与除收费会员特权外的其他全部项目", Ui.text(v, R.id.content));
        pager.setCurrentItem(3);
        assertEquals("可免费订阅全部专家专栏", Ui.text(v, R.id.expertNum));
        assertEquals(View.VISIBLE, a.findViewById(R.id.buyNow).getVisibility());
        Ui.click(v, R.id.buyNow);
        Intent buy = Ui.next();
        // The buy intent carries the card id as a string; page 3 maps to id 4.
        assertEquals("4", buy.getStringExtra("id"));

        Activity p = Robolectric.buildActivity(RechargePayActivity.class, buy).setup().get();
        View pv = p.getWindow().getDecorView();
        Ui.await(pv, "6980");
        Ui.click(pv, R.id.ll_wxPay);
        Ui.click(pv, R.id.confirm);
        // State 2 shows the answer was not a success, so the order created for typeId stays at
        // status 0, unpaid; type 4 marks a card order.
        Intent wechat = Ui.wechatResult();
        assertEquals(4, wechat.getIntExtra("type", 0));
        assertEquals(2, wechat.getIntExtra("state", 0));
        assertEquals("0", Ui.find(null, "orders", "id", WhawkApplication.userInfo.typeId, "type", "4").get("status").getAsString());
        // The same pay screen is reused for the second pay option, whose result page also reports
        // type 4 with state 2.
        Ui.click(pv, R.id.ll_aliPay);
        Ui.click(pv, R.id.confirm);
        Intent result = Ui.next(PaySuccessActivity.class);
        assertEquals(4, result.getIntExtra("type", 0));
        assertEquals(2, result.getIntExtra("state", 0));
    }

    @Test
    public void aMemberStartsOnTheRenewalCard() {
        // Giving user 1 a cardid makes the screen open on pager index 4, the renewal card, with
        // its details and buy button shown.
        Ui.find(null, "users", "uid", "1").addProperty("cardid", "3");
        Activity a = cards();
        assertEquals(4, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sv_content).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.buyNow).getVisibility());
    }
}
