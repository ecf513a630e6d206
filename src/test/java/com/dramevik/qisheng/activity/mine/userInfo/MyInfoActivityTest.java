/*
 * Tests the profile screen and the picture viewer it opens. The first test goes from the mine tab
 * into MyInfoActivity, replaces the picture through ShowImgActivity, picks a grade from a dialog,
 * renames the user and saves. It then checks the stored user, the uploaded file and the refreshed
 * mine tab. The second walks the save validations in order and ends with a phone number that is
 * already in use. The third checks that ShowImgActivity returns RESULT_CANCELED when nothing
 * changed, and RESULT_OK with a base64 image after a camera shot taken across a recreation.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

import static com.dramevik.qisheng.Ui.click;
import static com.dramevik.qisheng.Ui.text;
import static com.dramevik.qisheng.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.mine.Mine;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.google.gson.JsonObject;
import com.lf.tempcore.tempModule.previewComponments.model.ImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    /**
     * Returned by Mine.start(), and used to read stored users and the uploaded files.
     */
    private Backend b;

    @Before
    public void setUp() {
        b = Mine.start();
    }

    /**
     * Waits until the stored phone number is shown, meaning the profile has loaded, before tests
     * type over the fields.
     */
    private static MyInfoActivity open() {
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        StandIn.await(() -> "13800000001".equals(text(a, R.id.phone)));
        return a;
    }

    @Test
    public void editProfileAndPictureShowOnMineTab() throws Exception {
        MainActivity main = Mine.mineTab();
        View mine = Mine.mineView(main);
        StandIn.await(() -> "王芳".equals(text(mine, R.id.nickName)));
        click(mine, R.id.define_head);
        ShadowActivity.IntentForResult toInfo = shadowOf(main).getNextStartedActivityForResult();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, toInfo.intent).setup().get();
        StandIn.await(() -> "王芳".equals(text(info, R.id.myName)));
        assertEquals("二年级", text(info, R.id.childrenGrade));

        click(info, R.id.ll_head);
        ShadowActivity.IntentForResult toShow = shadowOf(info).getNextStartedActivityForResult();
        // The seeded user's avatar url is empty, so the viewer receives an ImageInfo with an empty
        // url.
        assertEquals("", ((ImageInfo) toShow.intent.getSerializableExtra("data")).url);
        ShowImgActivity show = Robolectric.buildActivity(ShowImgActivity.class, toShow.intent).setup().get();
        Mine.pickFromAlbum(show, R.id.ll_change);
        click(show, R.id.ll_back);
        // Backing out after choosing a picture gives RESULT_OK. The two activities were built
        // separately, so the result is delivered to info by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
        shadowOf(info).receiveResult(toShow.intent, Activity.RESULT_OK, shadowOf(show).getResultIntent());

        click(info, R.id.ll_childrenGrade);
        ListView grades = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 3 of the grade list is 三年级, which replaces the seeded 二年级.
        assertEquals("三年级", ((GradeListBean.DataBean.GradeBean) grades.getItemAtPosition(3)).getName());
        shadowOf(grades).performItemClick(3);
        type(info, R.id.myName, "王芳芳");
        click(info, R.id.save);
        StandIn.await(info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject u = b.find("users", "uid", "1");
        assertEquals("三年级", u.get("childrengrade").getAsString());
        String avatar = u.get("avatar").getAsString();
        // Stripping the host prefix from the avatar url gives the key under which the backend
        // keeps uploaded files.
        assertTrue(avatar, b.files.containsKey(avatar.replace("http://app.example", "")));

        // The result goes back to main with no intent. The mine tab must then reload the name,
        // show the head view and update userInfo.avatar.
        shadowOf(main).receiveResult(toInfo.intent, shadowOf(info).getResultCode(), null);
        StandIn.await(() -> "王芳芳".equals(text(mine, R.id.nickName)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.head).getVisibility());
        assertEquals(avatar, WhawkApplication.userInfo.avatar);
    }

    @Test
    public void savingChecksNamePhoneAndAges() {
        MyInfoActivity a = open();
        // Checks run in the order name, phone, age. A blank name, a seven-digit phone and a
        // non-numeric age each stop the save with their own toast.
        type(a, R.id.myName, " ");
        click(a, R.id.save);
        assertEquals("请输入家长姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.myName, "王芳");
        type(a, R.id.phone, "1380000");
        click(a, R.id.save);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone, "13800000101");
        type(a, R.id.childrenAge, "八岁");
        click(a, R.id.save);
        assertEquals("年龄必须为数字", ShadowToast.getTextOfLatestToast());
        type(a, R.id.childrenAge, "8");
        click(a, R.id.save);
        // The server refuses 13800000101, so the screen stays open and uid 1 keeps its stored
        // mobile 13800000001.
        StandIn.await(() -> "该手机号已被其他用户使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("13800000001", b.find("users", "uid", "1").get("mobile").getAsString());
    }

    @Test
    public void showImgTakesAPhotoAndReturnsItOnlyWhenChanged() throws Exception {
        ImageInfo img = new ImageInfo();
        img.url = "";
        Intent in = new Intent().putExtra("data", img);
        ShowImgActivity show = Robolectric.buildActivity(ShowImgActivity.class, in).setup().get();
        click(show, R.id.ll_back);
        // Backing out without any change gives RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(show).getResultCode());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registering a resolver for ACTION_IMAGE_CAPTURE lets the take-picture option find a
        // camera activity.
        shadowOf(show.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<ShowImgActivity> c = Robolectric.buildActivity(ShowImgActivity.class, in).setup();
        show = c.get();
        click(show, R.id.ll_change);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.takePic));
        ShadowActivity.IntentForResult shot = shadowOf(show).getNextStartedActivityForResult();
        // Request code 1 is what the returned shot is matched against.
        assertEquals(1, shot.requestCode);
        // The activity is recreated before the result arrives. A real picture is then copied over
        // the first file in its pictures directory, so the result is handled after a restart.
        show = c.recreate().get();
        File dir = show.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Files.copy(new File(Mine.picture()).toPath(), dir.listFiles()[0].toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(show).receiveResult(shot.intent, Activity.RESULT_OK, null);
        click(show, R.id.ll_back);
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
        // The returned headImg must be longer than the bare data-URL prefix, so it has to carry
        // image data.
        assertTrue(shadowOf(show).getResultIntent().getStringExtra("headImg").length() > "data:image/png;base64,".length());
    }
}
