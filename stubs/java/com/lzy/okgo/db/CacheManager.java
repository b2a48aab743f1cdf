// Stand-in for OkGo's db.CacheManager (not served): cache entries by key, kept in memory and, once OkGo is
// initialised with the application, as files under its cache dir so they outlive the process.
package com.lzy.okgo.db;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, CacheEntity<?>> memory = new HashMap<>();
    private final Gson gson = new Gson();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** 没有该 key 的缓存时返回 null */
    public synchronized CacheEntity<?> get(String key) {
        if (key == null) return null;
        CacheEntity<?> entity = memory.get(key);
        File file = fileOf(key);
        if (entity == null && file != null && file.exists()) {
            Reader reader = null;
            try {
                reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                entity = gson.fromJson(reader, CacheEntity.class);
                if (entity != null) memory.put(key, entity);
            } catch (Exception e) {
                entity = null;
            } finally {
                close(reader);
            }
        }
        return entity;
    }

    public synchronized CacheEntity<?> replace(String key, CacheEntity<?> entity) {
        memory.put(key, entity);
        File file = fileOf(key);
        if (file != null) {
            Writer writer = null;
            try {
                file.getParentFile().mkdirs();
                writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                gson.toJson(entity, writer);
            } catch (IOException e) {
                file.delete();
            } finally {
                close(writer);
            }
        }
        return entity;
    }

    /**
     * Each key maps to a JSON file named by the 32-digit hex MD5 of its UTF-8 bytes, where OkGo
     * keeps a SQLite table; before OkGo.init there is no context, so get and replace use memory
     * alone.
     */
    private File fileOf(String key) {
        Context context = OkGo.getInstance().getContext();
        if (context == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(new File(context.getCacheDir(), "okgo_cache"), String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            return null;
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
