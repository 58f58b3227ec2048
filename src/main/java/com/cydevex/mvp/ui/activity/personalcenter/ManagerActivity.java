/*
 * Shows the enterprise's exclusive advisers in a list, reusing the home-page presenter and view
 * contract, of which only getAdviser does any work here. getAdviser parses the JSON reply, builds
 * an AdviserAdapter when the result list is non-empty, and hooks two adapter callbacks: one opens
 * ExclusiveEWMActivity for an adviser, the other asks for CALL_PHONE permission and, once granted,
 * places a call through callPhone. The number to dial is passed between these steps through the
 * Call_phone field.
 */
package com.cydevex.mvp.ui.activity.personalcenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.AppVersionBean;
import com.cydevex.mvp.bean.BusinessConfigBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.HomePageAdvertBean;
import com.cydevex.mvp.bean.HomePageAdviserBean;
import com.cydevex.mvp.bean.HomePageBannerBean;
import com.cydevex.mvp.bean.HomePageNoticeBean;
import com.cydevex.mvp.bean.TravelRecentBean;
import com.cydevex.mvp.presenter.impl.HomePagePresenterImpl;
import com.cydevex.mvp.ui.activity.homepage.ExclusiveEWMActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.AdviserAdapter;
import com.cydevex.mvp.view.HomePageView;
import com.cydevex.util.CommonUtil;
import com.google.gson.Gson;
import com.galnovel.compass.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerActivity extends BaseBActivity<HomePagePresenterImpl> implements HomePageView {

    @BindView(R.id.lv_manager)
    ListView lvManager;

    /**
     * Replaced with a new adapter every time a non-empty adviser list arrives.
     */
    private AdviserAdapter adapter;

    /**
     * Set by the call click before the permission request and read by callPhone, so it holds the
     * number of the last tapped adviser.
     */
    String Call_phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.seven_manager;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.manager2);

    }

    @Override
    protected HomePagePresenterImpl createPresenter() {
        return new HomePagePresenterImpl();
    }

    /*
    * 企业专属顾问列表
    * */
    @Override
    public void getAdviser(String s) {
        // A reply without a msg key throws JSONException, which is only printed, so nothing is
        // shown to the user.
        try {
            JSONObject object = new JSONObject(s);
            // The reply counts only when msg equals this exact text; any other msg is shown as a
            // toast and the list stays untouched.
            if (object.getString("msg").equals("查询企业专属顾问信息成功")){
                HomePageAdviserBean bean = new Gson().fromJson(s,HomePageAdviserBean.class);
                if (bean.isSuccess()){
                    // A null or empty result list leaves the previous adapter, if any, in place
                    // and shows no message.
                    if (bean.getResults() != null && bean.getResults().size() > 0){
                        adapter = new AdviserAdapter(ManagerActivity.this,bean.getResults());
                        lvManager.setAdapter(adapter);
                        adapter.setEwmListener(new AdviserAdapter.EWMListener() {
                            @Override
                            public void click(String id, String name, String photo, String wechat) {
                                // Forwards the adviser's id, name, photo and wechat values
                                // unchanged to ExclusiveEWMActivity.
                                ExclusiveEWMActivity.startAction(ManagerActivity.this,id,name,photo,wechat);
                            }
                        });
                        adapter.setCallClickListener(new AdviserAdapter.CallClickListener() {
                            @Override
                            public void click(String phone) {
                                // Stored first because the permission callback runs later and
                                // callPhone takes no argument.
                                Call_phone = phone;
                                requestRuntimePermission(ManagerActivity.this, new String[]{Manifest.permission.CALL_PHONE}, new PermissionListener() {
                                    @Override
                                    public void onGranted() {
                                        callPhone();
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedPermission) {
                                        // On denial no call is made; the stored number stays until
                                        // the next tap overwrites it.
                                        Toast.makeText(ManagerActivity.this, "请允许拨打电话权限", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                }else {
                    Toast.makeText(this,bean.getCustomMsg(),Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this,object.getString("msg"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * ACTION_CALL dials directly instead of opening the dialer, which is why the CALL_PHONE grant
     * is obtained before this runs; the URI is tel: followed by the stored number.
     */
    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + Call_phone));
        startActivity(intent);
    }


    /**
     * This and the remaining home-page callbacks are empty, so any such results delivered to this
     * screen are ignored.
     */
    @Override
    public void getNotice(HomePageNoticeBean bean) {

    }

    @Override
    public void getBanner(HomePageBannerBean bean) {

    }

    @Override
    public void getAdvert(HomePageAdvertBean bean) {

    }

    @Override
    public void getConfiguration(BusinessConfigBean bean) {

    }

    @Override
    public void getCanOrder(String s) {

    }

    @Override
    public void getRecentTravel(TravelRecentBean bean) {

    }

    @Override
    public void getAppLink(AppVersionBean bean) {

    }

    @Override
    public void getAccountTravelStandardBean(AccountTravelStandardBean bean) {

    }

    @Override
    public void getEnterpriseConfiguration(EnterpriseConfigurationBean bean) {

    }

    @Override
    public void getCostCenter(List<CostCenterBean.ResultsBean> results) {

    }
}
