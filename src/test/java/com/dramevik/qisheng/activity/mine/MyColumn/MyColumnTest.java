package com.dramevik.qisheng.activity.mine.MyColumn;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.activity.column.ColumnNewestActivity;
import com.dramevik.qisheng.activity.mine.Mine;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyColumnTest {
    private Backend b;

    @Before
    public void setUp() {
        // Puts the seeded forum, column and member entries and user 1 back before each test, so
        // columns added by an earlier test do not carry over.
        b = Mine.start();
    }

    /** The review state shown in the row of the column with this title. */
    private static String review(Activity a, String title) {
        View row = await(a, title);
        while (row.findViewById(R.id.review) == null) row = (View) row.getParent();
        return text(row, R.id.review);
    }

    @Test
    public void listMyColumnsAndApplyForOne() throws Exception {
        MyColumnistActivity list = Robolectric.buildActivity(MyColumnistActivity.class).setup().get();
        // The three seeded columns cover the three review states, each read from its own row.
        assertEquals("审核通过", review(list, "王老师的家校笔记"));
        assertEquals("审核中", review(list, "亲子阅读打卡计划"));
        assertEquals("审核未通过", review(list, "作文辅导小课堂"));

        click(list, R.id.ll_addNew);
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        // The add screen is built from the intent the list started for a result, so toAdd.intent
        // can later route its result back to the list.
        AddColumnActivity add = Robolectric.buildActivity(AddColumnActivity.class, toAdd.intent).setup().get();
        // With nothing filled in, the picture check is the first to fail.
        click(add, R.id.complete);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        Mine.pickFromAlbum(add, R.id.ll_addPic);
        // 短标题 has 3 characters, below the 5 of the 5-30 range, so with a picture set the title
        // check is the one that fails.
        type(add, R.id.columnTitle, "短标题");
        click(add, R.id.complete);
        assertEquals("请输入5-30字的标题", ShadowToast.getTextOfLatestToast());
        // 陪孩子一起学数学 has 8 characters, inside 5-30.
        type(add, R.id.columnTitle, "陪孩子一起学数学");
        type(add, R.id.subtitle, "在生活里发现数学");
        type(add, R.id.content, "购物、做饭和游戏里的数学题。");
        type(add, R.id.author, "王芳");
        type(add, R.id.profile, "小学语文教师。");
        click(add, R.id.complete);
        // The success toast may come after the click returns, so the test waits on it instead of
        // asserting at once.
        StandIn.await(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        ShadowActivity.IntentForResult toDone = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(AddSuccessActivity.class.getName(), toDone.intent.getComponent().getClassName());
        JsonObject applied = find("column", "columns", "title", "陪孩子一起学数学");
        // A new column is stored with is_publish "0", and the list shows it as 审核中 at the end of
        // this test.
        assertEquals("0", applied.get("is_publish").getAsString());
        // The thumb is stored as a full address; stripping its host prefix gives the key under
        // which the uploaded file sits in b.files.
        assertTrue(b.files.containsKey(applied.get("thumb").getAsString().replace("http://app.example", "")));

        AddSuccessActivity done = Robolectric.buildActivity(AddSuccessActivity.class, toDone.intent).setup().get();
        click(done, R.id.complete);
        assertTrue(done.isFinishing());
        // The success screen's result code is handed to the add screen, which then finishes as
        // well.
        shadowOf(add).receiveResult(toDone.intent, shadowOf(done).getResultCode(), null);
        assertTrue(add.isFinishing());
        // Handing the add screen's result to the list makes the new column show up, still under
        // review.
        shadowOf(list).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), null);
        assertEquals("审核中", review(list, "陪孩子一起学数学"));
    }

    @Test
    public void openMyColumnAndAddAnArticle() throws Exception {
        MyColumnistActivity list = Robolectric.buildActivity(MyColumnistActivity.class).setup().get();
        clickRow(list, "王老师的家校笔记");
        Intent toDetail = next(MyColumnDetailActivity.class);
        // The approved column's id reaches the detail screen as the string extra "6".
        assertEquals("6", toDetail.getStringExtra("id"));
        MyColumnDetailActivity detail = Robolectric.buildActivity(MyColumnDetailActivity.class, toDetail).setup().get();
        await(detail, "从老师的角度谈家校配合。");
        assertEquals("一名小学老师的家长课", text(detail, R.id.columnContent));

        click(detail, R.id.ll_addNew);
        ShadowActivity.IntentForResult toAdd = shadowOf(detail).getNextStartedActivityForResult();
        // The detail passes the same column id on to the article screen.
        assertEquals("6", toAdd.intent.getStringExtra("id"));
        AddArticleActivity add = Robolectric.buildActivity(AddArticleActivity.class, toAdd.intent).setup().get();
        Mine.pickFromAlbum(add, R.id.ll_addPic);
        // 家校配合 has 4 characters, one short of the minimum, so release is refused with the title
        // toast.
        type(add, R.id.articleTitle, "家校配合");
        click(add, R.id.release);
        assertEquals("请输入5-30字的标题", ShadowToast.getTextOfLatestToast());
        type(add, R.id.articleTitle, "家校配合的三件小事");
        type(add, R.id.content, "按时签字、读通知、和老师约时间。");
        click(add, R.id.release);
        // Release finishes the screen, and the toast is read only after that has happened.
        StandIn.await(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The result is handed back before the articles tab is opened, so the new article's row
        // can be found there.
        shadowOf(detail).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), null);
        click(detail, R.id.rl_article);
        clickRow(detail, "家校配合的三件小事");
        Intent read = next(ColumnNewestActivity.class);
        // The reader gets the id as the int 6, while the detail got it as the string "6".
        assertEquals(6, read.getIntExtra("id", 0));
        assertEquals("家校配合的三件小事", read.getStringExtra("title"));
    }

    @Test
    public void noArticleUntilTheColumnPassedReview() {
        // Column 61 is under review and 62 failed review; each case expects its own toast.
        String[][] cases = {{"61", "您的专栏正在审核，暂不能添加文章"}, {"62", "您的专栏审核未通过，不能添加文章"}};
        for (String[] c : cases) {
            MyColumnDetailActivity detail = Robolectric.buildActivity(MyColumnDetailActivity.class,
                    new Intent().putExtra("id", c[0])).setup().get();
            // Waits until the title is filled in, so the tap comes after the column's data has
            // been shown.
            StandIn.await(() -> !text(detail, R.id.columnTitle).isEmpty());
            click(detail, R.id.ll_addNew);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // The refused tap starts no screen.
            assertEquals(null, shadowOf(detail).getNextStartedActivity());
        }
    }
}
