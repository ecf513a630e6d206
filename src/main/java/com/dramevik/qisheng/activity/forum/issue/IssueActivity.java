/*
 * Lets a user write a forum post with a title, a body and up to six photos, then submit it as
 * either an ordinary or an expert release. A click passes network and input checks before going to
 * PreIssueImpI.release. The IssueViewI callback handles the ReleaseBean result: it keeps the
 * returned post id, uploads the chosen photos one by one on a background thread, and then either
 * opens IssuePayActivity or finishes. imagePaths is the shared photo list that the grid, the
 * picker, the preview and the upload copy all read, and onActivityResult refills it.
 */
package com.dramevik.qisheng.activity.forum.issue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.adapter.forum.PicGridViewAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.ReleaseBean;
import com.dramevik.qisheng.bean.home.ReleasePayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.ImageToBase64;
import com.dramevik.qisheng.util.MyGridView;
import com.dramevik.qisheng.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;

public class IssueActivity extends TempActivity implements TextWatcher {

    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.subject)
    EditText et_subject;
    @Bind(R.id.content)
    EditText et_content;
    @Bind(R.id.gv_pic)
    MyGridView gv_pic;
    @Bind(R.id.expertRelease)
    Button btn_expertRelease;
    @Bind(R.id.release)
    Button btn_release;

    private Intent intent;

    /**
     * Pixel width of one cell in a three-column photo grid, computed in bindValues and given to
     * PicGridViewAdapter.
     */
    private int columnWidth;
    /**
     * Request codes for the picker and preview screens; onActivityResult tells the two results
     * apart by them.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;
    /**
     * Paths of the selected photos. initGridView creates the list, and after that loadAdapter only
     * refills it in place, so the same object stays in use.
     */
    private ArrayList<String> imagePaths = null;
    private ImageCaptureManager captureManager; // 相机拍照处理类
    private PicGridViewAdapter picAdapter;
    /**
     * Both permissions are requested together in findViews when either one is missing.
     */
    private String[] permissions = {"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE"};


    private PreIssueImpI issueImpI;
    private IssueViewI issueViewI;

    private String title;
    private String content;
    private int titleType;
    private int releaseType;//0:专家发布  1：普通发布

    /**
     * Post id parsed from a successful release response; it is sent with each photo upload and
     * passed to IssuePayActivity.
     */
    private int id;

    /**
     * Set to the 1-based position of the photo currently being uploaded.
     */
    private int num = 0;

    /**
     * Copy of imagePaths made on the UI thread for the upload worker; volatile so the worker sees
     * the latest assignment.
     */
    private volatile ArrayList<String> uploadPaths;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_issue);
        setKeyboardAutoHide(true);
        // titleType defaults to 0 when the extra is absent and only 1 shows the expert button. It
        // is also sent with the release and chooses the button colors in onTextChanged.
        titleType = getIntent().getIntExtra("titleType",0);
        if (titleType == 1){
            btn_expertRelease.setVisibility(View.VISIBLE);
        }else {
            btn_expertRelease.setVisibility(View.GONE);
        }
        // Adds this screen to the shared willClearAct list, creating the list if needed; onDestroy
        // removes it again.
        if (ApplyActivityContainer.willClearAct == null)
            ApplyActivityContainer.willClearAct = new LinkedList<>();
        ApplyActivityContainer.willClearAct.add(this);
        
    }

    @Override
    protected void findViews() {
        // Requests camera and storage access under request code 1 if either one is not yet
        // granted; nothing here waits for the answer.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    protected void setListeners() {
        // Callback object handed to PreIssueImpI in bindValues; only OnRelease and
        // OnReleaseUploadPic act, and the other callbacks are empty.
        issueViewI = new IssueViewI() {
            @Override
            public void OnRelease(ReleaseBean data) {
                // On code 1001 the returned id is kept, the photo upload starts if any photos were
                // picked, and the flow then splits on releaseType. Any other code shows the
                // response message.
                if (data.getCode() == 1001){
                    id = StringUtil.toInt(data.getData().getId());
                    if (imagePaths != null && imagePaths.size() !=0){
                        // uploadPicThread is a single Thread instance, and Java allows a Thread to
                        // be started only once, so each release runs it inside a new Thread
                        // over a copy of the current paths.
                        uploadPaths = new ArrayList<>(imagePaths);
                        new Thread(uploadPicThread).start();
                    }
                    // releaseType comes from the button that started this release: 0 opens
                    // IssuePayActivity with the post id, and 1 shows a toast and closes the screen
                    // while the upload thread keeps running.
                    if (releaseType == 0){
                        intent = new Intent(IssueActivity.this,IssuePayActivity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                    }else {
                        showToast("发布成功");
                        finish();
                    }
                }else {
                    showToast(data.getMsg());
                }
            }
            @Override
            public void OnReleasePay(ReleasePayBean data) {

            }

            @Override
            public void OnReleaseWXPay(WXPayBean data) {

            }

            @Override
            public void OnReleaseAliPay(AliPayBean data) {

            }

            @Override
            public void OnReleaseUploadPic(TempResponse data) {
                // A successful upload shows nothing; any other code shows the response message.
                if (data.getCode() == 1001){
                }else {
                    showToast(data.getMsg());
                }

            }

            @Override
            public void OnPush(TempResponse data) {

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
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String title) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // Example: a 1080 px wide screen with folder_padding of 24 px gives (1080 - 48) / 3 = 344
        // px per column.
        int width = getResources().getDisplayMetrics().widthPixels;
        columnWidth = (width - getResources().getDimensionPixelOffset(R.dimen.folder_padding)*2)/3;
        et_subject.addTextChangedListener(this);
        // issueViewI must already be set here, so setListeners has to run before bindValues or
        // PreIssueImpI receives null.
        issueImpI = new PreIssueImpI(issueViewI);
        initGridView();
    }

    Thread uploadPicThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Reads the volatile field once, so the whole loop uses one list even if a later
            // release assigns a new copy.
            ArrayList<String> paths = uploadPaths;
            for (int i=0;i<paths.size();i++){
                num = i+1;
                        // Each photo is sent as a data URI made of the fixed PNG prefix plus the
                        // Base64 text that ImageToBase64 builds for that path, along with the user
                        // id and the post id.
                        issueImpI.releaseUploadPic(
                                WhawkApplication.userInfo.uid,
                                id,
                                "data:image/png;base64,"+ ImageToBase64.bitmapToString(paths.get(i)));
            }
        }
    });

    @Override
    @OnClick({R.id.ll_back,R.id.release,R.id.expertRelease})
    protected void OnViewClicked(View view) {
        // Both release buttons run the same checks and differ only in the releaseType they set.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.release:
                // The network is checked first; without a connection no input is validated and
                // only a message is shown.
                if (TempNetUtils.isNetConnected(this)) {
                    // releaseType is set before validation, so a rejected click still changes it;
                    // OnRelease reads it later.
                    releaseType = 1;
                    title = et_subject.getText().toString().trim();
                    content = et_content.getText().toString().trim();
                    // The title must be 5 to 30 characters after trimming. For example, '  Good
                    // day ' becomes 'Good day' (8 characters) and passes, while 'Test' (4
                    // characters) fails. The body only has to be non-empty.
                    if (!StringUtil.isEmpty(title) && title.length()>=5 && title.length()<=30) {
                        if (!StringUtil.isEmpty(content)) {
                            issueImpI.release(WhawkApplication.userInfo.uid, title, content, titleType,releaseType);
                        } else {
                            showToast("请输入正文");
                        }
                    } else {
                        showToast("请输入5-30字的标题");
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }

                break;
            case R.id.expertRelease:
                if (TempNetUtils.isNetConnected(this)) {
                    releaseType = 0;
                    title = et_subject.getText().toString().trim();
                    content = et_content.getText().toString().trim();
                    if (!StringUtil.isEmpty(title) && title.length()>=5 && title.length()<=30) {
                        if (!StringUtil.isEmpty(content)) {
                            issueImpI.release(WhawkApplication.userInfo.uid, title, content, titleType,releaseType);
                        } else {
                            showToast("请输入正文");
                        }
                    } else {
                        showToast("请输入5-30字的标题");
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
        }

    }

    private void initGridView() {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        if (picAdapter == null) {
            picAdapter = new PicGridViewAdapter(imagePaths,columnWidth, this);
            gv_pic.setAdapter(picAdapter);
        }
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                       @Override
                                       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                           // A position equal to the photo count opens the picker.
                                           // With three photos, positions 0 to 2 open the preview
                                           // at that photo and position 3 opens the picker.
                                           if (position == imagePaths.size()) {
                                               PhotoPickerIntent intent = new PhotoPickerIntent(IssueActivity.this);
                                               // The picker allows multiple choice up to six
                                               // photos, includes the camera option and starts with
                                               // the current paths marked.
                                               intent.setSelectModel(SelectModel.MULTI);
                                               intent.setShowCarema(true); // 是否显示拍照
                                               intent.setMaxTotal(6); // 最多选择照片数量
                                               intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                                               startActivityForResult(intent, REQUEST_CAMERA_CODE);
                                           } else {
                                               PhotoPreviewIntent intent = new PhotoPreviewIntent(IssueActivity.this);
                                               intent.setCurrentItem(position);
                                               intent.setPhotoPaths(imagePaths);
                                               startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                                           }
                                       }
                                   }
        );
    }

    private void loadAdapter(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        // Clears and refills the existing list instead of replacing it, keeping the same object
        // that was passed to the adapter and the intents.
        imagePaths.clear();
        imagePaths.addAll(paths);
        picAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker and the preview each return a full replacement list, under select_result and
        // preview_result; results that are not RESULT_OK leave the photos unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA_CODE) {
            loadAdapter(data.getStringArrayListExtra("select_result"));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_PREVIEW_CODE) {
            loadAdapter(data.getStringArrayListExtra("preview_result"));
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 1:
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(captureManager.getCurrentPhotoPath());
                        loadAdapter(paths);
                    }
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only et_subject has this watcher, so the check runs on subject edits; the buttons turn
        // gray only when both the subject and the body are empty.
        if ("".equals(et_subject.getText().toString()) && "".equals(et_content.getText().toString())) {
            btn_expertRelease.setBackgroundResource(R.drawable.gray_btn);
            btn_release.setBackgroundResource(R.drawable.gray_btn);
        } else {
            // With titleType 1 the ordinary button uses green_btn; otherwise both buttons use
            // login_btn.
            if (titleType == 1){
                btn_expertRelease.setBackgroundResource(R.drawable.login_btn);
                btn_release.setBackgroundResource(R.drawable.green_btn);
            }else {
                btn_expertRelease.setBackgroundResource(R.drawable.login_btn);
                btn_release.setBackgroundResource(R.drawable.login_btn);
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initContentView, guarding against the shared list being
        // null.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }
}
