// Stand-in for afinal's FinalBitmap (afinal is not served by any registry): loads an image from its URL off the
// main thread and sets it on the view (the image of an ImageView, the background of any other view).
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "FinalBitmap");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The last URL asked for each view, so a late answer for an older URL is dropped. */
    private final Map<View, String> wanted = new WeakHashMap<>();

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public void display(final View imageView, final String uri) {
        wanted.put(imageView, uri);
        // Every call downloads and decodes the image again, because this stub keeps no memory or
        // disk cache, unlike afinal's FinalBitmap, which caches the bitmaps it loads.
        LOADER.execute(() -> {
            final Bitmap bitmap = load(uri);
            if (bitmap == null) {
                return;
            }
            mainHandler.post(() -> {
                if (!uri.equals(wanted.get(imageView))) {
                    return;
                }
                if (imageView instanceof ImageView) {
                    ((ImageView) imageView).setImageBitmap(bitmap);
                } else {
                    imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                }
            });
        });
    }

    private static Bitmap load(String uri) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
