/*
 * Implements Volley's ImageCache by checking memory first and then falling back to a PNG file
 * named by the MD5 of the URL. Any disk hit is promoted back into memory. putBitmap writes to both
 * levels every time, so the image can still be found on disk after the memory cache has evicted it
 * or the process has restarted.
 */
package com.example.sodasoccer.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import org.seny.android.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 两级图片缓存：一级内存LruCache（可用内存的1/8），二级 cacheDir/volley_images 下的文件
 */
public class LevelTwoLruBitmapCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> mMemoryCache;
    private final File mDiskDir;

    public LevelTwoLruBitmapCache(Context context) {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are weighed in bytes, so the maxMemory()/8 limit is a byte budget. For
                // example, a 100x100 ARGB_8888 bitmap has 400 bytes per row and counts as 40000.
                return value.getRowBytes() * value.getHeight();
            }
        };
        mDiskDir = new File(context.getCacheDir(), "volley_images");
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = mMemoryCache.get(url);
        if (bitmap == null) {
            File file = diskFile(url);
            if (file.exists()) {
                // decodeFile returns null for an unreadable or partial file. In that case nothing
                // is cached and null is returned, which Volley's ImageLoader treats as a miss and
                // fetches again.
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    mMemoryCache.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mMemoryCache.put(url, bitmap);
        FileOutputStream out = null;
        try {
            if (!mDiskDir.exists()) {
                mDiskDir.mkdirs();
            }
            out = new FileOutputStream(diskFile(url));
            // PNG is lossless, so the quality value has no effect and the disk copy keeps every
            // pixel, including transparency.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private File diskFile(String url) {
        return new File(mDiskDir, "" + MD5Utils.encode(url));
    }
}
