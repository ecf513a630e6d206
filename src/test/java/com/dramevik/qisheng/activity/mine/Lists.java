package com.dramevik.qisheng.activity.mine;

import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import backend.Backend;

/** The start of the personal-list tests. */
public final class Lists {
    private Lists() {
    }

    /** Puts the areas these lists read back as seeded (in place: the areas hold on to them) and logs user 1 in. */
    public static void start() {
        Backend b = StandIn.start();
        JsonObject seed = Ui.seed();
        for (String area : new String[]{"forum", "column", "parenting"}) {
            JsonObject o = b.data.getAsJsonObject(area);
            for (String k : new ArrayList<>(o.keySet())) o.remove(k);
            for (String k : seed.getAsJsonObject(area).keySet()) o.add(k, seed.getAsJsonObject(area).get(k));
        }
        b.data.add("orders", new JsonArray());
        b.find("users", "uid", "1").remove("cardid");
        WhawkApplication.userInfo.uid = "1";
    }
}
