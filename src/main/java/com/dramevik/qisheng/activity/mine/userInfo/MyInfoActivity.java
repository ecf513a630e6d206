/*
 * Lets the user view and edit the parent's and the child's profile. When online, it requests the
 * profile and the grade list through PreUserInfoImpI, and the anonymous UserInfoViewI handles the
 * replies. Relationship, gender and grade are chosen from dialog lists rather than typed. A new
 * avatar comes back from ShowImgActivity as a local path plus base64 text. save validates the form
 * and sends every field together with that base64 text. On success it returns RESULT_OK and
 * closes. showInfo and save share avatar, picUrl, headImg, childrenGender and couponCode.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.previewComponments.model.ImageInfo;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.adapter.forum.PopGradeListAdapter;
import com.dramevik.qisheng.adapter.forum.PopListViewAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.mine.MineBean;
import com.dramevik.qisheng.bean.mine.MyCardBean;
import com.dramevik.qisheng.bean.mine.MyCollectBean;
import com.dramevik.qisheng.bean.mine.MyInfoBean;
import com.dramevik.qisheng.constants.RequestCode;
import com.dramevik.qisheng.util.RoundImageView;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息：显示并修改家长和孩子的资料，点击头像进入 ShowImgActivity 更换图片.
 * 保存成功后返回 RESULT_OK，我的页面据此刷新.
 */
public class MyInfoActivity extends TempActivity implements View.OnClickListener {

    private RoundImageView iv_head;
    private EditText et_myName, et_phone, et_myAge, et_myJob, et_childrenName, et_childrenAge;
    private TextView tv_kindred, tv_childrenGender, tv_childrenGrade;
    private ScrollView scrollView;
    private View rl_noWifi;

    private PreUserInfoImpI mImpI;
    private UserInfoViewI mViewI;
    /**
     * Stays empty until onGradeList receives a successful reply. The grade dialog refuses to open
     * while it is empty.
     */
    private List<GradeListBean.DataBean.GradeBean> gradeList = new ArrayList<>();
    /**
     * Each entry holds a display "name" and the "gender" code sent to the server; both lists are
     * built in bindValues.
     */
    private List<Map<String, Object>> genderList = new ArrayList<>();
    private List<Map<String, Object>> kindredList = new ArrayList<>();
    private String[] kindreds = {"父子", "母子", "爷爷", "奶奶", "外公", "外婆", "其他"};

    private String avatar = "";      // 服务器上的头像
    private String picUrl;           // 新选图片的本地路径
    private String headImg;          // 新选图片的 base64，未更换时为 null
    /**
     * Holds the code sent to the server: "2" for 男 and "1" for 女, matching the pairs built in
     * bindValues.
     */
    private String childrenGender = "";
    /**
     * Taken from the loaded profile and sent back unchanged on save.
     */
    private String couponCode = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_info);
    }

    @Override
    protected void findViews() {
        iv_head = (RoundImageView) findViewById(R.id.head);
        et_myName = (EditText) findViewById(R.id.myName);
        et_phone = (EditText) findViewById(R.id.phone);
        et_myAge = (EditText) findViewById(R.id.myAge);
        et_myJob = (EditText) findViewById(R.id.myJob);
        et_childrenName = (EditText) findViewById(R.id.childrenName);
        et_childrenAge = (EditText) findViewById(R.id.childrenAge);
        tv_kindred = (TextView) findViewById(R.id.kindred);
        tv_childrenGender = (TextView) findViewById(R.id.childrenGender);
        tv_childrenGrade = (TextView) findViewById(R.id.childrenGrade);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        rl_noWifi = findViewById(R.id.rl_noWifi);
    }

    @Override
    protected void setListeners() {
        // One listener serves every clickable row, and OnViewClicked tells them apart by id.
        for (int id : new int[]{R.id.ll_back, R.id.save, R.id.ll_head, R.id.ll_kindred, R.id.ll_childrenGender, R.id.ll_childrenGrade, R.id.rl_noWifi}) {
            findViewById(id).setOnClickListener(this);
        }
        mViewI = new UserInfoViewI() {
            @Override
            public void OnMyInfo(MyInfoBean bean) {
                // Code 1001 with data counts as success. Anything else only shows the server
                // message.
                if (bean.getCode() == 1001 && bean.getData() != null) {
                    showInfo(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onGradeList(GradeListBean bean) {
                // The list is replaced only on success. A failed reply keeps the previous
                // contents, possibly still empty, and shows no message.
                if (bean.getCode() == 1001 && bean.getData() != null && bean.getData().getGrade() != null) {
                    gradeList.clear();
                    gradeList.addAll(bean.getData().getGrade());
                }
            }

            @Override
            public void OnChangeMyInfo(TempResponse response) {
                showToast(response.getMsg());
                // Only a success closes the screen and tells the caller to refresh. On failure the
                // user stays on the form with the message shown.
                if (response.getCode() == 1001) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void OnUserInfo(MineBean response) {

            }

            @Override
            public void OnMyCard(MyCardBean response) {

            }

            @Override
            public void OnMyCollect(MyCollectBean response) {

            }

            @Override
            public void OnCancelCollect(TempResponse response) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // Each pair is a display label and the gender code used in requests.
        String[][] genders = {{"男", "2"}, {"女", "1"}};
        for (String[] g : genders) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", g[0]);
            map.put("gender", g[1]);
            genderList.add(map);
        }
        for (String k : kindreds) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", k);
            kindredList.add(map);
        }
        // The presenter is created after the lists are ready, and setVis then sends the first
        // requests.
        mImpI = new PreUserInfoImpI(mViewI);
        setVis();
    }

    private void setVis() {
        // When offline, the form is hidden and the no-network panel is shown. Tapping that panel
        // calls setVis again, which doubles as a retry.
        if (TempNetUtils.isNetConnected(this)) {
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.myInfo(WhawkApplication.userInfo.uid);
            mImpI.gradeList();
        } else {
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    private void showInfo(MyInfoBean.DataBean info) {
        // A null avatar becomes "", so the head-tap preview and the isEmpty check never see null.
        avatar = info.getAvatar() == null ? "" : info.getAvatar();
        // An image the user has just picked is not replaced by the server avatar if the profile
        // loads again, for example after a retry.
        if (picUrl == null) {
            if (StringUtil.isEmpty(avatar)) {
                iv_head.setImageResource(R.mipmap.avatar_icon);
            } else {
                ImageLoader.getInstance().displayImage(avatar, iv_head);
            }
        }
        et_myName.setText(info.getReal_name());
        et_phone.setText(info.getMobile());
        tv_kindred.setText(info.getKindred());
        et_myAge.setText(info.getPatriarchage());
        et_myJob.setText(info.getJob());
        et_childrenName.setText(info.getChildrenname());
        childrenGender = StringUtil.toString(info.getChildrensex());
        // Codes other than "2" and "1" show an empty label, but the raw code is still kept and
        // sent back on save.
        tv_childrenGender.setText("2".equals(childrenGender) ? "男" : "1".equals(childrenGender) ? "女" : "");
        et_childrenAge.setText(info.getChildrenage());
        tv_childrenGrade.setText(info.getChildrengrade());
        couponCode = StringUtil.toString(info.getCouponcode());
    }

    @Override
    public void onClick(View v) {
        OnViewClicked(v);
    }

    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                hideInputWindow(this);
                finish();
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.ll_head:
                ImageInfo info = new ImageInfo();
                // Previews the newly picked local image when one exists; otherwise it previews the
                // server avatar, which may be "".
                info.url = picUrl != null ? picUrl : avatar;
                Intent intent = new Intent(this, ShowImgActivity.class);
                intent.putExtra("data", info);
                // The picked image comes back in onActivityResult under RESULT_SHOW_IMG.
                startActivityForResult(intent, RequestCode.RESULT_SHOW_IMG);
                break;
            case R.id.ll_kindred:
                choose(new PopListViewAdapter(kindredList, this), 3);
                break;
            case R.id.ll_childrenGender:
                choose(new PopListViewAdapter(genderList, this), 1);
                break;
            case R.id.ll_childrenGrade:
                // With no grades yet, it asks for the list again when online and tells the user to
                // retry; no dialog opens.
                if (gradeList.isEmpty()) {
                    if (TempNetUtils.isNetConnected(this)) {
                        mImpI.gradeList();
                    }
                    showToast("正在获取年级列表，请稍后再试");
                } else {
                    choose(new PopGradeListAdapter(gradeList, this), 2);
                }
                break;
            case R.id.save:
                save();
                break;
        }
    }

    /**
     * type 1 性别，2 年级，3 与孩子关系
     */
    private void choose(android.widget.ListAdapter adapter, final int type) {
        // The tapped index `which` reads the same list that backs the adapter, so that list must
        // not change while the dialog is open. Type 1 stores both a label and a code. Types 2 and
        // 3 store only text, which save reads back from the TextViews.
        hideInputWindow(this);
        new AlertDialog.Builder(this).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: tapping "女" sets the label to 女 and childrenGender to "1".
                if (type == 1) {
                    tv_childrenGender.setText(StringUtil.toString(genderList.get(which).get("name")));
                    childrenGender = StringUtil.toString(genderList.get(which).get("gender"));
                } else if (type == 2) {
                    tv_childrenGrade.setText(gradeList.get(which).getName());
                } else {
                    tv_kindred.setText(StringUtil.toString(kindredList.get(which).get("name")));
                }
                dialog.dismiss();
            }
        }).show();
    }

    private void save() {
        // Checks run in this order: network, parent name, phone format by StringUtil.isPhone,
        // child name, then ages. The first failure shows a toast and sends nothing.
        if (!TempNetUtils.isNetConnected(this)) {
            showToast(getResources().getString(R.string.no_net_string));
            return;
        }
        String myName = et_myName.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String myAge = et_myAge.getText().toString().trim();
        String childrenName = et_childrenName.getText().toString().trim();
        String childrenAge = et_childrenAge.getText().toString().trim();
        if (StringUtil.isEmpty(myName)) {
            showToast("请输入家长姓名");
            return;
        }
        if (!StringUtil.isPhone(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (StringUtil.isEmpty(childrenName)) {
            showToast("请输入孩子姓名");
            return;
        }
        // Both ages are optional. A blank age passes, and only a non-empty value must be numeric.
        if ((StringUtil.isNotEmpty(myAge) && !StringUtil.isNumeric(myAge))
                || (StringUtil.isNotEmpty(childrenAge) && !StringUtil.isNumeric(childrenAge))) {
            showToast("年龄必须为数字");
            return;
        }
        hideInputWindow(this);
        // headImg stays null unless a new picture was chosen. Relationship and grade are sent as
        // the text currently shown, not as ids.
        mImpI.changeMyInfo(WhawkApplication.userInfo.uid, myName, phone, headImg, myAge,
                tv_kindred.getText().toString().trim(), et_myJob.getText().toString().trim(), childrenName,
                childrenGender, childrenAge, tv_childrenGrade.getText().toString().trim(), couponCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is accepted only when it carries a non-empty picUrl. headImg is stored
        // exactly as returned, even if absent.
        if (requestCode == RequestCode.RESULT_SHOW_IMG && resultCode == Activity.RESULT_OK && data != null
                && StringUtil.isNotEmpty(data.getStringExtra("picUrl"))) {
            picUrl = data.getStringExtra("picUrl");
            headImg = data.getStringExtra("headImg");
            // Decodes the local file for an immediate preview; the server copy is only updated
            // when save succeeds.
            iv_head.setImageBitmap(BitmapFactory.decodeFile(picUrl));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, so it does not linger over
        // the next screen.
        hideInputWindow(this);
    }
}
