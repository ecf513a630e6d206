// Stand-in for the Umeng share SDK (not rebuilt): the image attached to a share, by URL; nothing is shared, so it is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
