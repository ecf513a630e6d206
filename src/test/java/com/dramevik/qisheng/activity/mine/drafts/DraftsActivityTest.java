package com.dramevik.qisheng.activity.mine.drafts;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.mine.Mine;
import com.dramevik.qisheng.activity.mine.MyColumn.AddArticleActivity;
import com.google.gson.JsonObject;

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

@RunWith(RobolectricTestRunner.class)
public class DraftsActivityTest {
    @Before
    public void setUp() {
        // Mine.start also grants camera and storage permissions before any picture step runs.
        Mine.start();
    }

    /** Taps the draft's row, then its icon, as the list arms the icons on a row tap. */
    private static void tapIcon(Activity a, String title, int icon) {
        // clickRow returns the tapped row, and the icon is looked up inside that row, so the
        // chosen draft's icon is the one tapped.
        click(clickRow(a, title), icon);
    }

    private static DraftsDetailActivity edit(ActivityController<DraftsActivity> list, String title) {
        tapIcon(list.get(), title, R.id.modifyImg);
        // The editor is built from the intent the list started, with whatever extras identify the
        // draft.
        return Robolectric.buildActivity(DraftsDetailActivity.class, next(DraftsDetailActivity.class)).setup().get();
    }

    @Test
    public void saveAsDraftThenEditSaveAndRelease() throws Exception {
        // An article screen for column 6, the column the draft is released into below.
        AddArticleActivity add = Robolectric.buildActivity(AddArticleActivity.class, new Intent().putExtra("id", "6")).setup().get();
        click(add, R.id.save);
        assertEquals("请至少有一项内容不为空才能保存", ShadowToast.getTextOfLatestToast());
        type(add, R.id.articleTitle, "周末的亲子阅读");
        // One non-empty field is enough to save; saving finishes the screen but sets no RESULT_OK,
        // so the result stays RESULT_CANCELED.
        click(add, R.id.save);
        StandIn.await(add::isFinishing);
        assertEquals("已保存到草稿箱", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(add).getResultCode());

        ActivityController<DraftsActivity> list = Robolectric.buildActivity(DraftsActivity.class).setup();
        assertEquals("草稿箱", text(list.get(), R.id.title));
        DraftsDetailActivity d = edit(list, "周末的亲子阅读");
        View root = d.getWindow().getDecorView();
        assertEquals("草稿箱", text(root, R.id.title));
        // The saved title comes back into the editor, and its header also reads 草稿箱.
        assertEquals("周末的亲子阅读", text(root, R.id.articleTitle));
        // The draft has only a title, so release checks the picture first and then the content.
        click(d, R.id.release);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        Mine.pickFromAlbum(d, R.id.ll_addPic);
        click(d, R.id.release);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(d, R.id.content, "每个周末读一本绘本。");
        click(d, R.id.save);
        StandIn.await(d::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving stores the content and the uploaded picture's address in the draft.
        JsonObject saved = find("member", "drafts", "title", "周末的亲子阅读");
        assertEquals("每个周末读一本绘本。", saved.get("content").getAsString());
        assertTrue(saved.get("thumb").getAsString().startsWith("http://app.example/img/"));

        // After pause and resume the list shows the new content; the wait covers a reload that
        // ends after resume returns.
        list.pause().resume();
        await(list.get(), "每个周末读一本绘本。");
        d = edit(list, "周末的亲子阅读");
        // Both checks now pass: the draft leaves member/drafts and an article with columnid 6 is
        // stored.
        click(d, R.id.release);
        StandIn.await(d::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertNull(find("member", "drafts", "title", "周末的亲子阅读"));
        assertEquals("6", find("column", "articles", "title", "周末的亲子阅读").get("columnid").getAsString());
        list.pause().resume();
        // After another resume, the released draft's row must disappear.
        StandIn.await(() -> shown(list.get(), "周末的亲子阅读") == null);
    }

    @Test
    public void takePictureForADraft() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        ActivityController<DraftsActivity> list = Robolectric.buildActivity(DraftsActivity.class).setup();
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so that an image capture intent
        // resolves to an activity.
        shadowOf(list.get().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // 无标题 is a seeded draft whose add-picture button is visible, as the next assertion checks.
        tapIcon(list.get(), "无标题", R.id.modifyImg);
        ActivityController<DraftsDetailActivity> c = Robolectric.buildActivity(DraftsDetailActivity.class, next(DraftsDetailActivity.class)).setup();
        DraftsDetailActivity d = c.get();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_addPic).getVisibility());
        click(d, R.id.ll_addPic);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.takePic));
        ShadowActivity.IntentForResult shot = shadowOf(d).getNextStartedActivityForResult();
        // The screen is made anew while the camera is open.
        d = c.recreate().get();
        // The test writes a real PNG over the first file in the external Pictures directory, the
        // file it expects the camera to fill; the directory must already hold a file, or
        // listFiles()[0] throws.
        File dir = d.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Files.copy(new File(Mine.picture()).toPath(), dir.listFiles()[0].toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // RESULT_OK comes with an empty intent, so the recreated screen has to find the picture
        // through the file; once it has, the add-picture button hides.
        shadowOf(d).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, d.findViewById(R.id.ll_addPic).getVisibility());
    }

    @Test
    public void deleteDrafts() {
        DraftsActivity a = Robolectric.buildActivity(DraftsActivity.class).setup().get();
        tapIcon(a, "开学第一周的家校沟通", R.id.deleteImg);
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shown(a, "开学第一周的家校沟通"));
        // The deletion is checked both on screen and in the stored drafts.
        assertNull(find("member", "drafts", "title", "开学第一周的家校沟通"));
        // Clears toasts so the second wait cannot be met by the first 删除成功.
        ShadowToast.reset();
        tapIcon(a, "无标题", R.id.deleteImg);
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the second deletion no draft is left, so the list view is hidden and both the
        // stored drafts and the adapter count are 0.
        assertEquals(View.GONE, a.findViewById(R.id.listView).getVisibility());
        assertEquals(0, state("member", "drafts").size());
        assertEquals(0, ((ListView) a.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
