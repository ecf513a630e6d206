/*
 * Collects a child's and a parent's details after registration, checks them and submits them
 * through PreLoginImpI together with the phone, pwd and couponCode taken from the Intent. Gender,
 * grade and relationship are chosen from a centred PopupWindow list backed by genderList,
 * gradeList (filled by gradeList requests) or kindredList, and a tapped item writes its text back
 * into the form. Server results return through the LoginViewI built in setListeners: a successful
 * addInfo creates a chat account and uploads its credentials, and a successful upload finishes
 * every activity in the shared ApplyActivityContainer.registerAct list. The activity adds itself
 * to that list when created and removes itself when destroyed.
 */
package com.dramevik.qisheng.activity.login;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.adapter.forum.PopGradeListAdapter;
import com.dramevik.qisheng.adapter.forum.PopListViewAdapter;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.login.LoginBean;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * TextWatcher is implemented only to watch et_childrenName and toggle the complete button.
 */
public class AddInfoActivity extends TempActivity implements TextWatcher {

    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;

    @Bind(R.id.childrenName)
    EditText et_childrenName;

    @Bind(R.id.childrenGender)
    TextView tv_childrenGender;

    @Bind(R.id.childrenAge)
    EditText et_childrenAge;

    @Bind(R.id.childrenGrade)
    TextView tv_childrenGrade;

    @Bind(R.id.parentName)
    EditText et_parentName;

    @Bind(R.id.relationship)
    TextView tv_relationship;

    @Bind(R.id.parentAge)
    EditText et_parentAge;

    @Bind(R.id.parentJob)
    EditText et_parentJob;

    @Bind(R.id.complete)
    Button btn_complete;

    /**
     * Callback object handed to PreLoginImpI; only OnAddInfo, onGradeList and OnUpLoadChatInfo act
     * on the results they receive.
     */
    private LoginViewI mViewI;
    private PreLoginImpI mLoginImpI;
    private String pwd;
    private String childrenName;
    private String childrenGrade;
    private String parentName;
    private String parentJob;
    private String relationship;
    /**
     * Holds the "gender" value of the last picked genderList entry: 2 for 男, 1 for 女.
     */
    private int childrenGender;
    private int childrenAge;
    private int parentAge;

    private String phone;
    private String couponCode;
    private PopListViewAdapter popListViewAdapter;
    private List<Map<String, Object>> genderList;
    private List<GradeListBean.DataBean.GradeBean> gradeList;
    private PopupWindow popupWindow;
    /**
     * Scratch field that initData reuses, giving each new list entry its own HashMap.
     */
    private Map<String, Object> map;
    private ListView popListView;
    private List<Map<String, Object>> kindredList;
    /**
     * Labels for the relationship picker; initData turns each one into a map under "name", in this
     * order.
     */
    private String[] kindreds = {"父子", "母子", "爷爷", "奶奶", "外公", "外婆", "其他"};
    private PopListViewAdapter popKindredAdapter;
    private PopGradeListAdapter popGradeListAdapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_add_info);
        // These extras are not checked here and are passed unchanged to addInfo.
        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        couponCode = getIntent().getStringExtra("couponCode");
        // The shared list is created on first use, and each instance adds itself so a later
        // success or error can finish all registered screens at once.
        if (ApplyActivityContainer.registerAct == null) {
            ApplyActivityContainer.registerAct = new LinkedList<>();
        }
        ApplyActivityContainer.registerAct.add(this);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        mViewI = new LoginViewI() {
            @Override
            public TempNetType checkNetWork() {
                return null;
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
            public void OnRegister(LoginBean data) {

            }

            @Override
            public void OnGetCode(LoginBean data) {

            }

            @Override
            public void OnForgetPwd(LoginBean data) {

            }

            @Override
            public void OnLogin(LoginBean data) {

            }

            @Override
            public void OnAddInfo(LoginBean data) {
                // The chat account is created only when the code is 1001, but the server message
                // is toasted for every response.
                if (data.getCode() == 1001) {
                    createAccount(data.getData().getUid());
                }
                showToast(data.getMsg());
            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void setTitle(String msg) {

            }

            @Override
            public void onError(TempErrorCode errorCode, String message) {

            }

            @Override
            public void onGradeList(GradeListBean data) {
                // gradeList is cleared and refilled in place rather than replaced, so an adapter
                // that showPop(2) already built on this list shows the new items after
                // notifyDataSetChanged.
                if (data.getCode() == 1001) {
                    if (gradeList == null)
                        gradeList = new ArrayList<>();
                    gradeList.clear();
                    gradeList.addAll(data.getData().getGrade());
                    if (popGradeListAdapter != null)
                        popGradeListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnUpLoadChatInfo(TempResponse loginBean) {
                // Code 1002 finishes every registered activity, including this one.
                if (loginBean.getCode() == 1002) {
                    if (ApplyActivityContainer.registerAct != null) {
                        for (Activity act : ApplyActivityContainer.registerAct) {
                            act.finish();
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void bindValues() {
        // The button starts disabled; onTextChanged enables it once the child's name field has
        // text.
        btn_complete.setEnabled(false);
        et_childrenName.addTextChangedListener(this);
        // PreLoginImpI is built from mViewI, so setListeners must already have run.
        mLoginImpI = new PreLoginImpI(mViewI);
        // The grade list is requested early so it is usually filled before the picker opens;
        // initData then builds the lists that showPop reads.
        mLoginImpI.gradeList();
        initData();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.complete, R.id.ll_childrenGender, R.id.ll_childrenGrade, R.id.relationship})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back first closes an open popup; only when none is showing does it hide the
                // keyboard and finish.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    hideInputWindow(this);
                    finish();
                }
                break;
            case R.id.complete:
                // The checks run in form order and stop at the first failure with a toast, so for
                // a child age of "7a" the isNumeric check fails and nothing is sent; childrenGrade
                // and parentJob are sent as read, even when empty.
                if (TempNetUtils.isNetConnected(this)) {
                    childrenName = et_childrenName.getText().toString().trim();
                    childrenGrade = tv_childrenGrade.getText().toString().trim();
                    parentName = et_parentName.getText().toString().trim();
                    relationship = tv_relationship.getText().toString().trim();
                    parentJob = et_parentJob.getText().toString().trim();
                    if (StringUtil.isEmpty(childrenName)) {
                        showToast("请输入孩子姓名");
                        return;
                    }
                    if (StringUtil.isEmpty(tv_childrenGender.getText().toString().trim())) {
                        showToast("请选择孩子性别");
                        return;
                    }
                    if (StringUtil.isEmpty(et_childrenAge.getText().toString().trim())) {
                        showToast("请输入年龄数字");
                        return;
                    }
                    if (!StringUtil.isNumeric(et_childrenAge.getText().toString().trim())) {
                        showToast("年龄必须为数字");
                        return;
                    }
                    // The age is parsed only after isNumeric has accepted the text.
                    childrenAge = StringUtil.toInt(et_childrenAge.getText().toString().trim());
                    if (StringUtil.isEmpty(parentName)) {
                        showToast("请输入家长姓名");
                        return;
                    }
                    if (StringUtil.isEmpty(relationship)) {
                        showToast("请输入与孩子的关系");
                        return;
                    }
                    if (!StringUtil.isNumeric(et_parentAge.getText().toString().trim())) {
                        showToast("请输入年龄数字");
                        return;
                    }
                    parentAge = StringUtil.toInt(et_parentAge.getText().toString().trim());
                    hideInputWindow(this);
                    // childrenGender is whatever the last gender pick stored; the server reply
                    // arrives in OnAddInfo.
                    mLoginImpI.addInfo(phone, pwd, childrenName, childrenGender, childrenAge, childrenGrade, parentName, relationship, parentAge, parentJob, couponCode);
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;

            case R.id.ll_childrenGender:
                showPop(1);
                break;
            case R.id.ll_childrenGrade:
                // Grades are refetched each time the picker opens; the popup first shows the
                // current gradeList, then updates when onGradeList notifies popGradeListAdapter.
                if (TempNetUtils.isNetConnected(this)) {
                    mLoginImpI.gradeList();
                    showPop(2);
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.relationship:
                showPop(3);
                break;
        }
    }

    /**
     * type 1 shows genders, 2 grades and 3 relationships; any other value leaves the list without
     * an adapter.
     */
    private void showPop(final int type) {
        hideInputWindow(this);
        View view = getLayoutInflater().inflate(R.layout.week_direction_layout, null);
        popListView = (ListView) view.findViewById(R.id.popListView);
        if (type == 1) {
            popListViewAdapter = new PopListViewAdapter(genderList, this);
            popListView.setAdapter(popListViewAdapter);
        } else if (type == 2) {
            popGradeListAdapter = new PopGradeListAdapter(gradeList, this);
            popListView.setAdapter(popGradeListAdapter);
        } else if (type == 3) {
            popKindredAdapter = new PopListViewAdapter(kindredList, this);
            popListView.setAdapter(popKindredAdapter);
        }
        // The listener captures type, so position indexes the same list the shown adapter was
        // built on.
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    tv_childrenGender.setText(StringUtil.toString(genderList.get(position).get("name")));
                    childrenGender = StringUtil.toInt(genderList.get(position).get("gender"));
                } else if (type == 2) {
                    // Only the label is kept for the grade; the complete handler reads it back
                    // from the TextView.
                    tv_childrenGrade.setText(StringUtil.toString(gradeList.get(position).getName()));
                } else if (type == 3) {
                    tv_relationship.setText(StringUtil.toString(kindredList.get(position).get("name")));
                }
                // Dismissing fires the OnDismissListener below, which restores the window alpha.
                popupWindow.dismiss();
            }
        });
        // Each call creates a new PopupWindow and replaces the field, so back, onPause and
        // onDestroy act on the latest one.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With outside-touchable set, the background drawable lets a touch outside the list
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The activity window is dimmed to 0.5 while the popup shows and set back to 1 on dismiss.
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Creates a chat account named by the phone with a new password; on success uploadChatInfo
     * sends uid, phone and that password, and its reply reaches OnUpLoadChatInfo.
     */
    private void createAccount(final String uid) {
        final String chatPwd = LoginActivity.newChatPassword();
        ChatClient.getInstance().createAccount(phone, chatPwd, new Callback() {
            @Override
            public void onSuccess() {
                mLoginImpI.uploadChatInfo(uid, phone, chatPwd);
            }

            @Override
            public void onError(final int errorCode, String error) {
                // Error handling is posted to the UI thread because it shows a toast and finishes
                // activities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error code 203 still goes on to the upload; any other error shows the
                        // message and finishes every registered activity.
                        if (errorCode == 203) {
                            mLoginImpI.uploadChatInfo(uid, phone, "123456");
                        } else {
                            showToast(error);
                            if (ApplyActivityContainer.registerAct != null) {
                                for (Activity act : ApplyActivityContainer.registerAct) {
                                    act.finish();
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    private void initData() {
        // genderList gets two entries in picker order, 男 with gender 2 then 女 with gender 1.
        genderList = new ArrayList<>();
        // gradeList starts empty until onGradeList fills it.
        gradeList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                map = new HashMap<>();
                map.put("name", "男");
                map.put("gender", 2);
            } else {
                map = new HashMap<>();
                map.put("name", "女");
                map.put("gender", 1);
            }
            genderList.add(map);
        }
        kindredList = new ArrayList<>();
        // One map per label keeps kindredList aligned with kindreds, so popup position i is
        // kindreds[i].
        for (int i = 0; i < kindreds.length; i++) {
            map = new HashMap<>();
            map.put("name", kindreds[i]);
            kindredList.add(map);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, dimming everything behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field's current text is read instead of s, and the enabled state and background
        // colour always change together.
        if (StringUtil.isEmpty(et_childrenName.getText().toString())) {
            btn_complete.setEnabled(false);
            btn_complete.setBackgroundResource(R.color.grayBtn);
        } else {
            btn_complete.setEnabled(true);
            btn_complete.setBackgroundResource(R.color.blueTextColor);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mLoginImpI is null until bindValues has run, so the check skips the request in that
        // case.
        if (TempNetUtils.isNetConnected(this) && mLoginImpI != null) {
            mLoginImpI.gradeList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here also restores the window alpha through the popup's dismiss listener.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        hideInputWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        hideInputWindow(this);
        // Removing this instance keeps the shared list from finishing it again or holding a
        // reference to a destroyed activity.
        if (ApplyActivityContainer.registerAct != null) {
            ApplyActivityContainer.registerAct.remove(this);
        }
    }
}
