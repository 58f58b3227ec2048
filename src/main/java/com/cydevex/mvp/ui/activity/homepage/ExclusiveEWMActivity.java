/*
 * Displays an adviser card with an avatar, a name, a position and a QR-code image, whose four
 * values arrive as Intent extras set by startAction; Glide loads both image URLs. A long press on
 * the QR image asks for confirmation and, if the QR URL is non-empty, requests permission to write
 * external storage. Once permission is granted, a worker thread downloads the image with
 * returnBitMap and writes it with saveImageToGallery. Only a successful save posts a message to
 * the main-thread handler, which then shows a success toast. The ewm field is shared: initView
 * fills it and the later dialog callback reads it.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.CircleImageView;
import com.galnovel.compass.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 专属二维码
 */

public class ExclusiveEWMActivity extends BaseBActivity<BasePresenterImpl> {
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_adviser_name)
    TextView tvAdviserName;
    @BindView(R.id.tv_adviser)
    TextView tvAdviser;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exclusive_ewm;
    }
    @Override
    protected Integer getMenuInfo() {
        return null;
    }
    private String head_pic;
    private String name;
    private String zhiwei;
    /**
     * The empty default is overwritten in initView by getStringExtra, which yields null when the
     * extra is absent, so the save path checks for both null and empty.
     */
    private String ewm="";

    @Override
    protected BasePresenterImpl createPresenter() {
        return new BasePresenterImpl();
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.exclusiveEWM);
        head_pic = getIntent().getStringExtra("head_pic");
        name = getIntent().getStringExtra("name");
        zhiwei = getIntent().getStringExtra("zhiwei");
        ewm = getIntent().getStringExtra("ewm");

        Glide.with(this).load(head_pic).into(cvHead);
        tvAdviserName.setText(name);
        tvAdviser.setText(zhiwei);
        Glide.with(this).load(ewm).into(ivEwm);

        ivEwm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ExclusiveEWMActivity.this);
                builder.setTitle("是否保存图片到本地？");
                builder.setNegativeButton("取消",null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No download is attempted for a missing or empty URL; a toast tells the
                        // user the image is empty instead.
                        if(ewm==null||ewm.length()<=0){
                            Toast.makeText(ExclusiveEWMActivity.this,"图片为空",Toast.LENGTH_SHORT).show();
                        }else {
                            //保存图片到本地
                            ExclusiveEWMActivity.requestRuntimePermission(ExclusiveEWMActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // The download runs off the main thread because Android
                                    // forbids network I/O there, and the result is reported back
                                    // through handler because the toast has to be shown from the
                                    // main thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (saveImageToGallery(ExclusiveEWMActivity.this, returnBitMap(ewm))) {
                                                Message msg = new Message();
                                                // 291 is the decimal form of 0x123, the value
                                                // handleMessage tests for; a failed download or save
                                                // sends nothing, so the user sees no message in that
                                                // case.
                                                msg.what = 291;
                                                handler.sendMessage(msg);
                                            }
                                        }
                                    }).start();
                                }
                                @Override
                                public void onDenied(List<String> deniedPermission) {
                                    Toast.makeText(ExclusiveEWMActivity.this, "请允许保存图片权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                builder.show();
                return false;
            }
        });
    }
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs on the main looper and can safely show a toast.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message message){
            if(message.what == 0x123){
                Toast.makeText(ExclusiveEWMActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * 跳转
     * @param activity
     * @param head_pic  头像
     * @param name      姓名
     * @param zhiwei    职位
     * @param ewm       二维码
     */
    public static void startAction(Activity activity,String head_pic,String name,String zhiwei,String ewm){
        // The keys written here must match the getStringExtra keys read in initView, or the card
        // shows null values.
        Intent intent = new Intent(activity, ExclusiveEWMActivity.class);
        intent.putExtra("head_pic",head_pic);
        intent.putExtra("name",name);
        intent.putExtra("zhiwei",zhiwei);
        intent.putExtra("ewm",ewm);
        activity.startActivity(intent);
    }

    /**
     * 保存图片到图库
     * @param context 应用程序上下文
     * @param bmp 二维码的bitmap
     * @return true 保存成功
     */
    public boolean saveImageToGallery(Context context,Bitmap bmp){
        if (bmp == null) {
            return false;
        }
        // Images go into a folder named 罗盘 at the root of external storage; mkdir creates only
        // that last folder, so the storage root must already exist.
        String dir_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "罗盘";
        //创建目录
        File dir = new File(dir_path);
        if(!dir.exists()){
            dir.mkdir();
        }
        //创建文件
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        // 首先保存图片
        boolean isSuccess = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 格式为 JPEG
            isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri data = Uri.fromFile(file);
            // The media-scanner broadcast asks the system to index the new file so it appears in
            // gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,data));//发送通知改变图库
        } catch (IOException e){
            e.printStackTrace();
            return false;
        }
        if (isSuccess){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 根据传过来的地址生成网络图片
     * @param url 请求地址
     * @return bitmap
     */
    public static Bitmap returnBitMap(String url){
        // Returns null for a malformed URL, for an I/O failure during the request, or when
        // decodeStream cannot decode the response body as an image.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e){
            e.printStackTrace();
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e){
            e.printStackTrace();
        }
        return bitmap;
    }
}
