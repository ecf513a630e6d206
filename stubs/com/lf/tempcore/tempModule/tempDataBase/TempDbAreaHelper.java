// Replacement for the absent base library com.lf.tempcore: the province/city/district tree, read from area.txt beside this class.
package com.lf.tempcore.tempModule.tempDataBase;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TempDbAreaHelper {
    private List<TempAreaBean> mAreas;

    public TempDbAreaHelper(Context context) {
    }

    public synchronized List<TempAreaBean> getCityDataByParentId(String parentId) {
        if (mAreas == null) {
            mAreas = load();
        }
        List<TempAreaBean> children = new ArrayList<>();
        for (TempAreaBean area : mAreas) {
            if (String.valueOf(area.getParent_id()).equals(parentId)) {
                children.add(area);
            }
        }
        return children;
    }

    public synchronized void destory() {
        mAreas = null;
    }

    private List<TempAreaBean> load() {
        List<TempAreaBean> areas = new ArrayList<>();
        InputStream in = getClass().getResourceAsStream("area.txt");
        if (in == null) {
            throw new IllegalStateException("area.txt is missing from the class path");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] cols = line.split("\t");
                if (line.startsWith("#") || cols.length < 3) {
                    continue;
                }
                areas.add(new TempAreaBean(Integer.parseInt(cols[0].trim()), Integer.parseInt(cols[1].trim()), cols[2].trim()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read area.txt", e);
        }
        return areas;
    }
}
