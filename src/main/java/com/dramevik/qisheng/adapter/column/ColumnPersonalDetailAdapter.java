/*
 * Reuses ColumnDetailAdapter's rows unchanged for a personal column's articles; the constructor
 * only forwards its arguments.
 */
package com.dramevik.qisheng.adapter.column;

import android.content.Context;

import com.dramevik.qisheng.bean.column.ColumnDetailBean;

import java.util.List;

/**
 * 个人专栏的文章列表：标题、发布日期、封面
 */
public class ColumnPersonalDetailAdapter extends ColumnDetailAdapter {

    public ColumnPersonalDetailAdapter(List<ColumnDetailBean.DataBean.ListBean> data, Context context) {
        super(data, context);
    }
}
