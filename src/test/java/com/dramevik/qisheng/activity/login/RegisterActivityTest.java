/*
 * Covers registration from the login screen and the profile form that follows it. openRegister
 * follows the login screen's register link. getCode requests a code and waits for the sent toast.
 * register fills the code and both passwords and submits. pick opens a popup row on the profile
 * form and chooses one entry. A full run must store the profile, coupon and chat fields on the new
 * user, then log in. It must also leave a UserInfo that a fresh load reads back. The other tests
 * check the refusals for a wrong code, a taken phone, a short password and mismatched passwords.
 */
package com.dramevik.qisheng.activity.login;

import static com.dramevik.qisheng.Ui.click;
import static com.dramevik.qisheng.Ui.next;
import static com.dramevik.qisheng.Ui.text;
import static com.dramevik.qisheng.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.data.UserInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    private RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_register);
        return Robolectric.buildActivity(RegisterActivity.class, next()).setup().get();
    }

    private void getCode(RegisterActivity a, String phone) {
        type(a, R.id.phoneNum, phone);
        click(a, R.id.getCode);
        // The code is sent by a request, so the helper waits for the sent toast before the test
        // reads the code.
        StandIn.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void register(RegisterActivity a, String code, String pwd, String confirm) {
        type(a, R.id.code, code);
        type(a, R.id.pwd, pwd);
        type(a, R.id.confirmPwd, confirm);
        click(a, R.id.register);
    }

    /** Taps a picker row until its popup lists the item (the grades arrive from the stand-in), then picks it. */
    private void pick(Activity a, int rowId, int position) {
        // The click repeats inside the wait because the popup can open before its items arrive. A
        // list too short for the position is dismissed so that the next try starts clean.
        StandIn.await(() -> {
            click(a, rowId);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView list = (ListView) pop.getContentView().findViewById(R.id.popListView);
            if (list.getAdapter().getCount() <= position) {
                pop.dismiss();
                return false;
            }
            list.performItemClick(null, position, position);
            // The pick counts as done only once choosing the entry has closed the popup.
            return !pop.isShowing();
        });
    }

    @Test
    public void registerCompleteTheProfileThenLogIn() {
        String phone = "13900000011";
        RegisterActivity reg = openRegister();
        getCode(reg, phone);
        type(reg, R.id.coupon, "YH2017");
        List<String> sent = Ui.urls("ask_register_ajax");
        // StandIn.code(phone) gives the code issued to this phone, so this is the correct code.
        register(reg, StandIn.code(phone), "abc123", "abc123");
        StandIn.await(reg::isFinishing);
        assertFalse(sent.get(0).contains("password="));
        // Registering finishes only this screen; the toast asks the user to complete the profile
        // on the next one.
        assertEquals("请完善资料以完成注册", ShadowToast.getTextOfLatestToast());

        AddInfoActivity add = Robolectric.buildActivity(AddInfoActivity.class, next()).setup().get();
        type(add, R.id.childrenName, "李小雨");
        type(add, R.id.childrenAge, "7");
        type(add, R.id.parentName, "李强");
        type(add, R.id.parentAge, "36");
        type(add, R.id.parentJob, "工程师");
        // Positions 1, 1 and 0 must store gender "1", grade 一年级 and relationship 父子, as the user
        // checks below confirm.
        pick(add, R.id.ll_childrenGender, 1);
        pick(add, R.id.ll_childrenGrade, 1);
        pick(add, R.id.relationship, 0);
        assertEquals("一年级", text(add, R.id.childrenGrade));
        click(add, R.id.complete);
        StandIn.await(add::isFinishing);

        JsonObject u = StandIn.start().find("users", "mobile", phone);
        assertEquals("1", u.get("childrensex").getAsString());
        assertEquals("一年级", u.get("childrengrade").getAsString());
        assertEquals("父子", u.get("kindred").getAsString());
        // The coupon typed on the register screen must end up on the user created after the
        // profile step.
        assertEquals("YH2017", u.get("couponcode").getAsString());
        assertEquals(phone, u.get("username").getAsString());
        // The chat pwd must be set on the new user and must differ from 123456.
        assertNotEquals("123456", u.get("pwd").getAsString());

        LoginActivityTest.logIn(phone, "abc123");
        String uid = u.get("uid").getAsString();
        assertEquals(uid, WhawkApplication.userInfo.uid);
        // A new UserInfo loaded from the application must read back the same uid and username, so
        // the login is saved, not only held in memory.
        UserInfo restarted = new UserInfo(RuntimeEnvironment.getApplication());
        restarted.load();
        assertEquals(uid, restarted.uid);
        assertEquals(phone, restarted.username);
    }

    @Test
    public void wrongCodeOrTakenPhoneIsRefused() {
        String phone = "13900000012";
        RegisterActivity reg = openRegister();
        getCode(reg, phone);
        // Same rule as the reset test: 111111 if the sent code is 000000, otherwise 000000.
        String wrong = StandIn.code(phone).equals("000000") ? "111111" : "000000";
        register(reg, wrong, "abc123", "abc123");
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(reg, R.id.code));
        // After a wrong code, no next screen may start and the register screen must stay open.
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertFalse(reg.isFinishing());

        // 13800000001 already has an account. After 该手机号已注册，请直接登录 the screen closes, and no user
        // is stored for the first phone.
        type(reg, R.id.phoneNum, "13800000001");
        register(reg, "123456", "abc123", "abc123");
        StandIn.await(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.await(reg::isFinishing);
        assertNull(StandIn.start().find("users", "mobile", phone));
    }

    @Test
    public void passwordsMustBeLongEnoughAndMatch() {
        RegisterActivity reg = openRegister();
        type(reg, R.id.phoneNum, "13900000013");
        // No code was requested for this phone. abc12 is refused by the local 6-character check
        // before any request, so the toast is read without waiting.
        register(reg, "123456", "abc12", "abc12");
        assertEquals("请输入6位以上密码", ShadowToast.getTextOfLatestToast());
        register(reg, "123456", "abc123", "abc124");
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // On a mismatch only the confirm field is cleared; the first password stays as typed.
        assertEquals("", text(reg, R.id.confirmPwd));
        assertEquals("abc123", text(reg, R.id.pwd));
    }
}
