/*
 * Covers password reset reached from the login screen. open follows the forgot-password link,
 * types the phone, requests a code and waits until StandIn holds one for that phone. retrieve then
 * fills the code and both password fields and submits. A good reset must close the screen and
 * allow a login with the new password. A short password or a wrong code must clear the matching
 * field and leave the stored password unchanged. Each test adds its own user through
 * LoginActivityTest.addUser.
 */
package com.dramevik.qisheng.activity.login;

import static com.dramevik.qisheng.Ui.click;
import static com.dramevik.qisheng.Ui.next;
import static com.dramevik.qisheng.Ui.text;
import static com.dramevik.qisheng.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.application.WhawkApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    private ForgetPwdActivity open(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetPwd);
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class, next()).setup().get();
        type(a, R.id.phoneNum, phone);
        click(a, R.id.getCode);
        // The code is issued by a request, so the helper waits until it exists before any test
        // reads it.
        StandIn.await(() -> StandIn.code(phone) != null);
        return a;
    }

    private void retrieve(ForgetPwdActivity a, String code, String pwd) {
        type(a, R.id.code, code);
        type(a, R.id.pwd, pwd);
        type(a, R.id.confirmPwd, pwd);
        click(a, R.id.retrieval);
    }

    @Test
    public void resetThenLogInWithTheNewPassword() {
        LoginActivityTest.addUser("811", "13900000811", "old811");
        ForgetPwdActivity a = open("13900000811");
        // The list is taken before the reset and read after it, so it must collect requests sent
        // later.
        List<String> sent = Ui.urls("ask_forget_ajax");
        retrieve(a, StandIn.code("13900000811"), "new811");
        StandIn.await(a::isFinishing);
        // The new password must not appear as a plain password= parameter in the reset request.
        assertFalse(sent.get(0).contains("password="));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.logIn("13900000811", "new811");
        assertEquals("811", WhawkApplication.userInfo.uid);
    }

    @Test
    public void shortPasswordOrWrongCodeKeepsTheOldPassword() {
        LoginActivityTest.addUser("812", "13900000812", "old812");
        ForgetPwdActivity a = open("13900000812");
        // new12 has 5 characters, one short of the 6 minimum, so it is refused and the password
        // field is cleared.
        retrieve(a, StandIn.code("13900000812"), "new12");
        StandIn.await(() -> "请输入6位以上密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.pwd));

        // Picks a code sure to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        String wrong = StandIn.code("13900000812").equals("000000") ? "111111" : "000000";
        retrieve(a, wrong, "new812");
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.code));
        // Neither rejected attempt may change the stored password, so it is still old812.
        assertEquals("old812", StandIn.start().find("users", "uid", "812").get("password").getAsString());
    }
}
