/*
 * Callback contract for the column screens: one method per kind of result, for the column list,
 * adding a column, adding an article and the column detail.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.dramevik.qisheng.bean.mine.AddColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnDetailBean;

public interface MyColumnViewI extends TempViewI{

    void OnMyColumnList(MyColumnBean data);

    void OnAddColumn(AddColumnBean data);

    void OnAddArticle(AddColumnBean data);

    void OnMyColumnDetail(MyColumnDetailBean data);
}
