/*
 * Tests ColumnNewestActivity for article 1 of column 1, covering audio playback and the comment
 * list. The audio test registers a 20-second media entry with ShadowMediaPlayer so the player
 * reports a duration. It then checks that the play icon flips between pause and play, that seeking
 * to the bar's midpoint shows 00:10, and that leaving the screen ends the MediaPlayer. The comment
 * test publishes a trimmed comment, likes it, and opens a seeded comment's thread in
 * CommentDetailActivity. It also checks that publishing without a uid asks for login.
 */
package com.dramevik.qisheng.activity.column;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.activity.forum.CommentDetailActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.util.PlayerUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ColumnNewestActivityTest {

    @Before
    public void setUp() {
        Column.start();
    }

    private static Activity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ColumnNewestActivity.class)
                .putExtra("id", 1).putExtra("aId", 1).putExtra("title", "最新章节");
        return Robolectric.buildActivity(ColumnNewestActivity.class, i).setup().get();
    }

    /**
     * Returns the resource id the play button's drawable was created from, so icon changes can be
     * compared against R.mipmap ids.
     */
    private static int icon(View v) {
        return shadowOf(((ImageView) v.findViewById(R.id.playImg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsPausesAndSeeksTheAudio() throws Exception {
        // MediaInfo(20000, 0) gives 20000 ms of duration and no preparation delay, keyed by the
        // data source the screen is expected to play. That duration is why the total time reads
        // 00:20.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://app.example/audio/a1.wav"), new ShadowMediaPlayer.MediaInfo(20000, 0));
        Activity a = open();
        View v = a.getWindow().getDecorView();
        Ui.await(v, "第一讲音频");
        Ui.await(v, "好习惯是孩子一生的财富。这一讲我们先弄清楚习惯是怎样形成的。");
        Ui.click(v, R.id.playImg);
        assertEquals(R.mipmap.pause_icon, icon(v));
        StandIn.await(() -> "00:20".equals(Ui.text(v, R.id.totalTime)));
        Ui.click(v, R.id.playImg);
        assertEquals(R.mipmap.play_icon, icon(v));

        SeekBar bar = v.findViewById(R.id.seekBar);
        // Half of the bar's max is meant to land at 10 of the 20 seconds. The listener is called
        // by hand because setProgress alone does not fire onStopTrackingTouch.
        bar.setProgress(bar.getMax() / 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Ui.click(v, R.id.playImg);
        assertEquals(R.mipmap.pause_icon, icon(v));
        StandIn.await(() -> "00:10".equals(Ui.text(v, R.id.playTime)));

        // The player field is private, so reflection reads it to reach the MediaPlayer whose
        // shadow state is checked after back.
        Field f = ColumnNewestActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        MediaPlayer mp = ((PlayerUtil) f.get(a)).mediaPlayer;
        Ui.click(v, R.id.ll_back);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    @Test
    public void commentsLikesACommentAndOpensItsThread() {
        Activity a = open();
        View v = a.getWindow().getDecorView();
        Ui.await(v, "讲得很实用，已经开始和孩子一起做计划了。");
        Ui.click(v, R.id.publish);
        assertEquals("请输入您的评论内容", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are expected to be trimmed: the new row is then found by the bare
        // text, and the box is empty afterwards.
        Ui.type(a, R.id.review, "  很有帮助，谢谢老师  ");
        Ui.click(v, R.id.publish);
        View row = Ui.row(Ui.await(v, "很有帮助，谢谢老师"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) a.findViewById(R.id.review)).getText().toString());

        Ui.click(row, R.id.ll_like);
        StandIn.await(() -> "1".equals(Ui.text(row, R.id.likeNum)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        Ui.clickRow(v, "讲得很实用，已经开始和孩子一起做计划了。");
        Intent thread = Ui.next(CommentDetailActivity.class);
        // The thread intent carries the comment id and reply count as Strings and the type 2 as an
        // int.
        assertEquals("1", thread.getStringExtra("id"));
        assertEquals("1", thread.getStringExtra("num"));
        assertEquals(2, thread.getIntExtra("type", 0));
        Activity t = Robolectric.buildActivity(CommentDetailActivity.class, thread).setup().get();
        Ui.await(t, "坚持一周了，效果不错。");

        WhawkApplication.userInfo.uid = "";
        Ui.click(v, R.id.publish);
        assertEquals("请登录后再发表评论", ShadowToast.getTextOfLatestToast());
    }
}
