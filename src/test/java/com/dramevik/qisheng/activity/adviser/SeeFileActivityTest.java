/*
 * Drives SeeFileActivity through Robolectric, passing a file name as the "fileName" extra. The
 * first case writes a PDF into SdCardConstants.SDCARD_CACHE_PATH_FILE beforehand, then checks the
 * title, checks that the WebView last loaded the file's URI while the page container stays empty,
 * and checks that the back row finishes the screen. The second case deletes a name from that
 * directory and checks the toast shown for a missing file.
 */
package com.dramevik.qisheng.activity.adviser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.constants.SdCardConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SeeFileActivityTest {

    /**
     * Builds the activity through its full setup lifecycle, so the checks run on a screen that has
     * already handled the intent.
     */
    private static SeeFileActivity open(String fileName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeFileActivity.class).putExtra("fileName", fileName);
        return Robolectric.buildActivity(SeeFileActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDownloadedReport() throws Exception {
        File file = new File(SdCardConstants.SDCARD_CACHE_PATH_FILE, "王小明家庭教育测评报告.pdf");
        // Creates the cache directory first, because FileOutputStream cannot create a missing
        // parent directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(StandIn.start().files.get("/adviser/report_1.pdf"));
        }
        SeeFileActivity activity = open(file.getName());
        assertEquals(file.getName(), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        LinearLayout pages = (LinearLayout) activity.findViewById(R.id.ll_pages);
        WebView web = (WebView) activity.findViewById(R.id.webView);
        // Robolectric has no PdfRenderer, so the file goes to the WebView; a device shows the rendered page.
        assertEquals(0, pages.getChildCount());
        assertEquals(Uri.fromFile(file).toString(), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());

        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFileIsSaid() {
        // Deleting first keeps the missing-file case true even if an earlier run left the file
        // behind.
        new File(SdCardConstants.SDCARD_CACHE_PATH_FILE, "gone.pdf").delete();
        open("gone.pdf");
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
    }
}
