package com.dramevik.qisheng.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing around each item, in pixels: below it, left of it and right of it.
 */
public class HomeRecyclerDecoration extends RecyclerView.ItemDecoration {
    private int bottom;
    private int left;
    private int right;

    public HomeRecyclerDecoration(int bottom, int left, int right) {
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, 0, right, bottom);
    }
}
