/*
 * Covers the settings screen's cache line and its logout. The cache test writes a known 3 KB file
 * under the SD-card cache path. It expects the screen to show that size and to delete the whole
 * directory after the confirm dialog. The logout test logs the chat client in and reaches settings
 * through the mine tab of MainActivity, then confirms logout. It then feeds the RESULT_OK back to
 * MainActivity and expects only the home fragment to be shown and the empty uid to survive a
 * reload of userInfo.
 */
package com.dramevik.qisheng.activity.mine.setting;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.constants.SdCardConstants;
import com.dramevik.qisheng.fragment.home.HomeFragment;
import com.hyphenate.chat.ChatClient;
import com.lf.tempcore.tempModule.tempUtils.TempDataCleanManager;
import com.hyphenate.helpdesk.callback.Callback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        WhawkApplication.userInfo.uid = "1";
    }

    @Test
    public void showsVersionAndCacheSizeAndClearsTheCache() throws IOException {
        // Deleting the cache directory first makes the size shown depend only on the file written
        // below.
        TempDataCleanManager.deleteDir(new File(SdCardConstants.SDCARD_CACHE_PATH));
        File dir = new File(SdCardConstants.SDCARD_CACHE_PATH, "img");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            // 3 * 1024 bytes should be shown as 3.00KB, and as 0B once the cache is cleared.
            out.write(new byte[3 * 1024]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.03", text(a, R.id.version));
        assertEquals("3.00KB", text(a, R.id.cache));
        click(a, R.id.ll_clearCache);
        confirm("确认清理缓存?");
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", text(a, R.id.cache));
        assertFalse(new File(SdCardConstants.SDCARD_CACHE_PATH).exists());
    }

    @Test
    public void logoutEndsTheChatClearsTheUidAndGoesHome() {
        ChatClient chat = ChatClient.getInstance();
        Callback none = new Callback() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        };
        chat.createAccount("13800000001", "123456", none);
        chat.login("13800000001", "123456", none);
        assertTrue(chat.isLoggedInBefore());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.linear_05);
        click(main, R.id.ll_setting);
        // Settings is opened for a result. Its intent is taken from the started-for-result record
        // and reused to build the screen, so the result can be delivered back to main.
        ShadowActivity.IntentForResult forSetting = shadowOf(main).getNextStartedActivityForResult();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, forSetting.intent).setup().get();
        click(a, R.id.logout);
        confirm("确认退出吗?");
        assertEquals("", WhawkApplication.userInfo.uid);
        assertFalse(chat.isLoggedInBefore());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // Handing settings' own result code and intent back to main is what makes it switch tabs,
        // and idle() runs the work that this posts.
        shadowOf(main).receiveResult(forSetting.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        idle();
        assertEquals(0, WhawkApplication.userInfo.fragmentId);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // For every fragment, its visible state must equal whether it is the HomeFragment. The
            // class name labels any failure.
            assertEquals(f.getClass().getSimpleName(), f instanceof HomeFragment, f.isAdded() && !f.isHidden());
        }
        // Reloading userInfo checks that the empty uid was persisted, and not only set in memory.
        WhawkApplication.userInfo.load();
        assertEquals("the logout is saved", "", WhawkApplication.userInfo.uid);
    }
}
