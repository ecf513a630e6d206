/*
 * Screen that shows one image full size and lets the user replace it, then reports the choice back
 * to the caller. initData reads an ImageInfo from the "data" extra and shows it, either remotely
 * or from a local file. ll_change opens a PhotoDialog that starts either the camera or the album
 * picker for a result. onActivityResult compresses the chosen image into a timestamped jpg in the
 * cache directory, displays it, and stores it as a base64 data URI in headImg. On back, picUrl is
 * compared with the original url: if it is unchanged the result is RESULT_CANCELED, otherwise
 * RESULT_OK carries picUrl and headImg.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempModule.photoview.PhotoView;
import com.lf.tempcore.tempModule.previewComponments.model.ImageInfo;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.constants.SdCardConstants;
import com.dramevik.qisheng.util.ImageToBase64;
import com.dramevik.qisheng.util.PhotoDialog;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ShowImgActivity extends TempActivity {

    @Bind(R.id.photoView)
    PhotoView photoView;
    @Bind(R.id.MainView)
    LinearLayout MainView;
    private Intent intent;
    /**
     * picUrl starts as the incoming url and is replaced by the compressed cache path after each
     * successful pick. headImg is set only at that point, so it stays null until an image is
     * picked.
     */
    private String picUrl,headImg;
    private Bitmap bt;
    /**
     * The chooser dialog is kept in a field so that back, onPause and onDestroy can dismiss it.
     */
    private PhotoDialog dialog;

    /**
     * Request code for the PhotoPickerIntent album picker. Camera capture uses the literal code 1
     * instead.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;

    /**
     * Filled from the "select_result" extra of a picker or camera result.
     */
    private ArrayList<String> imagePaths;
    private PhotoPickerIntent photoPickerIntent;
    // 拍照管理类
    private ImageCaptureManager captureManager;
    private String currentPhotoPath;
    /**
     * Requested together in bindValues when the camera or storage permission is missing.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS};
    /**
     * The incoming image. Its url is the baseline that decides which result is returned on back.
     */
    protected ImageInfo imageInfo;



    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_show_img);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bindValues() {
        initData();
        // initData runs before the permission check, so the image is shown even while the
        // permission prompt is open. onRequestPermissionsResult only calls super, so granting
        // nothing here triggers no extra action.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @OnClick({R.id.ll_back,R.id.ll_change})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                // The first back tap while the chooser is open only closes the dialog and keeps
                // the screen.
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                    break;
                }
                // picUrl changes only in onActivityResult, so equality means no new image was
                // picked. For example, after an album pick picUrl becomes the cache path plus
                // "<millis>.jpg", which differs from the original, so RESULT_OK is returned with
                // both extras.
                if (imageInfo.url.equals(picUrl)) {
                    intent = new Intent(this,MyInfoActivity.class);
                    setResult(Activity.RESULT_CANCELED, intent);
                } else {
                    intent = new Intent(this,MyInfoActivity.class);
                    intent.putExtra("picUrl",picUrl);
                    intent.putExtra("headImg",headImg);
                    setResult(Activity.RESULT_OK, intent);
                    Log.i("TAG",picUrl);
                    Log.i("TAG",headImg);
                }
                finish();
                break;
            case R.id.ll_change:
                ChoosePhoto();
                break;
        }
    }

    public void initData() {
        imageInfo = (ImageInfo) getIntent().getSerializableExtra("data");
        picUrl = imageInfo.url;

        if (imageInfo.url.contains("http://")) {
            ImageLoader.getInstance().displayImage(imageInfo.url, photoView);
        }
        if (StringUtil.isEmpty(picUrl)){
            photoView.setBackgroundResource(R.color.bgColor);
        }else if (!imageInfo.url.contains("http://")) {
            bt = BitmapFactory.decodeFile(imageInfo.url);
            photoView.setImageBitmap(bt);
        }
    }

    private void ChoosePhoto() {

        // A new dialog is built on every tap, wired to the three item ids takePic, takeAlbum and
        // cancel.
        dialog = new PhotoDialog(this, R.layout.photo_dialog, new int[]{R.id.takePic, R.id.takeAlbum, R.id.cancel});
        dialog.setOnCenterItemClickListener(new PhotoDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(PhotoDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.takePic:
                        // Without the camera permission it is only requested; the capture intent
                        // starts on a later tap once it is granted.
                        if (ContextCompat.checkSelfPermission(ShowImgActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ShowImgActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                            dialog.dismiss();
                            break;
                        }
                        try {
                            // captureManager is kept in a field; its current photo path is also kept
                            // in currentPhotoPath for onActivityResult.
                            if (captureManager == null) {
                                captureManager = new ImageCaptureManager(ShowImgActivity.this);
                            }
                            // dispatchTakePictureIntent can throw IOException. In that case the
                            // msg_no_camera toast is shown and no capture starts.
                            Intent intent1 = captureManager.dispatchTakePictureIntent();
                            currentPhotoPath = captureManager.getCurrentPhotoPath();
                            // Request code 1 is handled by the case 1 branch in onActivityResult.
                            startActivityForResult(intent1, 1);
                        } catch (IOException e) {
                            Toast.makeText(ShowImgActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                        break;
                    case R.id.takeAlbum:
                        // Single-selection picker that also offers a camera tile. Its result
                        // arrives under REQUEST_CAMERA_CODE.
                        photoPickerIntent = new PhotoPickerIntent(ShowImgActivity.this);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imagePaths is made non-null here, but the branches below replace it with the result
        // extra.
        if (imagePaths == null) {
            imagePaths = new ArrayList<String>();
        }
        // Creates the cache directory first, because the compressed copy is written into it.
        if (!new File(SdCardConstants.SDCARD_CACHE_PATH_IMG).exists()) {
            new File(SdCardConstants.SDCARD_CACHE_PATH_IMG).mkdirs();
        }
        // A fresh name is built from the current milliseconds on every result, including cancelled
        // ones, so each pick writes a new file.
        String tempPic = SdCardConstants.SDCARD_CACHE_PATH_IMG + System.currentTimeMillis() + ".jpg";
        // A cancelled or failed result leaves picUrl unchanged, so back still returns
        // RESULT_CANCELED.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    imagePaths = data.getStringArrayListExtra("select_result");
                    // The first selected path is compressed into tempPic, and everything
                    // afterwards (display and base64) uses that copy, not the original file.
                    ImageToBase64.ImageZipStr(imagePaths.get(0), tempPic);
                    picUrl = tempPic;
                    bt = BitmapFactory.decodeFile(picUrl);
                    photoView.setImageBitmap(bt);
                    // headImg holds the compressed image as a data URI string, which is returned
                    // to the caller on back.
                    headImg="data:image/png;base64," + ImageToBase64.bitmapToString(picUrl);
                    break;
                case REQUEST_PREVIEW_CODE:
                    showToast("暂不支持预览");
                    break;
                case 1:
                    // 拍照返回的 data 为空时，直接使用拍照保存的路径
                    if (data == null) {
                        ImageToBase64.ImageZipStr(currentPhotoPath, tempPic);
                        picUrl = tempPic;
                        bt = BitmapFactory.decodeFile(picUrl);
                        photoView.setImageBitmap(bt);
                        headImg="data:image/png;base64," + ImageToBase64.bitmapToString(picUrl);
                    } else {
                        // galleryAddPic is called before the paths are read, so the captured photo
                        // is registered with the gallery.
                        if (captureManager != null) {
                            captureManager.galleryAddPic();
                        }
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(currentPhotoPath);
                        imagePaths = data.getStringArrayListExtra("select_result");
                        // paths always holds the single capture path, so the choice depends only
                        // on whether the camera returned a "select_result" extra. Without it,
                        // currentPhotoPath is compressed.
                        if (imagePaths == null && paths.size() == 1) {
                            ImageToBase64.ImageZipStr(paths.get(0), tempPic);
                            picUrl = tempPic;
                        } else {
                            ImageToBase64.ImageZipStr(imagePaths.get(0), tempPic);
                            picUrl = tempPic;
                        }
                        bt = BitmapFactory.decodeFile(picUrl);
                        photoView.setImageBitmap(bt);
                        headImg="data:image/png;base64," + ImageToBase64.bitmapToString(picUrl);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path across recreation, so a camera result delivered to a new instance
        // can still find its file.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the ll_back logic for the hardware back key: close an open dialog first,
        // otherwise set the result from the picUrl comparison and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }else {
                if (imageInfo.url.equals(picUrl)) {
                    intent = new Intent(this,MyInfoActivity.class);
                    setResult(Activity.RESULT_CANCELED, intent);
                } else {
                    intent = new Intent(this,MyInfoActivity.class);
                    intent.putExtra("picUrl",picUrl);
                    intent.putExtra("headImg",headImg);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the chooser when the screen leaves the foreground.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog reference is cleared only when it was still showing.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }
}
