package com.dramevik.qisheng.activity.parenting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.dramevik.qisheng.StandIn;
import com.google.gson.JsonObject;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVCommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Helpers shared by the parenting tests. */
public final class Kit {
    private Kit() {
    }

    /** The titles of the list's rows (read through each bean's getTitle). */
    public static List<String> titles(TempRefreshRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object bean : ((TempRVCommonAdapter<?>) list.getRecyclerView().getAdapter()).getData()) {
            try {
                Method m = bean.getClass().getMethod("getTitle");
                out.add((String) m.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return out;
    }

    /** Clicks the list's row at index (after the headers) once it is laid out. */
    public static void clickRow(TempRefreshRecyclerView list, int position) {
        list.getRecyclerView().scrollToPosition(position);
        StandIn.await(() -> list.getRecyclerView().findViewHolderForAdapterPosition(position) != null);
        list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Pulls the list down, as a finger would. */
    public static void pull(TempRefreshRecyclerView list) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list)).onRefresh();
    }

    /** Scrolls the list to its end, which asks for the next page. */
    public static void scrollToEnd(TempRefreshRecyclerView list) {
        StandIn.await(() -> list.getRecyclerView().getChildCount() > 0);
        list.getRecyclerView().scrollBy(0, 100000);
    }

    /** No network: the device says so, and requests reach nothing (StandIn.start() restores both). */
    public static void offline(Context... screens) {
        System.setProperty("http.proxyPort", "1");
        com.squareup.okhttp.ConnectionPool.getDefault().evictAll();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (Context c : screens) shadowOf(c.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The activity of the stand-in's state. */
    public static JsonObject activity(String id) {
        for (Object o : StandIn.start().data.getAsJsonObject("parenting").getAsJsonArray("activities")) {
            JsonObject a = (JsonObject) o;
            if (a.get("id").getAsString().equals(id)) return a;
        }
        return null;
    }
}
