package com.dramevik.qisheng.activity.mine.setting;

import static org.junit.Assert.assertEquals;

import com.dramevik.qisheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Test
    public void emptyOldPasswordIsAskedFor() {
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        activity.findViewById(R.id.confirm).performClick();
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
    }
}
