/*
 * Edits one saved draft article: it fills the form from the launching intent's pic, title, content
 * and id extras, lets the user pick or shoot a new cover photo, and submits everything through
 * PreDraftsImpI.draftsEdit as a save (isPublish 0) or a release (isPublish 1). The photo flow runs
 * from ChoosePhoto's dialog through startActivityForResult to onActivityResult, which shows the
 * image and stores it in img as a base64 data URI. currentPhotoPath links the capture start to its
 * result and survives recreation through the instance state. Server replies return to
 * mViewI.OnDraftsEdit, and mImpI is built in bindValues from the mViewI that setListeners assigns.
 */
package com.dramevik.qisheng.activity.mine.drafts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.DraftsListBean;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.ImageToBase64;
import com.dramevik.qisheng.util.PhotoDialog;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;

public class DraftsDetailActivity extends TempActivity {
    @Bind(R.id.title)
    TextView tv_title;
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
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    private PhotoDialog dialog;
    private DraftsViewI mViewI;
    private PreDraftsImpI mImpI;
    /**
     * Cover image URL passed in by the launcher; when non-empty it is shown in iv_pic and on its
     * own satisfies the image check on release.
     */
    private String pic;
    private String title;
    private String content;
    /**
     * 0 on save and 1 on release, set just before each draftsEdit call.
     */
    private int isPublish;
    /**
     * Base64 data URI of a newly picked or captured photo, set only in onActivityResult; it stays
     * null otherwise and is sent as the thumb argument either way.
     */
    private String img;
    /**
     * Draft id from the intent extra, passed as the last argument of draftsEdit.
     */
    private String id;
    private ImageCaptureManager captureManager;
    /**
     * File the capture manager reserved for the camera photo; onActivityResult case 1 decodes it,
     * so it is saved and restored with the instance state.
     */
    private String currentPhotoPath;
    private PhotoPickerIntent photoPickerIntent;
    // request code of the photo picker (album)
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;
    private ArrayList<String> imagePaths;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_add_article);
        // Extras that are absent come back as null; pic is tested with StringUtil before use, and
        // TextView.setText treats null as empty text.
        pic = getIntent().getStringExtra("pic");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setListeners() {
        // Only OnDraftsEdit reacts; the progress, toast and error callbacks are empty.
        // checkNetWork returns null, which never equals NET_DISABLED, so the presenter always
        // sends the request and connectivity is checked in OnViewClicked instead.
        mViewI = new DraftsViewI() {
            @Override
            public void OnDraftsList(DraftsListBean data) {

            }

            @Override
            public void OnDraftsEdit(TempResponse data) {
                // Reply codes 1001 and 1002 close the screen; the reply message is toasted for
                // every code, including those two.
                if(data.getCode()==1001||data.getCode()==1002){
                    finish();
                }
                showToast(data.getMsg());
            }

            @Override
            public void OnDraftsDelete(TempResponse data) {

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
            public void onError(TempErrorCode tempErrorCode, String error) {

            }
        };
    }

    @Override
    protected void bindValues() {
        tv_title.setText("草稿箱");
        // Runs before the image is loaded so rl_pic already has its screen-based size.
        setPermissions();
        if (StringUtil.isNotEmpty(pic)) {
            ll_addPic.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(pic, iv_pic);
        } else {
            ll_addPic.setVisibility(View.VISIBLE);
            iv_pic.setVisibility(View.GONE);
        }
        et_articleTitle.setText(title);
        et_content.setText(content);
        // Places each cursor after the loaded text; for empty or null text the length is 0 and the
        // cursor sits at the start.
        et_articleTitle.setSelection(et_articleTitle.getText().length());
        et_content.setSelection(et_content.getText().length());
        // The presenter keeps the mViewI reference it gets here; if setListeners had not assigned
        // it, every callback would be skipped by the presenter's null checks.
        mImpI = new PreDraftsImpI(mViewI);
    }

    @OnClick({R.id.ll_back, R.id.pic, R.id.ll_addPic, R.id.save, R.id.release})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back first closes an open photo dialog and only leaves the screen when none is
                // showing.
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
            // Save sends the trimmed fields without validation, so an empty title or content and a
            // null img are passed as they are.
            case R.id.save:
                if(TempNetUtils.isNetConnected(this)){
                    isPublish = 0;
                    title = et_articleTitle.getText().toString().trim();
                    content = et_content.getText().toString().trim();
                    mImpI.draftsEdit(WhawkApplication.userInfo.uid, title, content, img, isPublish, id);
                }else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.release:
                if(TempNetUtils.isNetConnected(this)){
                    isPublish = 1;
                    title = et_articleTitle.getText().toString().trim();
                    content = et_content.getText().toString().trim();
                    // Checks run in order and only the first failure is toasted; for example, a
                    // draft with no pic and no new photo gets the image prompt even if the title
                    // is also empty.
                    if(StringUtil.isEmpty(img)&&StringUtil.isEmpty(pic)){
                        showToast("请选择图片");
                    }else if(StringUtil.isEmpty(title)){
                        showToast("请输入标题");
                    } else if(StringUtil.isEmpty(content)){
                        showToast("请输入内容");
                    }else {
                        mImpI.draftsEdit(WhawkApplication.userInfo.uid, title, content, img, isPublish, id);
                    }
                }else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
        }
    }
    /**
     * Builds a fresh dialog on each tap and stores it in dialog, which the back handling, onPause
     * and onDestroy dismiss.
     */
    private void ChoosePhoto() {
        //弹出框
        dialog = new PhotoDialog(this, R.layout.photo_dialog, new int[]{R.id.takePic, R.id.takeAlbum, R.id.cancel});
        dialog.setOnCenterItemClickListener(new PhotoDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(PhotoDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.takePic:
                        // Without the camera permission it is only requested; the capture intent
                        // starts on a later tap once it is granted.
                        if (ContextCompat.checkSelfPermission(DraftsDetailActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(DraftsDetailActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                            dialog.dismiss();
                            break;
                        }
                        try {
                            if (captureManager == null) {
                                captureManager = new ImageCaptureManager(DraftsDetailActivity.this);
                            }
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            currentPhotoPath = captureManager.getCurrentPhotoPath();
                            // Request code 1 is handled by case 1 in onActivityResult, which reads
                            // currentPhotoPath.
                            startActivityForResult(intent, 1);
                        } catch (IOException e) {
                            Toast.makeText(DraftsDetailActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                        break;
                    case R.id.takeAlbum:
                        photoPickerIntent = new PhotoPickerIntent(DraftsDetailActivity.this);
                        // Single selection, so onActivityResult reads just the first returned
                        // path.
                        photoPickerIntent.setSelectModel(SelectModel.SINGLE);
                        photoPickerIntent.setShowCarema(true); // 是否显示拍照
                        startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE);
                        dialog.dismiss();
                        break;
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }
    /**
     * Asks for the camera permission with request code 1, then sizes rl_pic to the full screen
     * width at a 1.8:1 ratio; for example, a 1080-pixel-wide screen gives a 600-pixel-high box.
     * The cast needs rl_pic's parent to be a LinearLayout.
     */
    private void setPermissions() {
        //首先判断是否具有权限，没有就去请求权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        int mWidth = dm.widthPixels;
        LinearLayout.LayoutParams rvParams = (LinearLayout.LayoutParams) rl_pic.getLayoutParams();
        double temp = 1.8;
        int height = (int) (mWidth / temp);
        rvParams.height = height;
        rvParams.width = mWidth;
        rl_pic.setLayoutParams(rvParams);
    }
    /**
     * Decodes the photo scaled down by a power of two so its width stays at least the target width
     * rl_pic was given in setPermissions; the first decode only reads the dimensions.
     */
    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int reqWidth = rl_pic.getLayoutParams().width;
        int sample = 1;
        // Doubles while halving once more would still cover reqWidth. For a 4000-pixel photo and
        // reqWidth 1080, 4000/2=2000 gives sample 2, then 4000/4=1000 is below 1080, so the bitmap
        // is decoded at 2000 pixels wide. A reqWidth of 0 or less keeps sample 1.
        while (reqWidth > 0 && options.outWidth / (sample * 2) >= reqWidth) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePaths == null) imagePaths = new ArrayList<>();
        // Cancelled or failed results are ignored, and the current image and img stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // With no result intent, the photo is read from the file at currentPhotoPath;
                    // otherwise that same path becomes the first entry of imagePaths.
                    if (data == null) {
                        Bitmap bitmap = decodeSampled(currentPhotoPath);
                        iv_pic.setImageBitmap(bitmap);
                        // The prefix turns the encoded string into a PNG data URI before it is
                        // stored in img.
                        img = "data:image/png;base64,"+ImageToBase64.bitmapToString(currentPhotoPath);
                    } else {
                        if (captureManager != null) {
                            // With a result intent the captured file is also passed to
                            // galleryAddPic before being decoded.
                            captureManager.galleryAddPic();
                        }
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(currentPhotoPath);
                        imagePaths = paths;
                        Bitmap bitmap = decodeSampled(imagePaths.get(0));
                        iv_pic.setImageBitmap(bitmap);
                        img = "data:image/png;base64,"+ImageToBase64.bitmapToString(imagePaths.get(0));
                    }
                    ll_addPic.setVisibility(View.GONE);
                    iv_pic.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_PREVIEW_CODE:
                    //暂不支持预览图片
                      showToast("暂不支持预览");
                    break;
                case REQUEST_CAMERA_CODE:
                    // The picker returns its selection under select_result; only the first path is
                    // decoded and encoded.
                    imagePaths = data.getStringArrayListExtra("select_result");
                    Bitmap bt = decodeSampled(imagePaths.get(0));
                    iv_pic.setImageBitmap(bt);
                    img = "data:image/png;base64,"+ImageToBase64.bitmapToString(imagePaths.get(0));
                    ll_addPic.setVisibility(View.GONE);
                    iv_pic.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path if the activity is recreated while the camera app is in front,
        // since case 1 of onActivityResult needs it.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards the result to the superclass; nothing here reacts to a grant or refusal.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // Back with the dialog open only closes it; otherwise every activity in
        // ApplyActivityContainer.addAct is finished. The key event is passed to super in both
        // cases, and other keys go straight there.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                if (ApplyActivityContainer.addAct != null) {
                    for (Activity act : ApplyActivityContainer.addAct) {
                        act.finish();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
