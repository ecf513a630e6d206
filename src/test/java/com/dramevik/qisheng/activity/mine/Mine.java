package com.dramevik.qisheng.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.fragment.MineFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the Mine tests share: the seeded state with user 1 logged in, the Mine tab, picking a picture, finding and tapping what shows. */
public final class Mine {
    private Mine() {
    }

    /** Puts the forum, column and member state and user 1 back as seeded and logs user 1 in; returns the stand-in. */
    public static Backend start() {
        Backend b = StandIn.start();
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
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

    public static JsonObject state(String area) {
        return StandIn.start().data.getAsJsonObject(area);
    }

    /** The main screen on the Mine tab, as a logged-in user opens it. */
    public static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.linear_05));
        return main;
    }

    public static View mineView(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view; ButterKnife takes the next tap only after the looper ran. */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static TextView shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = shown(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static TextView await(Activity a, String text) {
        StandIn.await(() -> shown(a.getWindow().getDecorView(), text) != null);
        return shown(a.getWindow().getDecorView(), text);
    }

    /** Taps the list row that shows the text; returns the row. */
    public static View clickRow(Activity a, String text) {
        View row = await(a, text);
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        } else {
            row.performClick();
        }
        idle();
        return row;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The next screen the activity started, checked by class. */
    public static Intent next(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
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
        click(a.findViewById(open));
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.takeAlbum));
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture());
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        idle();
    }
}
