/*
 * Keeps one string per key as a UTF-8 file in an ACache folder under the app's cache directory.
 * get hands out one instance per folder path, and put, getAsString and remove are synchronized on
 * it, so within a process they run one at a time.
 */
package com.dramevik.qisheng.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Strings kept on the device under a key, one file a key in the app's cache folder, so that the
 * last server replies can be shown when the network is off.
 */
public class ACache {
    private static final String CHARSET = "UTF-8";
    /**
     * One ACache per absolute folder path, so every caller in the process shares the same lock.
     */
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (instances) {
            ACache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public synchronized void put(String key, String value) {
        // A null value deletes the entry instead, so getAsString then returns null.
        if (value == null) {
            remove(key);
            return;
        }
        dir.mkdirs();
        // Writing to a .tmp file first and renaming it afterwards means an interrupted write
        // leaves the previous value in place.
        File tmp = new File(dir, fileName(key) + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(value.getBytes(CHARSET));
            out.close();
            // Cleared after a successful close so the finally block does not close the stream a
            // second time.
            out = null;
            File file = file(key);
            // When the rename cannot replace an existing file, the old file is deleted and the
            // rename tried once more.
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The string kept under key, or null when there is none.
     */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads in 8 KB chunks until end of file, then decodes the whole byte array at once so
            // multi-byte UTF-8 characters are never split.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(dir, fileName(key));
    }

    /**
     * Each char becomes four hex digits, so "ab" maps to "00610062": any key gives a usable file
     * name and different keys never share a file. A null key throws NullPointerException.
     */
    private static String fileName(String key) {
        StringBuilder sb = new StringBuilder();
        for (char c : key.toCharArray()) {
            sb.append(String.format("%04x", (int) c));
        }
        return sb.toString();
    }
}
