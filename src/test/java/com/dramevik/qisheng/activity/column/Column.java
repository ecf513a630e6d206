package com.dramevik.qisheng.activity.column;

import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.Ui;
import com.dramevik.qisheng.application.WhawkApplication;
import com.google.gson.JsonObject;

import backend.Backend;

/** The start of the column tests. */
public final class Column {
    private Column() {
    }

    /** Starts the stand-in with the seeded column state and user 1 logged in without a card; returns the state. */
    public static JsonObject start() {
        Backend b = StandIn.start();
        b.data.add("column", Ui.seed().get("column"));
        b.find("users", "uid", "1").remove("cardid");
        WhawkApplication.userInfo.uid = "1";
        return b.data.getAsJsonObject("column");
    }
}
