package com.dramevik.qisheng.activity.column;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the column tests: the column state as seeded, the logged-in user, finding and clicking what is shown. */
public final class Ui {
    private Ui() {
    }

    /** Starts the stand-in with the seeded column state and user 1 logged in without a card; returns the state. */
    public static JsonObject start() {
        Backend b = StandIn.start();
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        b.data.add("column", seed.get("column"));
        user().remove("cardid");
        WhawkApplication.userInfo.uid = "1";
        return b.data.getAsJsonObject("column");
    }

    public static JsonObject user() {
        return StandIn.start().find("users", "uid", "1");
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The first shown TextView under v whose text is {@code text}, or null. */
    public static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Taps a view. ButterKnife's click listeners ignore every click until a runnable that the first one
     * posts has run, so the main looper is idled after each tap.
     */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until text shows under v. */
    public static TextView await(View v, String text) {
        StandIn.await(() -> text(v, text) != null);
        return text(v, text);
    }

    /** The list row (RecyclerView or AdapterView child) that holds the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the list row that shows the text. */
    public static void clickRow(View root, String text) {
        View row = row(await(root, text));
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        } else {
            row.performClick();
        }
    }

    /** Pulls the list down to refresh. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }
}
