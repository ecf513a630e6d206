/*
 * Opens PaySuccessActivity directly with the type and state extras the pay flows send, then checks
 * its result text, its button label and where each button leads. State 1 means paid and state 2
 * failed. Types 1 to 4 select the expected text and target list at index type - 1.
 */
package com.dramevik.qisheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.activity.mine.userInfo.MyCardActivity;
import com.dramevik.qisheng.activity.mine.mySubscribe.MySubscribeActivity;
import com.dramevik.qisheng.activity.mine.MyQuestion.MyQuestionActivity;
import com.dramevik.qisheng.activity.mine.MyQuestion.MySignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    private static Activity open(int type, int state) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("type", type).putExtra("state", state);
        return Robolectric.buildActivity(PaySuccessActivity.class, i).setup().get();
    }

    @Test
    public void eachPaidTypeShowsItsResultAndOpensItsList() {
        // Indexed by type - 1; types 3 and 4 share the same text but open different lists.
        String[] texts = {"发布成功！", "订阅成功！", "购买成功！", "购买成功！"};
        Class<?>[] lists = {MyQuestionActivity.class, MySubscribeActivity.class, MySignUpActivity.class, MyCardActivity.class};
        for (int type = 1; type <= 4; type++) {
            Activity a = open(type, 1);
            View v = a.getWindow().getDecorView();
            assertEquals(texts[type - 1], Ui.text(v, R.id.paySuccess));
            assertEquals("查看", Ui.text(v, R.id.goToSee));
            Ui.click(v, R.id.goToSee);
            assertTrue(a.isFinishing());
            Ui.next(lists[type - 1]);
        }
    }

    @Test
    public void aFailedPaymentGoesBackAndHomeClosesThePayScreens() {
        Activity a = open(2, 2);
        View v = a.getWindow().getDecorView();
        assertEquals("订阅失败！", Ui.text(v, R.id.paySuccess));
        assertEquals("重新支付", Ui.text(v, R.id.goToSee));
        Ui.click(v, R.id.goToSee);
        assertTrue(a.isFinishing());
        // Tapping the retry button only finishes the result screen and starts no new one.
        assertNull(shadowOf(a).getNextStartedActivity());

        // A failed result screen stays open beneath a successful one; tapping backHome on the top
        // one must finish both, not only the one tapped.
        Activity before = open(4, 2);
        Activity b = open(4, 1);
        Ui.click(b, R.id.backHome);
        assertTrue(before.isFinishing() && b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
