/*
 * Exercises the change-password screen in three ways. Local checks reject input with a toast
 * before anything is sent. A wrong old password makes the server refuse the change. A full change
 * is followed by a login with the new password, which must yield the same uid. The tests that
 * reach the server seed a user through LoginActivityTest.addUser and set
 * WhawkApplication.userInfo.uid, so the screen acts for that user.
 */
package com.dramevik.qisheng.activity.mine.setting;

import static com.dramevik.qisheng.Ui.click;
import static com.dramevik.qisheng.Ui.text;
import static com.dramevik.qisheng.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.activity.login.LoginActivityTest;
import com.dramevik.qisheng.application.WhawkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    /**
     * Fills old, new and confirm in that order and then presses confirm. It returns without
     * waiting, so callers that expect a server reply must await it themselves.
     */
    private ChangePwdActivity change(String oldPwd, String pwd, String confirm) {
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(a, R.id.oldPwd, oldPwd);
        type(a, R.id.pwd, pwd);
        type(a, R.id.confirmPwd, confirm);
        click(a, R.id.confirm);
        return a;
    }

    @Test
    public void emptyOldPasswordIsAskedFor() {
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        click(activity, R.id.confirm);
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeThenLogInWithTheNewPassword() {
        StandIn.start();
        LoginActivityTest.addUser("821", "13900000821", "old821");
        WhawkApplication.userInfo.uid = "821";
        // The returned list is read after the request goes out. The assertion below requires that
        // the first recorded URL for this action has no pwd= in it.
        List<String> sent = Ui.urls("my_password_modify");
        ChangePwdActivity a = change("old821", "new821", "new821");
        StandIn.await(a::isFinishing);
        assertFalse(sent.get(0).contains("pwd="));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Clearing the uid first means the uid asserted after the login can only have been set by
        // logging in with the new password.
        WhawkApplication.userInfo.uid = "";
        LoginActivityTest.logIn("13900000821", "new821");
        assertEquals("821", WhawkApplication.userInfo.uid);
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        StandIn.start();
        LoginActivityTest.addUser("822", "13900000822", "old822");
        WhawkApplication.userInfo.uid = "822";
        ChangePwdActivity a = change("bad822", "new822", "new822");
        StandIn.await(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password clears that field and keeps the screen open, and the stored
        // password stays old822.
        assertEquals("", text(a, R.id.oldPwd));
        assertFalse(a.isFinishing());
        assertEquals("old822", StandIn.start().find("users", "uid", "822").get("password").getAsString());
    }

    @Test
    public void newPasswordMustBeLongNewAndConfirmed() {
        // None of these cases reaches the server. A five-character new password fails the length
        // check. A new password equal to the old one is refused and clears both new fields. A
        // confirm mismatch clears only the confirm field.
        change("old823", "new82", "new82");
        assertEquals("请输入6位以上新密码", ShadowToast.getTextOfLatestToast());
        ChangePwdActivity a = change("old823", "old823", "old823");
        assertEquals("新旧密码不能一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.pwd) + text(a, R.id.confirmPwd));
        a = change("old823", "new823", "new824");
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("new823", text(a, R.id.pwd));
        assertEquals("", text(a, R.id.confirmPwd));
    }
}
