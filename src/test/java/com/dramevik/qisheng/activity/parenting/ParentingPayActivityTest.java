/*
 * Robolectric tests for the parenting checkout screen, for both activities and goods. Each test
 * opens the screen with an intent that carries the item id, the counts and the type. It fills the
 * contact and address fields and taps confirm. It then checks the toast, the next started activity
 * and the order or enrollment record that the backend from StandIn stored. setUp leaves user 1
 * without a card, grants storage permissions and sets the static user id, so a test that needs a
 * carded user adds one and switches the id before calling open.
 */
package com.dramevik.qisheng.activity.parenting;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.PaySuccessActivity;
import com.dramevik.qisheng.activity.mine.MyQuestion.MySignUpActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParentingPayActivityTest {
    private ParentingPayActivity a;

    @Before
    public void setUp() {
        // Dropping cardid means user 1 does not get the card offer dialog that
        // signUpFreeWithAVipCard has to answer.
        StandIn.start().find("users", "uid", "1").remove("cardid"); // user 1 as seeded, without a card
        // With these granted, the area picker opens without the permission prompt;
        // theAreaPickerOpensWhenTheStoragePermissionsAreRefused denies them instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The field is static and outlives each test, so it is reset here; tests that switch users
        // overwrite it after this.
        WhawkApplication.userInfo.uid = "1";
    }

    /** The checkout as the detail's join button opens it; waits for the order details. */
    private void open(int id, int adults, int children, int buy, int type) {
        // Without the reset, a dialog from an earlier open in the same test would end the wait
        // below at once and be returned by getLatestDialog.
        ShadowDialog.reset();
        // The tests pass type 1 with adult and child counts for activities, and type 2 with
        // buyCount for goods.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ParentingPayActivity.class).putExtra("id", id)
                .putExtra("adultCount", adults).putExtra("childrenCount", children).putExtra("buyCount", buy).putExtra("type", type);
        a = Robolectric.buildActivity(ParentingPayActivity.class, i).setup().get();
        // The wait ends on whichever comes first: the title filled in from the backend, or a
        // dialog (card offer or full-activity notice) shown.
        StandIn.await(() -> text(a, R.id.parentingTitle).length() > 0 || ShadowDialog.getLatestDialog() != null);
    }

    /**
     * Depth-first walk that clicks every TextView whose text matches exactly. It is used for
     * dialog buttons reached only by their label. If two views match, both are clicked.
     */
    private static void tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private Intent awaitNext() {
        // Starting the next activity can lag behind the click, so this polls before Ui.next takes
        // the intent.
        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next();
    }

    /** The last record of the list, once there is one (the stand-in may not have stored the first yet). */
    private static JsonObject last(String list) {
        // Enrollments are read from the parenting section, and every other list with a null
        // section.
        JsonArray l = state("enrolls".equals(list) ? "parenting" : null, list);
        StandIn.await(() -> l.size() > 0);
        return l.get(l.size() - 1).getAsJsonObject();
    }

    @Test
    public void checkOutWithAlipayAnswersUnpaid() {
        // Price check for this opening: 2 adults + 1 child at ￥99 each gives 3 × 99 = 297.00.
        open(1, 2, 1, 0, 1);
        assertEquals(Arrays.asList("周末亲子博物馆研学", "￥99", "297.00", "确认支付"), Arrays.asList(text(a, R.id.parentingTitle),
                text(a, R.id.unitPrice), text(a, R.id.price), text(a, R.id.confirm)));
        // The address row is hidden for type 1 and shown for type 2 in the next test.
        assertEquals(View.GONE, a.findViewById(R.id.ll_address).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_aliPay).getVisibility());

        // Validation runs in order: empty name, then empty phone, then phone format. A 7-digit
        // number is refused and an 11-digit one passes.
        click(a, R.id.confirm);
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.name, "王芳");
        click(a, R.id.confirm);
        assertEquals("请输入联系人电话", ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone, "1380000");
        click(a, R.id.confirm);
        assertEquals("请输入正确的电话", ShadowToast.getTextOfLatestToast());

        type(a, R.id.phone, "13800000001");
        click(a, R.id.ll_aliPay);
        click(a, R.id.confirm);
        Intent result = awaitNext();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        // PaySuccessActivity gets type 3 and state 2, while the stored order keeps status 0, which
        // is the unpaid answer in the test name.
        assertEquals(Arrays.asList(3, 2), Arrays.asList(result.getIntExtra("type", 0), result.getIntExtra("state", 0)));
        JsonObject order = last("orders");
        assertEquals(Arrays.asList("3", "1", "王芳", "2", "1", "alipay", "0"), Arrays.asList(order.get("type").getAsString(),
                order.get("itemid").getAsString(), order.get("realname").getAsString(), order.get("adultnum").getAsString(),
                order.get("childrennum").getAsString(), order.get("paytype").getAsString(), order.get("status").getAsString()));

        // Reopening as the same user fills name and phone from the previous order, whatever the
        // new counts are.
        open(1, 1, 1, 0, 1);
        assertEquals(Arrays.asList("王芳", "13800000001"), Arrays.asList(text(a, R.id.name), text(a, R.id.phone)));
    }

    @Test
    public void buyGoodsWithTheAreaPickerAndWeChat() {
        // Goods item 4 bought twice: 336.00 is 2 × 168.
        open(4, 0, 0, 2, 2);
        assertEquals("336.00", text(a, R.id.price));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_address).getVisibility());
        type(a, R.id.name, "王芳");
        type(a, R.id.phone, "13800000001");
        click(a, R.id.confirm);
        // Address checks come in order: city first, then the detailed address.
        assertEquals("请选择您所在的城市", ShadowToast.getTextOfLatestToast());

        // The click is repeated on each poll until a picker dialog is showing, so a click made
        // before the picker can open does not end the test.
        StandIn.await(() -> {
            a.findViewById(R.id.chooseAdd).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling keeps the first entry of each column.
        tap(picker.getWindow().getDecorView(), "确定");
        assertEquals("北京市 北京市 东城区", text(a, R.id.chooseAdd));
        idle();
        click(a, R.id.confirm);
        assertEquals("请选择您的具体地址", ShadowToast.getTextOfLatestToast());

        type(a, R.id.detailAdd, "景山前街4号");
        click(a, R.id.ll_wxPay);
        click(a, R.id.confirm);
        // The newest order must be a wechat one whose id equals the static userInfo.typeId. This
        // ties the record to this checkout, not to an older order.
        StandIn.await(() -> "wechat".equals(last("orders").get("paytype").getAsString())
                && last("orders").get("id").getAsString().equals(WhawkApplication.userInfo.typeId));
        JsonObject order = last("orders");
        assertEquals(Arrays.asList("4", "2", "北京市 北京市 东城区", "景山前街4号", "336.00"), Arrays.asList(order.get("itemid").getAsString(),
                order.get("number").getAsString(), order.get("areas").getAsString(), order.get("address").getAsString(),
                order.get("price").getAsString()));
        Intent result = wechatResult();
        assertEquals(Arrays.asList(3, 2), Arrays.asList(result.getIntExtra("type", 0), result.getIntExtra("state", 0)));
        // Status stays 0 even after the WeChat result is delivered.
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void theAreaPickerOpensWhenTheStoragePermissionsAreRefused() {
        // Denying both permissions makes the screen show its own prompt dialog first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        open(4, 0, 0, 2, 2);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The prompt's confirm button is what triggers the system permission request.
        tap(ask.getWindow().getDecorView(), "确定");
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // The results array follows the order of requestedPermissions, with both entries denied.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        StandIn.await(() -> {
            a.findViewById(R.id.chooseAdd).performClick();
            // The dialog must differ from the prompt, so the check proves the picker itself opens
            // despite the refusal.
            return ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    @Test
    public void signUpFreeWithAVipCard() {
        // A user with card 3; the backend data for that card yields the offer text checked below.
        add(null, "users", "{'uid':'851','mobile':'13900000851','cardid':'3'}");
        WhawkApplication.userInfo.uid = "851";

        open(2, 1, 1, 0, 1);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("您的金卡会员还可免费参加4次活动,需要使用吗？", text(offer.getWindow().getDecorView(), R.id.context));
        // Accepting the offer turns the price into 0 and the button label into the use-card
        // wording.
        offer.findViewById(R.id.confirm).performClick();
        assertEquals(Arrays.asList("0", "确认使用"), Arrays.asList(text(a, R.id.price), text(a, R.id.confirm)));
        type(a, R.id.name, "李华");
        type(a, R.id.phone, "13900000851");
        idle();
        click(a, R.id.confirm);
        Intent result = awaitNext();
        assertEquals(Arrays.asList(PaySuccessActivity.class.getName(), 1), Arrays.asList(result.getComponent().getClassName(),
                result.getIntExtra("state", 0)));
        // The screen finishes itself once it has started the success page.
        assertTrue(a.isFinishing());
        JsonObject enroll = last("enrolls");
        assertEquals(Arrays.asList("851", "2", "1", "1", "李华", "card"), Arrays.asList(enroll.get("uid").getAsString(),
                enroll.get("activityid").getAsString(), enroll.get("adultnum").getAsString(),
                enroll.get("childrennum").getAsString(), enroll.get("realname").getAsString(), enroll.get("payway").getAsString()));
        // A push record is written under the same id as the enrollment, possibly after it, hence
        // the wait.
        StandIn.await(() -> last("pushes").get("id").getAsString().equals(enroll.get("id").getAsString()));

        // A second free sign-up for the same activity is refused and the sign-up list opens.
        open(2, 1, 1, 0, 1);
        // Second sign-up: accept the offer again and confirm. The backend refuses, so the screen
        // opens the sign-up list and shows the already-enrolled toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        click(a, R.id.confirm);
        assertEquals(MySignUpActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertEquals("您已报名该活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFullActivityOrADeclinedCardOffer() {
        // Item 8 is full: its notice has no cancel button, and confirming finishes the screen.
        open(8, 1, 1, 0, 1);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("该活动名额已满，请选择其他活动", text(notice.getWindow().getDecorView(), R.id.context));
        assertEquals(View.GONE, notice.findViewById(R.id.cancel).getVisibility());
        notice.findViewById(R.id.confirm).performClick();
        assertTrue(a.isFinishing());

        add(null, "users", "{'uid':'852','cardid':'2'}");
        WhawkApplication.userInfo.uid = "852";
        open(5, 1, 0, 0, 1);
        // Declining the card offer keeps the paid checkout: 1 adult at 120.00.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(Arrays.asList("120.00", "确认支付"), Arrays.asList(text(a, R.id.price), text(a, R.id.confirm)));
    }
}
