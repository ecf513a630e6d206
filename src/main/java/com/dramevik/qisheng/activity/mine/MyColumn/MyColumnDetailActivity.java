/*
 * Shows one of the user's own columns: cover, title, counts, author card and description, with
 * tabs that switch between the description text and a list of the column's articles. setListeners
 * builds the MyColumnViewI callback, and bindValues hands it to PreMyColumnImpI and calls setVis.
 * setVis requests the column detail when the network is up and shows the no-network panel when it
 * is not. OnMyColumnDetail fills the views, builds the article list or a no-data image, then
 * reapplies the selected tab. The fields type, isPublish and imageView carry tab, publish state
 * and placeholder between these steps, and a successful return from AddArticleActivity triggers a
 * reload.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempViews.TempRoundImage;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.column.ColumnNewestActivity;
import com.dramevik.qisheng.adapter.mine.MyColumnDetailAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.AddColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnDetailBean;
import com.dramevik.qisheng.util.StringUtil;
import com.dramevik.qisheng.constants.RequestCode;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyColumnDetailActivity extends TempActivity {


    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.pic)
    ImageView iv_pic;
    @Bind(R.id.columnTitle)
    TextView tv_columnTitle;
    @Bind(R.id.columnContent)
    TextView tv_columnContent;
    @Bind(R.id.followNum)
    TextView tv_followNum;
    @Bind(R.id.seeNum)
    TextView tv_seeNum;
    @Bind(R.id.head)
    TempRoundImage iv_head;
    @Bind(R.id.name)
    TextView tv_name;
    @Bind(R.id.gender)
    ImageView iv_gender;
    @Bind(R.id.info)
    TextView tv_info;
    @Bind(R.id.detail)
    TextView tv_detail;
    @Bind(R.id.detailLine)
    View detailLine;
    @Bind(R.id.article)
    TextView tv_article;
    @Bind(R.id.articleLine)
    View articleLine;
    @Bind(R.id.detailContent)
    TextView tv_detailContent;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Reused for each launch, both for AddArticleActivity and for ColumnNewestActivity.
     */
    private Intent intent;
    /**
     * Column id read from the launching intent's "id" extra. It is sent as a string with every
     * detail request and to AddArticleActivity, but converted with StringUtil.toInt for
     * ColumnNewestActivity.
     */
    private String id;
    private MyColumnViewI mViewI;
    private PreMyColumnImpI mImpI;
    private MyColumnDetailAdapter adapter;
    /**
     * Selected tab: 1 is the description tab, and any other value is the article tab. It starts on
     * the description tab and is kept across reloads.
     */
    private int type = 1;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    private boolean isFirst;
    /**
     * Publish state from the last detail response. Only 1 lets ll_addNew open AddArticleActivity,
     * while 0 and 2 show different toasts. Before the first response it holds the int default 0.
     */
    private int isPublish;
    /**
     * Placeholder created by showNoData. It is null unless the last loaded column has no articles.
     */
    private ImageView imageView;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_column_detail);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

        // Of these callbacks only OnMyColumnDetail acts; every other callback is left empty, and
        // checkNetWork returns null.
        mViewI = new MyColumnViewI() {
            @Override
            public void OnMyColumnList(MyColumnBean data) {

            }

            @Override
            public void OnAddColumn(AddColumnBean data) {

            }

            @Override
            public void OnAddArticle(AddColumnBean data) {

            }

            @Override
            public void OnMyColumnDetail(MyColumnDetailBean data) {
                // Responses with any code other than 1001 are ignored, so the screen keeps
                // whatever it showed before.
                if (data.getCode() == 1001) {

                    isPublish = StringUtil.toInt(data.getExpert().getIs_publish());
                    tv_title.setText(data.getExpert().getTitle());
                    if (StringUtil.isNotEmpty(data.getExpert().getThumb())) {
                        ImageLoader.getInstance().displayImage(data.getExpert().getThumb(), iv_pic);
                    } else {
                        iv_pic.setImageResource(R.mipmap.default_pic);
                    }
                    if (StringUtil.isNotEmpty(data.getExpert().getAvatar())) {
                        ImageLoader.getInstance().displayImage(data.getExpert().getAvatar(), iv_head);
                    } else {
                        iv_head.setImageResource(R.mipmap.avatar_icon);
                    }
                    tv_columnTitle.setText(data.getExpert().getTitle());
                    tv_columnContent.setText(data.getExpert().getSubtitle());
                    tv_followNum.setText(data.getExpert().getLike_num());
                    tv_seeNum.setText(data.getExpert().getLook_num());
                    tv_name.setText(data.getExpert().getAuthor());
                    // A sex value of 1 shows the girl icon; anything else, including a value
                    // StringUtil.toInt maps to another number, shows the boy icon.
                    if (StringUtil.toInt(data.getExpert().getSex())==1){
                        iv_gender.setImageResource(R.mipmap.girl_icon);
                    }else {
                        iv_gender.setImageResource(R.mipmap.boy_cion);
                    }
                    tv_info.setText(data.getExpert().getIntroduction());
                    tv_detailContent.setText(data.getExpert().getDescription());
                    // Only a non-null, empty article list gets the no-data image. A null list
                    // falls through to the else branch and is handed to the adapter.
                    if (data.getArticle() != null && data.getArticle().size() == 0) {
                        showNoData();
                    } else {
                        // Clearing imageView as well as hiding it matters because changePosition
                        // picks list or placeholder by whether imageView is null.
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                            imageView = null;
                        }
                        listView.setVisibility(View.VISIBLE);
                        initListView(data.getArticle());
                    }

                    // The branch above made the list visible regardless of tab. Reapplying type
                    // hides it again when the description tab is selected, for example type 1
                    // after a reload from AddArticleActivity.
                    changePosition(type);
                }
            }



            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String message) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode code, String message) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // mViewI must already have been built by setListeners, because it is captured here; mImpI
        // in turn has to exist before setVis, onActivityResult or onResume request data.
        mImpI = new PreMyColumnImpI(mViewI);
        setVis();
    }

    /*
     * 点击事件
     */
    @Override
    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.rl_detail, R.id.rl_article, R.id.ll_addNew})
    protected void OnViewClicked(View v) {
        // rl_noWifi retries the load, rl_detail and rl_article select tabs 1 and 2, and ll_addNew
        // opens the add-article screen when allowed.
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.rl_detail:
                changePosition(1);
                break;
            case R.id.rl_article:
                changePosition(2);
                break;
            case R.id.ll_addNew:
                if (TempNetUtils.isNetConnected(this)) {
                    // isPublish values other than 0, 1 and 2 fall through with no toast and no
                    // navigation.
                    if (isPublish == 0) {
                        showToast("您的专栏正在审核，暂不能添加文章");
                    } else if (isPublish == 2){
                        showToast("您的专栏审核未通过，不能添加文章");
                    }else if (isPublish == 1){
                        intent = new Intent(this, AddArticleActivity.class);
                        intent.putExtra("id", id);
                        // RESULT_REFRESH must match the check in onActivityResult.
                        startActivityForResult(intent,RequestCode.RESULT_REFRESH);
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
        }
    }

    /**
     * Runs on each successful load with articles, replacing the adapter and click listener. The
     * click listener indexes the captured list by position, so it always opens the article from
     * the list that was current when it was built.
     */
    private void initListView(final List<MyColumnDetailBean.ArticleBean> data) {
        listView.setFocusable(false);
        adapter = new MyColumnDetailAdapter(data, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(MyColumnDetailActivity.this, ColumnNewestActivity.class);
                // The column id goes out as an int and the clicked article's id as "aId". For
                // example, id "12" with an article whose id is "40" sends 12 and 40.
                intent.putExtra("id", StringUtil.toInt(MyColumnDetailActivity.this.id));
                intent.putExtra("aId", StringUtil.toInt(data.get(position).getId()));
                intent.putExtra("title", data.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * Stores the tab in type and restyles both tabs. For tab 1 the description shows, and both the
     * list and the placeholder hide. For any other value the description hides, and either the
     * placeholder or the list shows. So with imageView set, changePosition(2) shows the no-data
     * image in place of the list.
     */
    private void changePosition(int position) {
        type = position;
        if (position == 1) {
            tv_detail.setTextColor(getResources().getColor(R.color.blueTextColor));
            detailLine.setVisibility(View.VISIBLE);
            tv_article.setTextColor(getResources().getColor(R.color.blackTextColor));
            articleLine.setVisibility(View.GONE);
            tv_detailContent.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            tv_article.setTextColor(getResources().getColor(R.color.blueTextColor));
            articleLine.setVisibility(View.VISIBLE);
            tv_detail.setTextColor(getResources().getColor(R.color.blackTextColor));
            detailLine.setVisibility(View.GONE);
            tv_detailContent.setVisibility(View.GONE);
            if (imageView != null) {
                listView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the detail only for the add-article request and only when that screen returned
        // RESULT_OK; a cancel leaves the current data in place.
        if (requestCode==RequestCode.RESULT_REFRESH&&resultCode==RESULT_OK){
            mImpI.myColumnDetail(WhawkApplication.userInfo.uid, id);
        }

    }

    /**
     * Hides the list and builds a centred no-data image. The image is attached to the layout only
     * when the list's parent is a LinearLayout, where it fills the parent; for any other parent
     * imageView is still set but not added to the screen.
     */
    protected void showNoData() {
        listView.setVisibility(View.GONE);
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        ViewParent parent = listView.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    /**
     * Gates the detail request on connectivity. When offline, the list is hidden, the retry panel
     * is shown and a toast appears, and no request is made.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            listView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.myColumnDetail(WhawkApplication.userInfo.uid, id);
        } else {
            listView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only while the no-network panel is up, so coming back to a loaded screen does
        // not trigger another request.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
