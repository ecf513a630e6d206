/*
 * Mirrors UserInfo's public int and String instance fields into a private SharedPreferences file
 * named userInfo, each field's name being its key. save writes the fields, loadData copies stored
 * values back, and clear empties the file and resets the object from a new UserInfo. fields()
 * picks the fields by reflection, so a new such field in UserInfo is stored with no change here.
 */
package com.dramevik.qisheng.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dramevik.qisheng.data.UserInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * @description：把UserInfo的公有字段存入SharedPreferences（字段名即键名）
 */
public class PreferencesUtil {

    private static final String NAME = "userInfo";

    public static void save(UserInfo info, Context ctx) {
        SharedPreferences.Editor editor = prefs(ctx).edit();
        try {
            for (Field f : fields()) {
                if (f.getType() == int.class) {
                    editor.putInt(f.getName(), f.getInt(info));
                } else if (f.getType() == String.class) {
                    editor.putString(f.getName(), (String) f.get(info));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        editor.commit();
    }

    public static void loadData(UserInfo info, Context ctx) {
        SharedPreferences sp = prefs(ctx);
        try {
            for (Field f : fields()) {
                // Keys never saved are skipped, so those fields keep the values the object already
                // has.
                if (!sp.contains(f.getName())) {
                    continue;
                }
                if (f.getType() == int.class) {
                    f.setInt(info, sp.getInt(f.getName(), 0));
                } else if (f.getType() == String.class) {
                    f.set(info, sp.getString(f.getName(), null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 清空存储，并把字段恢复为新建UserInfo时的值
     */
    public static void clear(UserInfo info, Context ctx) {
        prefs(ctx).edit().clear().commit();
        UserInfo fresh = new UserInfo(ctx);
        try {
            for (Field f : fields()) {
                // Copies every listed field from the fresh object, so values kept only in memory
                // are reset as well.
                f.set(info, f.get(fresh));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static List<Field> fields() {
        List<Field> list = new ArrayList<>();
        for (Field f : UserInfo.class.getFields()) {
            // getFields returns public fields only, inherited ones included; static and final
            // fields are left out, and a final field would make set throw IllegalAccessException.
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                    && (f.getType() == int.class || f.getType() == String.class)) {
                list.add(f);
            }
        }
        return list;
    }
}
