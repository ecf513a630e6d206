package com.dramevik.qisheng.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView placed in the header of another list: it does not take part in nested scrolling,
 * so the outer list scrolls and this one shows all its items at their wrapped size.
 */
public class MyReclerView extends RecyclerView {
    public MyReclerView(Context context) {
        super(context);
        init();
    }

    public MyReclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyReclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setNestedScrollingEnabled(false);
        setHasFixedSize(false);
    }
}
