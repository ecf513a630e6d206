/*
 * Walks the feedback flow from its settings entry to a stored record. The submit button starts
 * disabled, and blank input only draws a toast. Real text closes the screen and leaves a feedback
 * entry for uid 1 with ispublish 1.
 */
package com.dramevik.qisheng.activity.mine.setting;

import static com.dramevik.qisheng.Ui.click;
import static com.dramevik.qisheng.Ui.next;
import static com.dramevik.qisheng.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackIsStored() {
        StandIn.start();
        WhawkApplication.userInfo.uid = "1";
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.ll_feedback);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, next()).setup().get();
        // Submit stays disabled until some text has been typed.
        assertFalse(a.findViewById(R.id.submit).isEnabled());

        // Whitespace alone enables the button, but a click on it is rejected in the same way as
        // empty input.
        type(a, R.id.feedback, "   ");
        click(a, R.id.submit);
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());

        type(a, R.id.feedback, "希望增加夜间模式");
        click(a, R.id.submit);
        StandIn.await(a::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The new entry is taken as the last element of the feedback list, so this check relies on
        // submission appending to it.
        JsonArray all = StandIn.start().list("feedback");
        JsonObject last = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("1", last.get("uid").getAsString());
        assertEquals("希望增加夜间模式", last.get("content").getAsString());
        assertEquals("1", last.get("ispublish").getAsString());
    }
}
