package com.dramevik.qisheng.activity.forum;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import static org.robolectric.Shadows.shadowOf;

/** What the forum tests share: the logged-in user, the stand-in's forum state, and list rows as laid out. */
public final class Forum {
    private Forum() {
    }

    private static JsonObject seed;

    /** Puts the stand-in's forum state back as seeded, so that each test starts from the seed. */
    public static void reset() {
        JsonObject f = StandIn.start().data.getAsJsonObject("forum");
        if (seed == null) {
            seed = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(
                    backend.Backend.class.getResourceAsStream("/backend/seed.json"), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("forum");
        }
        for (String k : seed.keySet()) f.add(k, seed.get(k).deepCopy());
    }

    public static void login(String uid) {
        WhawkApplication.userInfo.uid = uid;
    }

    public static JsonArray state(String list) {
        return StandIn.start().data.getAsJsonObject("forum").getAsJsonArray(list);
    }

    /** The first record of the forum list whose fields equal the pairs, or null. */
    public static JsonObject find(String list, String... kv) {
        for (JsonElement e : state(list)) {
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) {
                JsonElement v = e.getAsJsonObject().get(kv[i]);
                all &= v != null && v.getAsString().equals(kv[i + 1]);
            }
            if (all) return e.getAsJsonObject();
        }
        return null;
    }

    /** The next activity that act started of class c (skipping others, such as permission requests), or null. */
    public static android.content.Intent next(android.app.Activity act, Class<?> c) {
        for (android.content.Intent i; (i = shadowOf(act).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        }
        return null;
    }

    /** Lets replies still on their way land (a screen often asks twice as it opens), so that none overtakes a later one. */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static RecyclerView rv(View root, int id) {
        return ((TempRefreshRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    /** The laid-out row at adapter position pos. */
    public static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /** Pulls the list down as a person does to refresh it. */
    public static void pull(View list) {
        try {
            java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(list)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls a short list window to its end, which asks for the next page. */
    public static void loadMore(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
        rv.scrollBy(0, 100000);
    }

    /** A tap. ButterKnife takes one click a frame (re-enabled by a post, which a finished test may have dropped). */
    public static void click(View v) {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row of the list that has one. */
    public static java.util.List<String> texts(RecyclerView rv, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i).findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
