/*
 * Uses TagTypeAdapter's behaviour unchanged for the more-categories list; the constructor passes
 * the tag list and context to it.
 */
package com.dramevik.qisheng.adapter.forum;

import android.content.Context;

import com.dramevik.qisheng.adapter.TagTypeAdapter;
import com.dramevik.qisheng.bean.home.ClassifyBean;

import java.util.List;

/**
 * @描述: 更多分类列表adapter
 */
public class ForumTypeAdapter extends TagTypeAdapter {

    public ForumTypeAdapter(List<ClassifyBean.DataBean.TagListBean> data, Context context) {
        super(data, context);
    }
}
