package com.dramevik.qisheng.activity.forum;

import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonObject;

/** The start of the forum tests. */
public final class Forum {
    private Forum() {
    }

    /** Puts the stand-in's forum state back as seeded, so that each test starts from the seed, and logs user 1 in. */
    public static void start() {
        JsonObject f = StandIn.start().data.getAsJsonObject("forum"), seed = Ui.seed().getAsJsonObject("forum");
        for (String k : seed.keySet()) f.add(k, seed.get(k));
        WhawkApplication.userInfo.uid = "1";
    }
}
