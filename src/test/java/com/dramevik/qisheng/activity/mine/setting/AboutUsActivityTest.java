/*
 * Checks that AboutUsActivity serves two entry points: opened from the settings screen it shows
 * the about text, and opened from the register screen it shows the user agreement, each time with
 * the content that StandIn's data holds under the matching key. Each test clicks the entry in a
 * real launching activity, then builds AboutUsActivity from the intent that click started.
 */
package com.dramevik.qisheng.activity.mine.setting;

import static com.dramevik.qisheng.Ui.click;
import static com.dramevik.qisheng.Ui.next;
import static com.dramevik.qisheng.Ui.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.login.RegisterActivity;
import com.dramevik.qisheng.application.WhawkApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    /**
     * Builds the screen from the intent the click launched, so the extras that pick the title and
     * the content come from the launching activity rather than from the test.
     */
    private AboutUsActivity openFrom(Activity from, int clickId) {
        click(from, clickId);
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class, next()).setup().get();
        // The content arrives asynchronously, so waiting for non-empty text keeps the assertions
        // from reading a blank view.
        StandIn.await(() -> text(a, R.id.content).length() > 0);
        return a;
    }

    @Test
    public void aboutUsFromSettings() {
        WhawkApplication.userInfo.uid = "1";
        AboutUsActivity a = openFrom(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.ll_aboutUs);
        assertEquals("关于我们", text(a, R.id.title));
        assertEquals(StandIn.start().data.getAsJsonObject("about").get("content").getAsString(), text(a, R.id.content));
    }

    @Test
    public void agreementFromRegister() {
        AboutUsActivity a = openFrom(Robolectric.buildActivity(RegisterActivity.class).setup().get(), R.id.agreement);
        assertEquals("用户协议", text(a, R.id.title));
        assertEquals(StandIn.start().data.getAsJsonObject("agreement").get("content").getAsString(), text(a, R.id.content));
    }
}
