/*
 * Gathers image file helpers: choosing a cache directory, building a file path under a parent,
 * recognising image addresses by extension, downloading a bitmap over HTTP and writing a bitmap
 * into the public pictures folder. The methods share no state. getCacheFile creates missing parent
 * directories itself, so it can take a directory built from getDiskCacheDir's path. The download
 * and save methods do blocking I/O.
 */
package com.cydevex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Cache files for voucher photos, image downloads and saving to the gallery. */
public class ImageUtils {

    /** The external cache dir when mounted, else the internal one. */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir may also return null when storage reports mounted, so this single
        // check covers both that case and unmounted storage.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    public static File getCacheFile(File parent, String fileName) {
        // Only the directories are created; the returned File is a path, and the file itself does
        // not exist yet.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return new File(parent, fileName);
    }

    /** True when the address names an image file. */
    public static boolean isPic(String url) {
        if (url == null) {
            return false;
        }
        String s = url.toLowerCase();
        // The query string is cut first, so "a.png?w=100" counts as an image while "a.php?f=x.png"
        // does not; lowercasing lets ".JPG" match too.
        int q = s.indexOf('?');
        if (q >= 0) {
            s = s.substring(0, q);
        }
        return s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".png")
                || s.endsWith(".gif") || s.endsWith(".bmp") || s.endsWith(".webp");
    }

    /** Downloads an image; call off the main thread. Null on failure. */
    public static Bitmap GetImageInputStream(String imageUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setDoInput(true);
            InputStream in = conn.getInputStream();
            // decodeStream yields null for data it cannot decode, so callers get null both for
            // that and for any exception below.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves the bitmap as a JPEG in the pictures dir and tells the media scanner. */
    public static void saveImageToGallery(Context context, Activity activity, Bitmap bmp) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "compass");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named after the current time in milliseconds, so two saves within the same millisecond
        // write to the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // The scan broadcast is sent only after the stream is closed, so the media scanner
            // sees the finished file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            CommonUtil.showShortToast(activity, "图片已保存到相册");
        } catch (Exception e) {
            CommonUtil.showShortToast(activity, "保存失败");
        }
    }
}
