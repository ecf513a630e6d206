// Replacement for the foamtrace PhotoPicker library (com.foamtrace.photopicker): a camera intent that writes the photo to a file of the app.
package com.foamtrace.photopicker;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {
    private final Context mContext;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    static File captureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : new File(context.getFilesDir(), "Pictures");
    }

    /** Throws when no camera app is there or the file cannot be made. */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            throw new IOException("no camera app");
        }
        File dir = captureDir(mContext);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        mCurrentPhotoPath = file.getAbsolutePath();
        Uri uri = PhotoFileProvider.uriFor(mContext, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri(name, uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    void setCurrentPhotoPath(String path) {
        mCurrentPhotoPath = path;
    }

    /** Copies the photo into the device's gallery, off the main thread. */
    public void galleryAddPic() {
        final String path = mCurrentPhotoPath;
        if (path == null || new File(path).length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), path,
                            new File(path).getName(), null);
                } catch (Exception e) {
                    Log.w("ImageCaptureManager", "cannot add to gallery: " + path, e);
                }
            }
        }).start();
    }
}
