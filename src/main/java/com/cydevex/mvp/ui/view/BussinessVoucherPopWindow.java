/*
 * Presents a popup in which the user either supplies a voucher image or, in the other mode, enters
 * a trip number and a witness, and then submits or cancels. The two radio buttons drive the shared
 * type field and swap which input layout is visible, and the confirm button reads that field to
 * decide what to validate and pass on. Taking a photo, picking from the album, submitting and
 * cancelling are all delegated to the four listeners given to the constructor, so the window
 * itself neither loads images nor dismisses itself on submit or cancel. The constructor calls init
 * to build the views before setPopupWindow installs them as content.
 */
package com.cydevex.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

import java.io.File;

public class BussinessVoucherPopWindow extends PopupWindow {
    private View view;
    private File captureFile;
    private Activity activity;
    private File rootFile;
    private Context context;


    RadioButton rb_submit_voucher;
    RadioButton rb_write_voucher;

    LinearLayout ll_voucher;
    LinearLayout ll_write;

    TextView tv_take_photo;
    TextView tv_album;

    TextView tv_cancel;
    TextView tv_sure;

    EditText et_code;
    EditText et_witness;

    //提交凭证的类型，1-提交凭证，2-无凭证
    private String type="1";
    private File cropFile;

    private SubmitListener submitListener;
    private CancelListener cancelListener;
    private TakePhoteListener takePhoteListener;
    private ChoosePhotoListener choosePhotoListener;

    /**
     * Receives type "1" with an empty code and witness, or type "2" with the trimmed trip number
     * and witness once they pass the length checks in the confirm handler.
     */
    public interface SubmitListener{
        void submitOnClick(String type,String code,String witness);
    }

    public interface CancelListener{
        void cancelOnClick();
    }

    public interface TakePhoteListener{
        void takephotol();
    }

    public interface ChoosePhotoListener{
        void choosephotel();
    }

    /**
     * Every listener is called without a null check, so each one must be non-null or the matching
     * tap throws a NullPointerException.
     */
    public BussinessVoucherPopWindow(Activity activity, Context context, SubmitListener submitListener, CancelListener cancelListener,
                                     TakePhoteListener takePhoteListener, ChoosePhotoListener choosePhotoListener) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.submitListener = submitListener;
        this.cancelListener = cancelListener;
        this.takePhoteListener = takePhoteListener;
        this.choosePhotoListener = choosePhotoListener;
        init(context);
        setPopupWindow(activity);
    }

    public void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.seven_bussiness_voucher, null);
        rb_submit_voucher = (RadioButton) view.findViewById(R.id.rb_submit_voucher);
        // Voucher mode is preselected. The change listener is not attached yet, so type keeps its
        // initial "1" and the layouts keep the visibility the XML gives them.
        rb_submit_voucher.setChecked(true);
        rb_write_voucher = (RadioButton) view.findViewById(R.id.rb_write_voucher);
        ll_voucher = (LinearLayout) view.findViewById(R.id.ll_voucher);
        ll_write = (LinearLayout) view.findViewById(R.id.ll_write);
        tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        tv_album = (TextView) view.findViewById(R.id.tv_album);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        et_code = (EditText) view.findViewById(R.id.et_code);
        et_witness = (EditText) view.findViewById(R.id.et_witness);

        // The two listeners keep the buttons mutually exclusive by setting each other. Checking
        // the write button, for example, sets type to "2" and unchecks this one. This listener
        // then sets type to "2" again and calls setChecked(true) on the write button. That button
        // is already checked, so no further callback fires and the chain stops.
        rb_submit_voucher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    type = "1";
                    ll_voucher.setVisibility(View.VISIBLE);
                    ll_write.setVisibility(View.GONE);

                    rb_write_voucher.setChecked(false);
                }else {
                    type = "2";
                    ll_voucher.setVisibility(View.GONE);
                    ll_write.setVisibility(View.VISIBLE);
                    rb_write_voucher.setChecked(true);
                }
            }
        });

        rb_write_voucher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    type = "2";
                    ll_write.setVisibility(View.VISIBLE);
                    ll_voucher.setVisibility(View.GONE);
                    rb_submit_voucher.setChecked(false);
                }else {
                    type = "1";
                    ll_write.setVisibility(View.GONE);
                    ll_voucher.setVisibility(View.VISIBLE);
                    rb_submit_voucher.setChecked(true);
                }
            }
        });

        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoteListener.takephotol();

            }
        });

        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhotoListener.choosephotel();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Voucher mode submits no text fields; the code and witness are sent as empty
                // strings.
                if (type.equals("1")){
                    submitListener.submitOnClick(type,"","");
                }else {
                    // In no-voucher mode the trimmed trip number is required, and both it and the
                    // witness may be at most 30 characters. The witness may be empty. For example,
                    // code "A12" with a blank witness submits ("2","A12",""), while a 31-character
                    // witness shows a toast and submits nothing.
                    if(!TextUtils.isEmpty(et_code.getText().toString().trim())){

                        if (et_code.getText().toString().trim().length()<=30 && et_witness.getText().toString().trim().length()<=30){
                            submitListener.submitOnClick(type,et_code.getText().toString().trim(),et_witness.getText().toString().trim());
                        }else {
                            CommonUtil.showShortToast(context,"出行编号或证明人不能超过30个字");

                        }

                    }else {
                        CommonUtil.showShortToast(context,"请填写出行编号");

                    }

                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.cancelOnClick();
            }
        });

    }


    public void setPopupWindow(final Activity activity) {

        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);//设置该属性后，可以保证获取焦点的控件再PopupWindow上。
        this.setOutsideTouchable(true);//设置该属性后，点击窗口外的空白处，PopupWindow消失
        this.setAnimationStyle(R.style.popwin_anim_style);
        // A non-null background lets outside touches dismiss the popup on older Android versions.
        this.setBackgroundDrawable(new BitmapDrawable());

        // Resizes the window when the soft keyboard opens, so the edit fields stay reachable.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Resets the activity's background alpha to fully opaque on every dismissal, whether the
        // popup closes from an outside touch, the back key or a dismiss call.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtil.backgroundAlpha(activity, 1.0f);
            }
        });
    }

    /**
     * 获取图片照片
     */
    private void takePhoto() {
        //SD卡存在并且可读写
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //拍照图片存放路径
            captureFile = new File(rootFile, "Voucher_image.jpg");
            //调系统照相机
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                captureIntent.setFlags(2);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), captureFile);//通过FileProvider创建一个content类型的Uri
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            }else {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(captureFile));
            }

            // The camera writes the picture to captureFile, and the result reaches the activity's
            // onActivityResult under request code 10011. If external storage is not mounted,
            // nothing is launched.
            activity.startActivityForResult(captureIntent, 10011);
        }
    }

}
