package com.dramevik.qisheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dramevik.qisheng.activity.PaySuccessActivity;
import com.dramevik.qisheng.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVCommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: taps, what a screen shows, lists, the network, and the stand-in's state. */
public final class Ui {
    private Ui() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets replies still on their way land (a screen often asks twice as it opens), so that none overtakes a later one. */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A tap, then the main looper idles. ButterKnife takes one click a frame and re-enables clicks by a post
     * (which a finished test may have dropped), so they are re-enabled first.
     */
    public static void click(View v) {
        try {
            Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        idle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The first shown TextView under v whose text is {@code text}, or null. */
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

    public static TextView shown(Activity a, String text) {
        return shown(a.getWindow().getDecorView(), text);
    }

    /** Waits until the text shows under v. */
    public static TextView await(View v, String text) {
        StandIn.await(() -> shown(v, text) != null);
        return shown(v, text);
    }

    public static TextView await(Activity a, String text) {
        return await(a.getWindow().getDecorView(), text);
    }

    /** Taps the OK of the latest dialog once it asks the question. */
    public static void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(question, text(d.getWindow().getDecorView(), R.id.context));
        click(d.findViewById(R.id.confirm));
    }

    /** The list row (RecyclerView or AdapterView child) that holds the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the list row that shows the text, once it shows; returns the row. */
    public static View clickRow(View root, String text) {
        View row = row(await(root, text));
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

    public static View clickRow(Activity a, String text) {
        return clickRow(a.getWindow().getDecorView(), text);
    }

    public static RecyclerView rv(Activity a, int id) {
        return ((TempRefreshRecyclerView) a.findViewById(id)).getRecyclerView();
    }

    /** Lays v out 480 px wide and {@code height} high. */
    public static View layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, height);
        return v;
    }

    /** The laid-out row at adapter position pos, once there is one. */
    public static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        StandIn.await(() -> {
            layout(rv, 4000);
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of view id in each row of the list that has one. */
    public static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i).findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The titles of the list's rows (read through each bean's getTitle). */
    public static List<String> titles(TempRefreshRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object bean : ((TempRVCommonAdapter<?>) list.getRecyclerView().getAdapter()).getData()) {
            try {
                out.add((String) bean.getClass().getMethod("getTitle").invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return out;
    }

    /** Scrolls a short window of the list to its end, which asks for the next page. */
    public static void scrollToEnd(RecyclerView rv) {
        StandIn.await(() -> {
            layout(rv, 300);
            return rv.getChildCount() > 0;
        });
        rv.scrollBy(0, 100000);
    }

    /** Pulls the list down as a person does to refresh it. */
    public static void pull(View list) {
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(list)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** No network: the device says so, and requests reach nothing (StandIn.start() restores both). */
    public static void offline(Context... screens) {
        System.setProperty("http.proxyPort", "1");
        com.squareup.okhttp.ConnectionPool.getDefault().evictAll();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (Context c : screens) shadowOf(c.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The next screen started, past permission requests, or null. */
    public static Intent next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (i != null && i.getComponent() == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i;
    }

    /** Waits for the next screen to start and checks that it is a {@code screen}. */
    public static Intent next(Class<?> screen) {
        Intent[] i = new Intent[1];
        StandIn.await(() -> (i[0] = next()) != null);
        assertEquals(screen.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** Follows WeChat's answer to a pay request into the app's WXPayEntryActivity; returns the result page it opens. */
    public static Intent wechatResult() {
        Robolectric.buildActivity(WXPayEntryActivity.class, next(WXPayEntryActivity.class)).setup();
        return next(PaySuccessActivity.class);
    }

    /** The stand-in's state as seeded. */
    public static JsonObject seed() {
        return JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The stand-in's list {@code name} of {@code area} (null area: a top-level list), created empty if missing. */
    public static JsonArray state(String area, String name) {
        JsonObject o = area == null ? StandIn.start().data : StandIn.start().data.getAsJsonObject(area);
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    /** Adds records (JSON objects in single quotes, with 'now' standing for the current time) to a list of the state. */
    public static void add(String area, String name, String... records) {
        for (String r : records) state(area, name).add(JsonParser.parseString(r.replace("'now'", "'" + Backend.now() + "'").replace('\'', '"')));
    }

    /** The first record of the list whose fields equal the pairs, or null. */
    public static JsonObject find(String area, String name, String... kv) {
        for (JsonElement e : state(area, name)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) all &= o.has(kv[i]) && !o.get(kv[i]).isJsonNull() && kv[i + 1].equals(o.get(kv[i]).getAsString());
            if (all) return o;
        }
        return null;
    }

    /** A field of a seeded record, e.g. the title of an activity, so that the tests follow the seed. */
    public static String field(String area, String name, String id, String field) {
        return find(area, name, "id", id).get(field).getAsString();
    }

    /** The URLs of the requests that reach this endpoint from now on, so that a test can see what they carry. */
    public static List<String> urls(String endpoint) {
        List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        StandIn.start().on(endpoint, r -> {
            seen.add(r.exchange.getRequestURI().toString());
            return null;
        });
        return seen;
    }

    /** The real name of a user. */
    public static String name(String uid) {
        return find(null, "users", "uid", uid).get("real_name").getAsString();
    }
}
