/*
 * Asks through a two-button dialog whether to update and, on acceptance, streams the package from
 * apkUrl into a fixed file in the cache dir on a new worker thread. Progress and the final outcome
 * are posted to a main-looper handler, since the dialogs and the toast are only touched there. The
 * worker records success in a flag. On success the main thread hands the file to install, which
 * picks a content or file Uri by API level; on any exception it shows a failure toast instead.
 * checkUpdateInfo is the public entry point that leads to download and then install.
 */
package com.cydevex.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.galnovel.view.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Offers the new version, downloads the APK into the cache dir and starts its installation. */
public class UpdateManger {

    private final Context context;
    private final String apkUrl;
    /**
     * Bound to the main looper, so runnables posted from the download thread run on the UI thread,
     * where the progress dialog may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateManger(Context context, String apkUrl) {
        this.context = context;
        this.apkUrl = apkUrl;
    }

    public void checkUpdateInfo() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("版本更新");
        builder.setMessage("发现新版本，是否立即更新？");
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                download();
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The dialog cannot be cancelled, so it stays up until the worker's final post dismisses it,
     * on success and on failure alike.
     */
    private void download() {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载");
        progress.setCancelable(false);
        progress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The same file name is used on every run, so a new download overwrites the
                // previous package.
                File apk = new File(context.getCacheDir(), "update.apk");
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    // getContentLength returns -1 when the server sends no length. The check below
                    // then skips every progress update and the bar stays at zero.
                    final int length = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(apk);
                    byte[] buf = new byte[8192];
                    int n;
                    long done = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (length > 0) {
                            // done is a long, so done * 100 does not overflow for large files.
                            // Example: 3,000,000 of 12,000,000 bytes gives 25.
                            final int percent = (int) (done * 100 / length);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progress.setProgress(percent);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                // Copied into final locals because the anonymous runnable can only capture
                // effectively final values, and ok is reassigned above.
                final boolean success = ok;
                final File file = apk;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        if (success) {
                            install(file);
                        } else {
                            CommonUtil.showShortToast(context, "下载失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a file Uri may not leave the app; the installer reads the cached package
            // through the FileProvider declared with the package name as its authority.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName(), apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // The installer runs as another app, so the package in the private cache dir must be
            // readable by all for it to open the file Uri.
            apk.setReadable(true, false);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        // Needed because starting an activity from a context that is not an Activity requires a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
