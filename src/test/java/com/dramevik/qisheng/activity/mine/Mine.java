package com.dramevik.qisheng.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** What the Mine tests share: the seeded state with user 1 logged in, the Mine tab, and picking a picture. */
public final class Mine {
    private Mine() {
    }

    /** Puts the forum, column and member state and user 1 back as seeded and logs user 1 in; returns the stand-in. */
    public static Backend start() {
        Backend b = StandIn.start();
        JsonObject seed = Ui.seed();
        for (String k : new String[]{"forum", "column", "member"}) {
            for (String l : seed.getAsJsonObject(k).keySet()) b.data.getAsJsonObject(k).add(l, seed.getAsJsonObject(k).get(l));
        }
        JsonObject u = b.find("users", "uid", "1");
        for (String k : u.keySet().toArray(new String[0])) u.remove(k);
        JsonObject s = seed.getAsJsonArray("users").get(0).getAsJsonObject();
        for (String k : s.keySet()) u.add(k, s.get(k));
        WhawkApplication.userInfo.uid = "1";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return b;
    }

    /** The main screen on the Mine tab, as a logged-in user opens it. */
    public static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.linear_05);
        return main;
    }

    public static View mineView(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    /** A small picture file, as the album gives it. */
    public static String picture() throws Exception {
        File f = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Bitmap bm = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Taps {@code open}, chooses the album in the photo dialog and picks a picture there. */
    public static void pickFromAlbum(Activity a, int open) throws Exception {
        Ui.click(a, open);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.takeAlbum));
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture());
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        Ui.idle();
    }
}
