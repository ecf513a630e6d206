package com.dramevik.qisheng.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** What the personal-list tests share: the seeded state, what the user did elsewhere, and what a person sees and taps. */
public final class Lists {
    private Lists() {
    }

    /** Puts the areas these lists read back as seeded (in place: the areas hold on to them) and logs user 1 in. */
    public static Backend start() {
        Backend b = StandIn.start();
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String area : new String[]{"forum", "column", "parenting"}) {
            JsonObject o = b.data.getAsJsonObject(area);
            for (String k : new java.util.ArrayList<>(o.keySet())) o.remove(k);
            for (String k : seed.getAsJsonObject(area).keySet()) o.add(k, seed.getAsJsonObject(area).get(k));
        }
        b.data.add("orders", new JsonArray());
        b.find("users", "uid", "1").remove("cardid");
        WhawkApplication.userInfo.uid = "1";
        return b;
    }

    /** The stand-in's list {@code name} of {@code area} (null area: a top-level list). */
    public static JsonArray state(String area, String name) {
        JsonObject o = area == null ? StandIn.start().data : StandIn.start().data.getAsJsonObject(area);
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    /** Adds records (JSON objects, with 'now' standing for the current time) to a list of the state. */
    public static void add(String area, String name, String... records) {
        for (String r : records) state(area, name).add(JsonParser.parseString(r.replace("'now'", "'" + Backend.now() + "'").replace('\'', '"')));
    }

    /** The first record of the list whose field equals the value, or null. */
    public static JsonObject find(String area, String name, String field, String value) {
        for (int i = 0; i < state(area, name).size(); i++) {
            JsonObject o = state(area, name).get(i).getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** A field of a seeded record, e.g. the title of an activity, so that the tests follow the seed. */
    public static String field(String area, String name, String id, String field) {
        return find(area, name, "id", id).get(field).getAsString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view; ButterKnife's listeners take the next tap only after the looper ran. */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The first shown TextView under v with this text, or null. */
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

    /** Waits until the text shows. */
    public static TextView await(Activity a, String text) {
        StandIn.await(() -> shown(a, text) != null);
        return shown(a, text);
    }

    /** The list row that holds v. */
    public static View row(View v) {
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the list row that shows the text, once it shows; returns the row. */
    public static View clickRow(Activity a, String text) {
        View row = row(await(a, text));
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

    /** The next screen the activity started, checked by class. */
    public static Intent next(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }
}
