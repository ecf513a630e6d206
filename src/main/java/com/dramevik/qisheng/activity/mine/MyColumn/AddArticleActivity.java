/*
 * Lets the user write a column article with one cover picture, a title and body text, then save it
 * as a draft or publish it. setListeners builds the view callback, and bindValues hands it to a
 * PreMyColumnImpI and sizes the picture area. OnViewClicked validates the input before calling
 * addArticle with the user id, the text, the encoded picture and the optional "id" extra. A photo
 * comes from the camera or the gallery through a PhotoDialog, and onActivityResult loads it into
 * iv_pic and stores it in img as a data-URI string. The server reply in OnAddArticle decides
 * whether the screen closes.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AddArticleActivity extends TempActivity {
    /**
     * Request code for the single-select album picker; request code 1 is used both for the camera
     * capture and for the two permission requests.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;

    @Bind(R.id.rl_pic)
    RelativeLayout rl_pic;
    @Bind(R.id.pic)
    ImageView iv_pic;
    @Bind(R.id.ll_addPic)
    LinearLayout ll_addPic;
    @Bind(R.id.articleTitle)
    EditText et_articleTitle;
    @Bind(R.id.content)
    EditText et_content;

    private MyColumnViewI mViewI;
    private PreMyColumnImpI mImpI;
    private Intent intent;
    /**
     * Shared by the back button, the back key, onPause, onDestroy and the add-article reply: while
     * it is showing, each of these dismisses it instead of acting further. ChoosePhoto replaces it
     * on every call.
     */
    private PhotoDialog dialog;
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ImageCaptureManager captureManager;
    /**
     * Path of the last camera file; it survives recreation through onSaveInstanceState.
     */
    private String currentPhotoPath;
    private PhotoPickerIntent photoPickerIntent;
    private ArrayList<String> imagePaths; // 多张图片的路径

    /**
     * img holds the chosen picture as a string prefixed with "data:image/png;base64," and is set
     * only in onActivityResult. The title and content are read just before addArticle. id comes
     * from the launching intent and is null when that extra is missing.
     */
    private String img, articleTitle, content, id;
    /**
     * 0 when saving as a draft, 1 when publishing.
     */
    private int isPublish;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_add_article);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // Only OnAddArticle acts; the other callbacks, including the progress and error ones, are
        // empty, and checkNetWork returns null.
        mViewI = new MyColumnViewI() {
            @Override
            public void OnMyColumnList(MyColumnBean data) {

            }

            @Override
            public void OnAddColumn(AddColumnBean data) {

            }

            @Override
            public void OnAddArticle(AddColumnBean data) {
                // Code 1001 with no dialog open sets RESULT_OK and closes the screen; with the
                // dialog open it only dismisses the dialog and the screen stays. Code 1002 closes
                // without a result. The server message is toasted for every code, including any
                // other code.
                int code = data.getCode();
                if (code == 1001) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    } else {
                        // The intent only travels back to the caller as result data; setResult
                        // does not start MyColumnDetailActivity.
                        intent = new Intent(AddArticleActivity.this, MyColumnDetailActivity.class);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (code == 1002) {
                    finish();
                }
                showToast(data.getMsg());
            }

            @Override
            public void OnMyColumnDetail(MyColumnDetailBean data) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String s) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String s) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String s) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // rl_pic must already be bound here, because setPermissions resizes it.
        setPermissions();

        // mViewI must already have been built by setListeners; otherwise the presenter receives
        // null.
        mImpI = new PreMyColumnImpI(mViewI);
    }

    @OnClick({R.id.ll_back, R.id.pic, R.id.ll_addPic, R.id.save, R.id.release})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Same rule as the back key: a tap first closes an open photo dialog, and only a
                // tap with no dialog showing leaves the screen.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    finish();
                }
                break;
            case R.id.pic:
                ChoosePhoto();
                break;
            case R.id.ll_addPic:
                ChoosePhoto();
                break;
            case R.id.save:
                if (TempNetUtils.isNetConnected(AddArticleActivity.this)) {
                    isPublish = 0;
                    articleTitle = et_articleTitle.getText().toString().trim();
                    content = et_content.getText().toString().trim();
                    // A draft needs at least one of picture, title or content. Because the text is
                    // trimmed first, a field holding only spaces counts as blank.
                    if (StringUtil.isEmpty(img) && StringUtil.isEmpty(articleTitle) && StringUtil.isEmpty(content)) {
                        showToast("请至少有一项内容不为空才能保存");
                    } else {
                        hideInputWindow(this);
                        mImpI.addArticle(WhawkApplication.userInfo.uid, articleTitle, content, img, isPublish, id);
                    }
                } else {
                    hideInputWindow(this);
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.release:
                if (TempNetUtils.isNetConnected(AddArticleActivity.this)) {
                    isPublish = 1;
                    articleTitle = et_articleTitle.getText().toString().trim();
                    content = et_content.getText().toString().trim();
                    // Publishing is stricter: the picture and the title are required and are
                    // checked in this order, so only the first missing one is reported, while the
                    // content may be blank.
                    if (StringUtil.isEmpty(img)) {
                        showToast("请上传图片");
                    } else if (StringUtil.isEmpty(articleTitle)) {
                        showToast("请输入标题");
                    } else if (articleTitle.length()<5|| articleTitle.length()>30) {
                        showToast("请输入5-30字的标题");
                    } else {
                        hideInputWindow(this);
                        mImpI.addArticle(WhawkApplication.userInfo.uid, articleTitle, content, img, isPublish, id);
                    }
                } else {
                    hideInputWindow(this);
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
        }
    }

    private void ChoosePhoto() {
        // A new dialog is built on every tap and assigned to the field, so the dismiss checks
        // elsewhere always see the latest one.
        dialog = new PhotoDialog(this, R.layout.photo_dialog, new
                int[]{R.id.takePic, R.id.takeAlbum, R.id.cancel});

        dialog.setOnCenterItemClickListener(new PhotoDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(PhotoDialog dialog, View view) {
                // Inside this listener, dialog is the callback parameter, which shadows the field.
                switch (view.getId()) {
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    case R.id.takePic:
                        if (ContextCompat.checkSelfPermission(AddArticleActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            // The capture intent is not started until the permission is held; the
                            // user taps again once it has been granted.
                            ActivityCompat.requestPermissions(AddArticleActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    1);
                            dialog.dismiss();
                            break;
                        }

                        try {
                            // The path of this capture is kept in currentPhotoPath for
                            // onActivityResult.
                            if (captureManager == null) {
                                captureManager = new ImageCaptureManager(AddArticleActivity.this);
                            }
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            currentPhotoPath = captureManager.getCurrentPhotoPath();
                            startActivityForResult(intent, 1);

                        } catch (IOException e) {
                            Toast.makeText(AddArticleActivity.this, R.string
                                    .msg_no_camera, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                        break;

                    case R.id.takeAlbum:
                        // Single selection with a camera tile. The result comes back under
                        // REQUEST_CAMERA_CODE and is read from the "select_result" extra.
                        photoPickerIntent = new PhotoPickerIntent(AddArticleActivity.this);
                        photoPickerIntent.setSelectModel(SelectModel.SINGLE);
                        photoPickerIntent.setShowCarema(true);
                        startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    // 申请权限并按屏幕宽度设置图片区域尺寸
    private void setPermissions() {
        // Asks for camera and storage together if either is missing. The outcome is not checked
        // here, and onRequestPermissionsResult only calls super.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int mWidth = dm.widthPixels;
        // The cast requires the parent of rl_pic to be a LinearLayout in the layout.
        LinearLayout.LayoutParams rvParams = (LinearLayout.LayoutParams) rl_pic.getLayoutParams();
        double temp = 1.8;
        // The picture area keeps a 1.8:1 ratio at full screen width: on a 1080 px wide screen the
        // height is (int)(1080 / 1.8) = 600 px.
        rvParams.height = (int) (mWidth / temp);
        rvParams.width = mWidth;
        rl_pic.setLayoutParams(rvParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imagePaths is created empty on the first result of any kind, before the result code is
        // checked.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 拍照返回图片
                    if (data == null || currentPhotoPath != null) {
                        if (currentPhotoPath != null) {
                            // The saved camera path is loaded into iv_pic and encoded into img;
                            // the same prefix is added whatever the file type.
                            Glide.with(this)
                                    .load(new File(currentPhotoPath))
                                    .placeholder(R.mipmap.default_error)
                                    .error(R.mipmap.default_error)
                                    .centerCrop()
                                    .crossFade()
                                    .into(iv_pic);
                            img = "data:image/png;base64," + ImageToBase64.bitmapToString(currentPhotoPath);
                        } else {
                            if (captureManager != null) {
                                captureManager.galleryAddPic();
                            }
                            ArrayList<String> paths = new ArrayList<>();
                            paths.add(currentPhotoPath);
                            imagePaths = data.getStringArrayListExtra("select_result");
                            Glide.with(this)
                                    .load(new File(imagePaths.get(0)))
                                    .placeholder(R.mipmap.default_error)
                                    .error(R.mipmap.default_error)
                                    .centerCrop()
                                    .crossFade()
                                    .into(iv_pic);
                            img = "data:image/png;base64," + ImageToBase64.bitmapToString(imagePaths.get(0));
                        }
                        // Once a picture is set, the add-picture prompt is hidden and the image is
                        // shown, so later taps on iv_pic reopen ChoosePhoto to replace it.
                        ll_addPic.setVisibility(View.GONE);
                        iv_pic.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_CAMERA_CODE:
                    // Only the first path is used, because the picker was opened in single-select
                    // mode.
                    imagePaths = data.getStringArrayListExtra("select_result");
                    Glide.with(this)
                            .load(new File(imagePaths.get(0)))
                            .placeholder(R.mipmap.default_error)
                            .error(R.mipmap.default_error)
                            .centerCrop()
                            .crossFade()
                            .into(iv_pic);
                    img = "data:image/png;base64," + ImageToBase64.bitmapToString(imagePaths.get(0));
                    ll_addPic.setVisibility(View.GONE);
                    iv_pic.setVisibility(View.VISIBLE);
                    break;
                // Preview results only show a toast; nothing is loaded.
                case REQUEST_PREVIEW_CODE:
                    showToast("暂不支持预览");
                    break;
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera file path across recreation while the camera app is in front, so case 1
        // in onActivityResult can still load it.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        // Nothing here reacts to a specific request. A denied camera permission shows up only when
        // the user taps take-photo again and is asked once more.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog when the screen pauses or is destroyed keeps it from outliving the
        // activity window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back either closes an open photo dialog or finishes the screen; either way super still
        // receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
