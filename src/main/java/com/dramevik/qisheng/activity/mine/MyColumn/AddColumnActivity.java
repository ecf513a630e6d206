/*
 * Lets the user create a column: pick a cover image from the camera or a single-choice picker,
 * fill five text fields, and send them once they pass validation. The chosen image is held as a
 * base64 data-URI string in img, and that string is what gets sent. The request goes through
 * PreMyColumnImpI, which bindValues builds around the callback object that setListeners creates,
 * so setListeners must run first. When the server accepts the column, a success screen opens; when
 * it returns with RESULT_OK, this screen finishes with RESULT_OK as well.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.AddColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnDetailBean;
import com.dramevik.qisheng.util.ImageToBase64;
import com.dramevik.qisheng.util.PhotoDialog;
import com.dramevik.qisheng.util.StringUtil;
import com.dramevik.qisheng.constants.RequestCode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 添加专栏
 */
public class AddColumnActivity extends TempActivity implements TextWatcher {

    /**
     * Request code for the album picker started in ChoosePhoto; its result carries the chosen
     * paths under "select_result".
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;
    private PhotoDialog dialog;
    private ImageCaptureManager captureManager;
    /**
     * Path of the last camera capture, read back when request 1 returns and kept across
     * instance-state save and restore.
     */
    private String currentPhotoPath;
    /**
     * Created lazily in onActivityResult and then replaced by the picker's returned list.
     */
    private ArrayList<String> imagePaths;
    private PhotoPickerIntent photoPickerIntent;
    @Bind(R.id.rl_pic)
    RelativeLayout rl_pic;
    @Bind(R.id.pic)
    ImageView iv_pic;
    @Bind(R.id.ll_addPic)
    LinearLayout ll_addPic;
    @Bind(R.id.columnTitle)
    EditText et_columnTitle;
    @Bind(R.id.subtitle)
    EditText et_subtitle;
    @Bind(R.id.content)
    EditText et_content;
    @Bind(R.id.author)
    EditText et_author;
    @Bind(R.id.profile)
    EditText et_profile;
    @Bind(R.id.complete)
    Button btn_complete;
    /**
     * Callbacks handed to the presenter; only OnAddColumn does anything.
     */
    private MyColumnViewI mViewI;
    /**
     * Created in bindValues from mViewI; submits the new column.
     */
    private PreMyColumnImpI mImpI;
    /**
     * Cover image as "data:image/png;base64,..." text; while it is empty, submitting stops at the
     * first check.
     */
    private String img;
    /**
     * These five hold the trimmed field values read at the moment complete is tapped.
     */
    private String columnTitle;
    private String subtitle;
    private String content;
    private String author;
    private String profile;
    /**
     * Reused for the success-screen launch and for the result set when finishing.
     */
    private Intent intent;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_add_column);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setListeners() {
        mViewI = new MyColumnViewI() {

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
            public void showConntectError() {
            }

            @Override
            public void onError(TempErrorCode code, String errorStr) {
            }

            @Override
            public void toast(String msg) {
            }

            @Override
            public void setTitle(String name) {
            }
            @Override
            public void OnMyColumnList(MyColumnBean data) {
            }

            @Override
            public void OnAddColumn(AddColumnBean data) {
                // The server reports success with code 1001. Only then does the success screen
                // open, under RESULT_REFRESH, whose result is handled in onActivityResult. The server
                // message is shown whatever the code.
                if (data.getCode()==1001){
                    intent = new Intent(AddColumnActivity.this,AddSuccessActivity.class);
                    startActivityForResult(intent,RequestCode.RESULT_REFRESH);
                }
                showToast(data.getMsg());
            }

            @Override
            public void OnAddArticle(AddColumnBean data) {
            }

            @Override
            public void OnMyColumnDetail(MyColumnDetailBean data) {
            }
        };
    }

    @Override
    protected void bindValues() {
        // Besides asking for permissions, setPermissions sizes the cover area from the screen
        // width, so rl_pic must already be bound here.
        setPermissions();
        //监听edittext的输入变换
        et_columnTitle.addTextChangedListener(this);
        // The presenter takes mViewI, which setListeners has already assigned; built before any
        // click can reach addColumn.
        mImpI = new PreMyColumnImpI(mViewI);
    }

    @Override
    @OnClick({R.id.ll_back,R.id.pic,R.id.ll_addPic,R.id.complete})
    protected void OnViewClicked(View v) {
        // The picture and the add-picture area both open the same photo chooser.
        switch (v.getId()) {
            case R.id.ll_back:
                AddColumnActivity.this.finish();
                break;
            case R.id.pic:
                ChoosePhoto();
                break;
            case R.id.ll_addPic:
                ChoosePhoto();
                break;
            case R.id.complete:
                // Without a network connection nothing is read or checked; only the no-network
                // toast is shown.
                if (TempNetUtils.isNetConnected(this)) {
                    columnTitle = et_columnTitle.getText().toString().trim();
                    subtitle = et_subtitle.getText().toString().trim();
                    content = et_content.getText().toString().trim();
                    author = et_author.getText().toString().trim();
                    profile = et_profile.getText().toString().trim();
                    // Checks run in order and the first failure shows its toast and stops; for
                    // example, a title "abcd" (4 chars after trim) shows the 5-30 message, while
                    // content, author and profile only need to be non-empty.
                    if (StringUtil.isEmpty(img)){
                        showToast("请上传图片");
                    }else if (StringUtil.isEmpty(columnTitle)){
                        showToast("请输入标题");
                    }else if (columnTitle.length()<5||columnTitle.length()>30){
                        showToast("请输入5-30字的标题");
                    }else if (StringUtil.isEmpty(subtitle)){
                        showToast("请输入副标题");
                    }else if (subtitle.length()<5||subtitle.length()>30){
                        showToast("请输入5-30字的副标题");
                    }else if (StringUtil.isEmpty(content)){
                        showToast("请输入专栏介绍");
                    }else if (StringUtil.isEmpty(author)){
                        showToast("请输入专栏作者名字");
                    }else if (StringUtil.isEmpty(profile)){
                        showToast("请输入个人简介");
                    }else{
                        // The user id comes from WhawkApplication.userInfo; the server's answer
                        // arrives in mViewI.OnAddColumn.
                        mImpI.addColumn(WhawkApplication.userInfo.uid,columnTitle,subtitle,img, content, author, profile);

                    }

                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
        }
    }


    private void ChoosePhoto() {
        // A new dialog is built on each call, wired to three buttons: camera, album and cancel.
        dialog = new PhotoDialog(this, R.layout.photo_dialog, new int[]{R.id.takePic, R.id.takeAlbum, R.id.cancel});
        dialog.setOnCenterItemClickListener(new PhotoDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(PhotoDialog dialog, View view) {
                switch (view.getId()) {

                    case R.id.takePic:
                        // The permission request returns at once. The capture intent below is
                        // started only when the camera permission is already granted.
                        if (ContextCompat.checkSelfPermission(AddColumnActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AddColumnActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                            dialog.dismiss();
                            break;
                        }

                        try {
                            // The capture manager is kept in a field after first use; the photo
                            // path of the capture it started is kept in currentPhotoPath for
                            // onActivityResult.
                            if (captureManager == null) {
                                captureManager = new ImageCaptureManager(AddColumnActivity.this);
                            }
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            currentPhotoPath = captureManager.getCurrentPhotoPath();
                            startActivityForResult(intent, 1);
                        } catch (IOException e) {
                            Toast.makeText(AddColumnActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                        break;

                    case R.id.takeAlbum:
                        // Single-choice picker that also offers a camera tile; the chosen path
                        // returns under REQUEST_CAMERA_CODE.
                        photoPickerIntent = new PhotoPickerIntent(AddColumnActivity.this);
                        photoPickerIntent.setSelectModel(SelectModel.SINGLE);
                        photoPickerIntent.setShowCarema(true);
                        startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE);
                        dialog.dismiss();
                        break;
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Request code 1 is used for this permission request and for the one in the camera branch;
     * onRequestPermissionsResult only passes both to super.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void setPermissions() {
        // Both permissions are requested if either one is missing.
        if ((ContextCompat.checkSelfPermission(AddColumnActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(AddColumnActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        WindowManager wm = getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The cover area spans the full width with height width/1.8, truncated to int: 1080 px
        // gives 600 px, 720 px gives 400 px.
        int mWidth = dm.widthPixels;
        // The cast needs rl_pic's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams rvParams = (LinearLayout.LayoutParams) rl_pic.getLayoutParams();
        double temp = 1.8;
        rvParams.height = (int) (mWidth / temp);
        rvParams.width = mWidth;
        rl_pic.setLayoutParams(rvParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ensures imagePaths is non-null before any case runs.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        // Any result other than RESULT_OK is ignored for every request, including the success
        // screen's.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // With single selection, only the first returned path is used for preview and
                    // upload.
                    imagePaths = data.getStringArrayListExtra("select_result");
                    Glide.with(this).load(new File(imagePaths.get(0))).placeholder(R.mipmap.default_error).error(R.mipmap.default_error).centerCrop().crossFade()
                            .into(iv_pic);
                    // The data-URI prefix always says png, whatever the picked file's format.
                    img = "data:image/png;base64,"+ImageToBase64.bitmapToString(imagePaths.get(0));
                    // The add-picture prompt is hidden and the preview shown in its place.
                    ll_addPic.setVisibility(View.GONE);
                    iv_pic.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_PREVIEW_CODE:
                    showToast("暂不支持预览");
                    break;
                // Request 1 is the camera capture started in ChoosePhoto. The photo is read from the
                // path kept in currentPhotoPath.
                case 1:
                    if (data == null || currentPhotoPath != null) {
                        // With a kept capture path, that file is previewed and encoded the same
                        // way as a picked image.
                        if (currentPhotoPath != null) {
                            Glide.with(this).load(new File(currentPhotoPath)).placeholder(R.mipmap.default_error).error(R.mipmap.default_error).centerCrop().crossFade()
                                    .into(iv_pic);
                            img = "data:image/png;base64,"+ImageToBase64.bitmapToString(currentPhotoPath);
                        } else {
                            if (captureManager != null) {
                                captureManager.galleryAddPic();
                            }
                            ArrayList<String> paths = new ArrayList<>();
                            paths.add(currentPhotoPath);
                            imagePaths = data.getStringArrayListExtra("select_result");
                            Glide.with(this).load(new File(imagePaths.get(0))).placeholder(R.mipmap.default_error).error(R.mipmap.default_error).centerCrop().crossFade()
                                    .into(iv_pic);
                            img = "data:image/png;base64,"+ImageToBase64.bitmapToString(imagePaths.get(0));
                        }
                        ll_addPic.setVisibility(View.GONE);
                        iv_pic.setVisibility(View.VISIBLE);
                    }
                    break;
                // RESULT_REFRESH comes back from the success screen. This screen then ends with
                // RESULT_OK so the screen that opened it can act on the new column.
                case RequestCode.RESULT_REFRESH:
                    // The caller receives RESULT_OK with an intent aimed at
                    // MyColumnDetailActivity, and this screen closes.
                    intent = new Intent(this,MyColumnDetailActivity.class);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path so request 1 can still find the photo if the activity is
        // recreated while the camera is open.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the value stored by onSaveInstanceState; it is null if none was saved.
        currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button turns grey (210,210,210) only when all five fields are empty, with only the
        // subtitle trimmed first; a single space typed in the title is enough to turn it blue.
        if ("".equals(et_columnTitle.getText().toString()) && "".equals(et_subtitle.getText().toString().trim()) && "".equals(et_content.getText().toString()) && "".equals(et_author.getText().toString()) && "".equals(et_profile.getText().toString())) {
            btn_complete.setBackgroundColor(Color.rgb(210, 210, 210));
        } else {
            btn_complete.setBackgroundColor(getResources().getColor(R.color.blueTextColor));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
