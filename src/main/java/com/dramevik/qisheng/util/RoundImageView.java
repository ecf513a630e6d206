/*
 * Forwards the three standard view constructors to TempRoundImage and adds nothing else, so
 * layouts can name this package's class instead.
 */
package com.dramevik.qisheng.util;

import android.content.Context;
import android.util.AttributeSet;

import com.lf.tempcore.tempViews.TempRoundImage;

/**
 * 圆形头像.
 */
public class RoundImageView extends TempRoundImage {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
