/*
 * Shows a list dialog of five share platforms and, once a row is tapped, passes the url, title,
 * description and image fixed in the constructor to a ShareAction for that platform. The outcome
 * comes back through a single listener that only shows a short toast. The tapped row index selects
 * the platform, so PLATFORMS and NAMES must keep the same length and order. The content never
 * changes after construction, so one helper can share the same content any number of times.
 */
package com.dramevik.qisheng.util.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享面板：列出分享平台，选中后把链接、标题、描述和图片交给分享SDK
 */
public class ShareVSCustomHelper {

    /**
     * Indexed by the tapped dialog row, so entry i must be the platform whose label is NAMES[i].
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
    private static final String[] NAMES = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博"};

    private final Activity activity;
    private final String url;
    private final String title;
    private final String desc;
    private final UMImage image;

    public ShareVSCustomHelper(Activity activity, String url, String title, String desc, UMImage image) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.image = image;
    }

    public void showShare() {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index in NAMES; for example, the third row (which = 2)
                        // shares to SHARE_MEDIA.QQ.
                        share(PLATFORMS[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        new ShareAction(activity)
                .setPlatform(platform)
                .withTitle(title)
                .withText(desc)
                .withMedia(image)
                .withTargetUrl(url)
                .setCallback(shareListener)
                .share();
    }

    /**
     * One listener serves every platform and ignores which one answered: success, error and cancel
     * each become a different short toast on the activity.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
        }
    };
}
