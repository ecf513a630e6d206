/*
 * Covers logging in and provides two static helpers used by the reset and register tests. addUser
 * stores a user record with empty chat fields. logIn types a phone and password, taps login and
 * waits for the screen to finish. The tests check that a first login creates and binds the chat
 * account and copies its credentials into WhawkApplication.userInfo. They also check that a wrong
 * password, an unknown phone or a malformed phone each keep the screen open with its own toast.
 */
package com.dramevik.qisheng.activity.login;

import static com.dramevik.qisheng.Ui.click;
import static com.dramevik.qisheng.Ui.text;
import static com.dramevik.qisheng.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    /** A user known only to the stand-in (no chat account yet), for the password jobs. */
    public static void addUser(String uid, String mobile, String password) {
        // The record is written as single-quoted JSON text. username and pwd start empty, and the
        // first login fills them, as the login test checks.
        Ui.add(null, "users", "{'uid':'" + uid + "','mobile':'" + mobile + "','password':'" + password + "','avatar':'','username':'','pwd':''}");
    }

    /** Logs in from the Login screen as the tabs open it and waits until it closes. */
    public static LoginActivity logIn(String phone, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phoneNum, phone);
        type(a, R.id.pwd, pwd);
        click(a, R.id.login);
        // The screen closes only after a successful login, so this wait doubles as the success
        // check.
        StandIn.await(a::isFinishing);
        return a;
    }

    @Test
    public void logInCreatesAndBindsTheChatAccount() {
        addUser("801", "13900000801", "pass801");
        List<String> login = Ui.urls("ask_login_ajax"), bind = Ui.urls("ask_bind_hx");
        logIn("13900000801", "pass801");
        // Neither the login request nor the bind request may carry the password as a plain
        // parameter.
        assertFalse(login.get(0).contains("password="));
        assertFalse(bind.get(0).contains("pwd="));
        assertEquals("801", WhawkApplication.userInfo.uid);
        assertEquals("qisheng#kefu", WhawkApplication.userInfo.appKey);
        JsonObject u = StandIn.start().find("users", "uid", "801");
        // Binding must set the chat username to the mobile number, and userInfo must hold the same
        // pwd the user record stores.
        assertEquals("13900000801", u.get("username").getAsString());
        assertEquals(u.get("pwd").getAsString(), WhawkApplication.userInfo.pwd);
    }

    @Test
    public void wrongPasswordOrUnknownPhoneStaysOnTheScreen() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phoneNum, "13800000001");
        type(a, R.id.pwd, "wrong1");
        click(a, R.id.login);
        // 13800000001 is an existing account, so a wrong password gets 密码错误 and the password field
        // is cleared.
        StandIn.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.pwd));

        type(a, R.id.phoneNum, "13900000000");
        type(a, R.id.pwd, "123456");
        click(a, R.id.login);
        // 13900000000 has no account, so the toast differs from the wrong-password case and the
        // screen stays open.
        StandIn.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // A 7-digit number fails the local phone check, so the toast is read at once without
        // waiting.
        type(a, R.id.phoneNum, "1380000");
        click(a, R.id.login);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }
}
