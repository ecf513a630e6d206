/*
 * Shows a downloaded file, named by the "fileName" intent extra, from the cache folder in
 * SdCardConstants. On API 21 and above, a name ending in .pdf is drawn page by page with
 * PdfRenderer into ImageViews stacked inside the scroll view. In every other case the file goes to
 * the WebView as a file URI, and that includes a PDF that fails to render or has no pages.
 * bindValues reads the fileName set in initContentView and the views found in findViews, so it
 * must run after both.
 */
package com.dramevik.qisheng.activity.adviser;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lf.tempcore.tempActivity.TempActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.constants.SdCardConstants;

import java.io.File;

/**
 * 查看已下载的报告：SDCARD_CACHE_PATH_FILE 下名为 fileName 的文件.
 * PDF 逐页渲染成图片，其他文件交给 WebView 打开.
 */
public class SeeFileActivity extends TempActivity implements View.OnClickListener {

    private TextView tv_title;
    private ScrollView scrollView;
    private LinearLayout ll_pages;
    private WebView webView;
    private String fileName;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_see_file);
        // getStringExtra returns null when the extra is absent, and bindValues checks for that
        // case.
        fileName = getIntent().getStringExtra("fileName");
    }

    @Override
    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.title);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ll_pages = (LinearLayout) findViewById(R.id.ll_pages);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected void bindValues() {
        // With a null or empty name, the activity only shows a toast. Neither the scroll view nor
        // the WebView is made visible, so the page stays blank.
        if (fileName == null || fileName.length() == 0) {
            showToast("文件不存在");
            return;
        }
        tv_title.setText(fileName);
        File file = new File(SdCardConstants.SDCARD_CACHE_PATH_FILE, fileName);
        // isFile is false both for a missing path and for a directory.
        if (!file.isFile()) {
            showToast("文件不存在");
            return;
        }
        // The extension and SDK checks come before showPdf, so PdfRenderer (API 21) is never
        // touched on older devices. The extension check ignores case, so "Report.PDF" qualifies.
        // If showPdf returns false, control falls through to the WebView.
        if (fileName.toLowerCase().endsWith(".pdf") && Build.VERSION.SDK_INT >= 21 && showPdf(file)) {
            scrollView.setVisibility(View.VISIBLE);
            return;
        }
        webView.setVisibility(View.VISIBLE);
        // File access is enabled because the URL loaded below uses the file scheme.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl(Uri.fromFile(file).toString());
    }

    /**
     * 每页按屏幕宽度渲染为一张图片，失败时返回 false
     */
    private boolean showPdf(File file) {
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        try {
            // The descriptor is opened read-only and handed to the renderer. The finally block
            // closes both, whether rendering succeeds or fails.
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed in the
                // inner finally before the next openPage call.
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap;
                try {
                    // Keeps the page's aspect ratio at screen width, using integer division. For
                    // example, width 1080 and a 612x792 page give 1080*792/612 = 1397. Both max(1,
                    // …) guards stop a zero page width from dividing by zero and stop a zero
                    // height from reaching createBitmap.
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // Fills the bitmap white first, so areas the page does not paint show as white
                    // instead of transparent.
                    bitmap.eraseColor(Color.WHITE);
                    // A null clip and a null transform scale the whole page to fill the bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } finally {
                    page.close();
                }
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Layout margins are in pixels, so the gap between pages is 8 px at any density.
                params.bottomMargin = 8;
                ll_pages.addView(imageView, params);
            }
            // A PDF with zero pages counts as a failure, which sends the caller to the WebView.
            return renderer.getPageCount() > 0;
        } catch (Exception | LinkageError | OutOfMemoryError e) {
            ll_pages.removeAllViews();
            return false;
        } finally {
            // The renderer is closed before its descriptor. Close errors are swallowed so they
            // cannot replace the value returned above.
            try {
                if (renderer != null) renderer.close();
                if (fd != null) fd.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        OnViewClicked(v);
    }

    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
