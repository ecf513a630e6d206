/*
 * Robolectric tests of the adviser tab in MainActivity. setUp opens the tab and finds
 * AdviserFragment and its WebView. follow fetches the index page from the backend over OkHttp,
 * picks a link and passes it to the WebView's client. The fragment handles each link by opening
 * recharge or by switching to the report or family panel, whose data comes from the first adviser
 * service in the backend. Further tests cover the report download, the family tabs, the audio
 * player and Hyphenate chat. Tests that edit backend data put it back in finally blocks.
 */
package com.dramevik.qisheng.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.login.LoginActivityTest;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.activity.adviser.RechargeActivity;
import com.dramevik.qisheng.activity.adviser.SeeFileActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.constants.SdCardConstants;
import com.dramevik.qisheng.util.PlayerUtil;
import com.foamtrace.photopicker.PhotoPickerActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AdviserFragmentTest {
    /**
     * The URL the WebView first loads for user 1; follow swaps in the current uid.
     */
    private static final String INDEX = "http://adviser.example/app/index.php?i=1&c=entry&do=counselor_index&m=dg_ask&uid=1";
    private Backend backend;
    private MainActivity main;
    private AdviserFragment fragment;
    private WebView web;

    @Before
    public void setUp() {
        backend = StandIn.start();
        JsonObject user = backend.find("users", "uid", "1");
        // Without username and pwd, user 1 has no chat login until a test logs in through
        // LoginActivityTest.
        user.remove("username"); // as seeded: no chat account bound yet
        user.remove("pwd");
        WhawkApplication.userInfo.uid = "1";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // linear_03 is the tab that shows AdviserFragment; the loop below keeps the last such
        // fragment found.
        Ui.click(main, R.id.linear_03);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdviserFragment) fragment = (AdviserFragment) f;
        }
        web = view(R.id.webView);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // T is inferred from the assignment, so a wrong view type fails there with
        // ClassCastException.
        return (T) fragment.getView().findViewById(id);
    }

    /** A click, then the main looper idles (the binders' clicks are off until it does). */
    private void click(int id) {
        Ui.click(view(id));
    }

    @After
    public void idle() {
        Ui.idle();
    }

    private static String fetch(String url) throws Exception {
        // Fetches the page the way the WebView would. try-with-resources closes the response once
        // the body has been read as a string.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    /** The link of the page that contains {@code part}, as the WebView hands it to its client. */
    private static String link(String page, String part) {
        // Example: href="a?x=1&amp;op=display" becomes a?x=1&op=display, which matches part
        // "op=display". The first matching link wins.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        while (m.find()) {
            String href = m.group(1).replace("&amp;", "&");
            if (href.contains(part)) return href;
        }
        throw new AssertionError("no link with " + part + " in " + page);
    }

    private void follow(String part) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the fragment took the link itself instead of letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(web, link(fetch(INDEX.replace("uid=1", "uid=" + WhawkApplication.userInfo.uid)), part)));
    }

    private JsonObject service() {
        // The first service of the adviser section, whose reportname and audio feed the report and
        // family panels.
        return backend.data.getAsJsonObject("adviser").getAsJsonArray("services").get(0).getAsJsonObject();
    }

    private void openFamily() throws Exception {
        follow("op=counselor");
        // The family panel is ready once its PDF name label shows the report name.
        StandIn.await(() -> "王小明家庭教育测评报告.pdf".equals(Ui.text(fragment.getView(), R.id.FamilyPdfName)));
    }

    @Test
    public void indexPageLoadsAndPullReloads() throws Exception {
        assertEquals(INDEX, shadowOf(web).getLastLoadedUrl());
        String page = fetch(INDEX);
        assertTrue(page.contains("王芳") && page.contains("李静"));
        // A loading dialog shows while the index page loads.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Moves to another page and finishes its callbacks, so the pull has a page to leave.
        web.loadUrl("http://adviser.example/other");
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        SwipeRefreshLayout refresh = view(R.id.refresh);
        refresh.setRefreshing(true);
        // Pulling reloads INDEX, clears the refreshing flag and dismisses the loading dialog.
        Ui.pull(refresh);
        Ui.idle();
        assertFalse(refresh.isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(INDEX, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void rechargeLinkOpensRecharge() throws Exception {
        follow("op=recharge");
        Ui.next(RechargeActivity.class);
    }

    @Test
    public void reportDownloadsThenOpens() throws Exception {
        File file = new File(SdCardConstants.SDCARD_CACHE_PATH_FILE, "王小明家庭教育测评报告.pdf");
        // Deleting the cached file makes the button start as download, not view.
        file.delete();
        follow("op=display");
        StandIn.await(() -> view(R.id.ll_report).getVisibility() == View.VISIBLE);
        assertEquals("测试报告", Ui.text(fragment.getView(), R.id.title));
        assertEquals("王小明家庭教育测评报告.pdf", Ui.text(fragment.getView(), R.id.pdfName));
        // The expected time is formatted with the same pattern and default time zone as the
        // screen, so it matches in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1504224000000L), Ui.text(fragment.getView(), R.id.time));

        TextView download = view(R.id.download);
        click(R.id.download);
        StandIn.await(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // After the download, the label becomes view, and the next click opens SeeFileActivity
        // with the file name instead of downloading again.
        assertEquals("查看", download.getText().toString());
        assertArrayEquals(backend.files.get("/adviser/report_1.pdf"), java.nio.file.Files.readAllBytes(file.toPath()));

        click(R.id.download);
        Intent next = Ui.next(SeeFileActivity.class);
        assertEquals(file.getName(), next.getStringExtra("fileName"));
    }

    @Test
    public void reportDownloadFailures() throws Exception {
        new File(SdCardConstants.SDCARD_CACHE_PATH_FILE, "王小明家庭教育测评报告.pdf").delete();
        // Removing the file makes the download fail; finally puts it back for later tests.
        byte[] pdf = backend.files.remove("/adviser/report_1.pdf");
        try {
            follow("op=display");
            StandIn.await(() -> view(R.id.ll_report).getVisibility() == View.VISIBLE);
            click(R.id.download);
            StandIn.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("重新下载", Ui.text(fragment.getView(), R.id.download));
        } finally {
            backend.files.put("/adviser/report_1.pdf", pdf);
        }
        // Clears the earlier failure toast so the next assertion only sees a new one.
        ShadowToast.reset();
        // With a report name starting with ../, the failure toast comes synchronously (no wait)
        // and no activity is started.
        service().addProperty("reportname", "../王小明家庭教育测评报告.pdf");
        try {
            follow("op=display");
            StandIn.await(() -> Ui.text(fragment.getView(), R.id.pdfName).startsWith("../"));
            click(R.id.download);
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            service().addProperty("reportname", "王小明家庭教育测评报告.pdf");
        }
    }

    @Test
    public void familyPanelTabsAndToggle() throws Exception {
        openFamily();
        assertEquals(View.VISIBLE, view(R.id.ll_family).getVisibility());
        assertEquals("家庭顾问", Ui.text(fragment.getView(), R.id.title));
        assertEquals("亲子沟通指导.wav", Ui.text(fragment.getView(), R.id.voiceName));
        assertEquals(View.VISIBLE, view(R.id.ll_consultations).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_tab).getVisibility());

        click(R.id.rl_guidance);
        assertEquals(View.VISIBLE, view(R.id.ll_guidance).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_consultations).getVisibility());
        String guidance = shadowOf((WebView) view(R.id.FamilyWebView)).getLastLoadedUrl();
        assertTrue(guidance.contains("do=counselor_counselor"));
        assertTrue(fetch(guidance).contains("第一周：学会倾听"));

        click(R.id.rl_consultation);
        assertEquals(View.VISIBLE, view(R.id.ll_consultations).getVisibility());
        click(R.id.show);
        assertEquals(View.GONE, view(R.id.ll_show).getVisibility());
        click(R.id.show);
        assertEquals(View.VISIBLE, view(R.id.ll_show).getVisibility());
    }

    @Test
    public void familyWithoutReportShowsThePage() throws Exception {
        JsonObject s = service();
        // Without reportname, the family link loads the finish page in the WebView instead of
        // showing the family panel.
        s.remove("reportname");
        try {
            follow("op=counselor");
            String finish = "http://adviser.example/app/index.php?i=1&c=entry&op=display&do=counselor_finish&m=dg_ask&uid=1";
            StandIn.await(() -> finish.equals(shadowOf(web).getLastLoadedUrl()));
            assertEquals(View.GONE, view(R.id.ll_family).getVisibility());
            assertTrue(fetch(finish).contains("您还没有完成测评"));
        } finally {
            s.addProperty("reportname", "王小明家庭教育测评报告.pdf");
        }
    }

    @Test
    public void audioPlaysPausesSeeksAndPausesOnTabChange() throws Exception {
        // Registers the audio URL with a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://adviser.example/adviser/music_1.wav"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        openFamily();
        // The player field is private, so reflection reads it.
        Field f = AdviserFragment.class.getDeclaredField("player");
        f.setAccessible(true);
        PlayerUtil player = (PlayerUtil) f.get(fragment);

        // playImg toggles play and pause; the static isPlay follows it.
        click(R.id.playImg);
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(AdviserFragment.isPlay);
        click(R.id.playImg);
        assertFalse(player.mediaPlayer.isPlaying());
        click(R.id.playImg);
        assertTrue(player.mediaPlayer.isPlaying());

        SeekBar seekBar = view(R.id.seekBar);
        seekBar.setProgress(seekBar.getMax() / 2);
        // Clock taken right after the seek; the expected position below adds the time elapsed
        // since then.
        long seekedAt = SystemClock.uptimeMillis();
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        Ui.idle();
        // Playback goes on from 1500 ms by the time that has passed on Robolectric's clock since the seek.
        assertEquals(1500 + SystemClock.uptimeMillis() - seekedAt, player.mediaPlayer.getCurrentPosition());

        // Switching to the first tab pauses playback and clears isPlay.
        Ui.click(main, R.id.linear_01);
        assertFalse(player.mediaPlayer.isPlaying());
        assertFalse(AdviserFragment.isPlay);

        // Removing the fragment releases the player, which leaves it in END.
        main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
    }

    private ListView messages() {
        return ((com.hyphenate.helpdesk.easeui.widget.MessageList) view(R.id.message_list)).getListView();
    }

    private void send(String text) {
        // Child indexes follow the input menu layout: bar 0 of the menu, then the edit text at 0
        // and the send button at 2.
        ViewGroup bar = (ViewGroup) ((ViewGroup) view(R.id.input_menu)).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(2).performClick();
    }

    /** The extend menu item with this label. */
    private void menuItem(int label) {
        // Child 1 of the input menu is the extend menu; each item's child 1 holds its label. Every
        // item with that label is clicked.
        ViewGroup menu = (ViewGroup) ((ViewGroup) view(R.id.input_menu)).getChildAt(1);
        for (int i = 0; i < menu.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) menu.getChildAt(i);
            if (((TextView) item.getChildAt(1)).getText().toString().equals(main.getString(label))) item.performClick();
        }
    }

    private Message last() {
        ListView list = messages();
        // The adapter's last item is the newest message.
        return (Message) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    @Test
    public void chatSendsTextAndPictures() throws Exception {
        LoginActivityTest.logIn("13800000001", "123456"); // the first login makes and binds the chat account
        assertEquals("13800000001", backend.find("users", "uid", "1").get("username").getAsString());
        openFamily();
        Ui.idle();
        send("孩子最近不爱写作业怎么办？");
        assertEquals("孩子最近不爱写作业怎么办？", last().getBody());
        assertEquals(Message.Status.SUCCESS, last().getStatus());

        StringBuilder longText = new StringBuilder();
        while (longText.length() <= 1500) longText.append("很长的消息");
        int count = messages().getAdapter().getCount();
        send(longText.toString());
        assertEquals(main.getString(R.string.message_content_beyond_limit), ShadowToast.getTextOfLatestToast());
        // The over-limit text shows the toast and adds no message.
        assertEquals(count, messages().getAdapter().getCount());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8×8 PNG in the cache dir to return as the picked picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        menuItem(R.string.attach_picture);
        Intent picker = Ui.next(PhotoPickerActivity.class);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // The picker result carries the path under select_result, and the image message's body is
        // that path.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        assertEquals(Message.Type.IMAGE, last().getType());
        assertEquals(picture.getPath(), last().getBody());

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.camera";
        app.activityInfo.name = "com.example.camera.Camera";
        app.activityInfo.applicationInfo = new ApplicationInfo();
        // A registered camera app and the CAMERA grant let the take-picture item start the capture
        // intent.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(camera, app);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        menuItem(R.string.attach_take_pic);
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals(Message.Type.IMAGE, last().getType());
        // The captured file's name starts with IMG_.
        assertTrue(new File(last().getBody()).getName().startsWith("IMG_"));
    }

    @Test
    public void failedChatLoginOffersRetry() throws Exception {
        LoginActivityTest.logIn("13800000002", "123456"); // bound to a chat account that this device does not hold
        follow("op=counselor");
        // The failure toast comes first, then the retry dialog checked below.
        StandIn.await(() -> main.getString(R.string.is_contact_customer_failure_seconed).equals(ShadowToast.getTextOfLatestToast()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("连接客服失败，是否重试？", Ui.text(dialog.getWindow().getDecorView(), R.id.context));

        // Confirm retries: the first dialog closes and, as the login fails again, a new one shows.
        // Cancel closes that one and leaves the client logged out.
        Ui.click(dialog.findViewById(R.id.confirm));
        assertFalse(dialog.isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        Ui.click(again.findViewById(R.id.cancel));
        assertFalse(again.isShowing());
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
    }
}
