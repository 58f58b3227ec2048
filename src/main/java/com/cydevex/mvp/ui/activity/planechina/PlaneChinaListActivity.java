/*
 * Shows domestic flights between two cities for a date passed in the starting intent. initView
 * reads the intent extras, sets up the list with its adapter and sends the first search.
 * getChinaPlaneList receives each response and passes each flight array to JsonParse, which
 * appends beans to a shared list. While the returned token is not "finish", it sends the same
 * query again with that token, up to 50 requests in all. After each parsed array the adapter gets
 * the whole accumulated list, so rows grow as pages arrive.
 */
package com.cydevex.mvp.ui.activity.planechina;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.PlaneChinaListDetailBean;
import com.cydevex.mvp.presenter.impl.ChinaPlaneListPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.PlaneChinaListAdapter;
import com.cydevex.mvp.view.ChinaPlaneListView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.view.DividerGridItemDecoration;
import com.cydevex.view.ItemDecoration;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaneChinaListActivity extends BaseBActivity<ChinaPlaneListPresenterImpl> implements ChinaPlaneListView, View.OnClickListener {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.rv_china_plane_list)
    RecyclerView rvChinaPlaneList;
    /**
     * Token from the latest response, sent back in the next request so the server can continue the
     * search.
     */
    private String token;
    private String departCityName;
    private String departCityCode;
    private String arriveCityName;
    private String arriveCityCode;
    private String departTime;
    private PlaneChinaListAdapter planeChinaListAdapter;
    /**
     * Holds every flight parsed from all responses so far. It is created on the first response and
     * never cleared.
     */
    private List<PlaneChinaListDetailBean> planeChinaListDetailBeanList;
    /**
     * Working beans are kept in fields but replaced for each flight and each cabin inside
     * JsonParse.
     */
    private PlaneChinaListDetailBean planeChinaListDetailBean;
    private List<PlaneChinaListDetailBean.ShippingSpaceInfoBean> shippingSpaceInfoBeanList;
    private PlaneChinaListDetailBean.ShippingSpaceInfoBean shippingSpaceInfoBean;
    /**
     * Counts search requests sent. It starts at 1 for the first request, and polling stops once it
     * reaches 50.
     */
    private int i;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_plane_list;
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);

        departCityName = getIntent().getStringExtra("departCityName");
        departCityCode = getIntent().getStringExtra("departCityCode");
        arriveCityName = getIntent().getStringExtra("arriveCityName");
        arriveCityCode = getIntent().getStringExtra("arriveCityCode");
        departTime = getIntent().getStringExtra("departTime");

        //设置顶部栏
        setTitleRes(departCityName + "--" + arriveCityName);
        // Shows the date string followed by the weekday that dayForWeek derives from it.
        tvTime.setText(departTime + DateTransformationUtils.dayForWeek(departTime));

        planeChinaListAdapter = new PlaneChinaListAdapter();
        rvChinaPlaneList.setHasFixedSize(true);
        rvChinaPlaneList.addItemDecoration(new ItemDecoration(this));
        rvChinaPlaneList.addItemDecoration(new DividerGridItemDecoration(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChinaPlaneList.setLayoutManager(linearLayoutManager);
        rvChinaPlaneList.setAdapter(planeChinaListAdapter);

        // This request is number 1, so with the check in getChinaPlaneList at most 49 follow-ups
        // are sent, 50 in total.
        i = 1;
        //请求机票列表
        JSONObject object = new JSONObject();
        // Request body shape:
        // {"q":[{"departCityCode":…,"arriveCityCode":…,"departTime":…,"isShare":true}]}. The first
        // request carries no token.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            object.put("departCityCode", departCityCode);//出发城市
            object.put("arriveCityCode", arriveCityCode);//到达城市
            object.put("departTime", departTime);//出发时间
            object.put("isShare", true);//是否含共享
            jsonArray.put(object);
            jsonObject.put("q", jsonArray);//请求数组
        } catch (JSONException e) {
            // If a put fails, the request is still sent with whatever had been built.
            e.printStackTrace();
        }
        mPresenter.getChinaPlaneList(jsonObject.toString());
    }

    @Override
    protected ChinaPlaneListPresenterImpl createPresenter() {
        return new ChinaPlaneListPresenterImpl();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    //机票列表数据
    @Override
    public void getChinaPlaneList(String data) {
        try {
            // The list is created on the first response and kept, so the adapter holds flights from
            // every response so far. The empty check in the else branch below sees all of them.
            if (planeChinaListDetailBeanList == null) {
                planeChinaListDetailBeanList = new ArrayList<>();
            }
            // getString throws if "token" is absent; the outer catch then drops the response, and
            // no follow-up is sent.
            JSONObject jsonObject = new JSONObject(data.toString());
            token = jsonObject.getString("token");
            //有success字段表示接口有问题
            if (jsonObject.has("success")) {
                // Any response that carries "success" ends polling, because the follow-up request
                // is only in the else branch. A true value ends it silently.
                boolean success = jsonObject.getBoolean("success");
                if (!success) {
                    CommonUtil.showShortToast(this, "没有符合条件的航班信息");
                }
            } else {
                // getJSONObject throws if "data" is missing or not an object, and the catch below
                // swallows it.
                JSONObject objectData = jsonObject.getJSONObject("data");
                //token/ctrip字段
                if (objectData.has("token/ctrip")) {
                    //判断是否存在[],如果不存在会报错，需要try catch才能正常跳过
                    String planeInfoList_ctrip = objectData.getString("token/ctrip");
                    // getString returns an array's JSON text, so a "[" here marks an array. Any
                    // other value is skipped instead of making getJSONArray throw.
                    if (planeInfoList_ctrip.contains("[")) {
                        JSONArray jsonArray_ctrip = objectData.getJSONArray("token/ctrip");
                        JsonParse(jsonArray_ctrip);
                    }
                }
                //normal字段
                if (objectData.has("normal")) {
                    //判断是否存在[],如果不存在会报错，需要try catch才能正常跳过
                    String planeInfoList = objectData.getString("normal");
                    if (planeInfoList.contains("[")) {
                        JSONArray jsonArray = objectData.getJSONArray("normal");
                        JsonParse(jsonArray);
                    }
                }
                // Keeps polling while the server has not finished and fewer than 50 requests are
                // sent. Example: i is 49, becomes 50 and the 50th request goes out; when it
                // answers, i == 50 and polling stops.
                if (!token.equals("finish") && i != 50) {
                    i ++;
                    //请求机票列表
                    JSONObject object = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    JSONObject objectParams = new JSONObject();
                    try {
                        object.put("departCityCode", departCityCode);//出发城市
                        object.put("arriveCityCode", arriveCityCode);//到达城市
                        object.put("departTime", departTime);//出发时间
                        object.put("isShare", true);//是否含共享
                        jsonArray.put(object);
                        objectParams.put("q", jsonArray);//请求数组
                        // Unlike the first request, each follow-up returns the token so the server
                        // continues the same search.
                        objectParams.put("token", token);//返回的token
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.getChinaPlaneList(objectParams.toString());
                } else {
                    // Only on the last response, so the empty message means no page produced any
                    // flight.
                    if (planeChinaListDetailBeanList.size() == 0){
                        CommonUtil.showShortToast(this, "没有符合条件的航班信息");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here, including parse errors that JsonParse passes on, ends handling
            // of this response and also skips the follow-up request, so polling stops.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_up:
                break;
        }
    }

    /**
     * Each element is a string "flight&cabin@cabin…". The flight part has at least 12
     * "|"-separated fields, and each cabin has at least 18. Every flight becomes a bean with its
     * cabin list, is appended to the shared list, and the adapter then redraws all rows. Only
     * JSONException is caught here. A short field array or a non-numeric number throws runtime
     * exceptions that reach getChinaPlaneList's catch, dropping the rest of the array.
     */
    private void JsonParse(JSONArray info_array) {
        try {
            // An empty array adds nothing and leaves the adapter untouched.
            if (info_array.length() > 0) {
                // This loop variable shadows the request counter field, so the counter is not
                // changed here.
                for (int i = 0; i < info_array.length(); i++) {
                    String info_string = info_array.getString(i);

                    planeChinaListDetailBean = new PlaneChinaListDetailBean();
                    //&分隔航班信息和舱位信息
                    String[] info = info_string.split("&");
                    //|分隔航班内各信息字段
                    String[] planeInfo_temp = info[0].split("\\|", -1);

                    if (!TextUtils.isEmpty(planeInfo_temp[0])) {
                        planeChinaListDetailBean.setNavigationCode(planeInfo_temp[0]);
                    }

                    if (!TextUtils.isEmpty(planeInfo_temp[1])) {
                        planeChinaListDetailBean.setFlightNumber(planeInfo_temp[1]);
                    }

                    if (!TextUtils.isEmpty(planeInfo_temp[2])) {
                        planeChinaListDetailBean.setSharedFlightNumber(planeInfo_temp[2]);
                    }

                    // Model is set even when empty, unlike the other fields.
                    planeChinaListDetailBean.setModel(planeInfo_temp[3]);

                    if (!TextUtils.isEmpty(planeInfo_temp[4])) {
                        // Double.valueOf throws NumberFormatException on non-numeric text, which
                        // is not caught in this method.
                        planeChinaListDetailBean.setFuelSurcharge(Double.valueOf(planeInfo_temp[4]));
                    }

                    if (!TextUtils.isEmpty(planeInfo_temp[5])) {
                        planeChinaListDetailBean.setAirportConstructionFee(Double.valueOf(planeInfo_temp[5]));
                    }

                    if (!TextUtils.isEmpty(planeInfo_temp[6])) {
                        planeChinaListDetailBean.setIsMeals(Integer.valueOf(planeInfo_temp[6]));
                    }

                    if (!TextUtils.isEmpty(planeInfo_temp[7])) {
                        // The field holds two 3-character airport codes back to back: "ABCDEF"
                        // gives depart "ABC" and arrive "DEF". Fewer than 6 characters throws.
                        planeChinaListDetailBean.setDepartAirportCode(planeInfo_temp[7].substring(0, 3));
                        planeChinaListDetailBean.setArriveAirportCode(planeInfo_temp[7].substring(3, 6));
                    }

                    if (!TextUtils.isEmpty(planeInfo_temp[8])) {
                        // "T1 T2" sets depart T1 and arrive T2, and "T1" sets depart only. Three
                        // or more space-separated parts set neither.
                        String[] terminal = planeInfo_temp[8].split(" ");
                        if (terminal.length == 1) { //只有出发航站楼
                            if (!TextUtils.isEmpty(terminal[0])) {
                                planeChinaListDetailBean.setDepartTerminal(terminal[0]);
                            }
                        } else if (terminal.length == 2) { //有出发和到达航站楼
                            if (!TextUtils.isEmpty(terminal[0])) {
                                planeChinaListDetailBean.setDepartTerminal(terminal[0]);
                            }
                            if (!TextUtils.isEmpty(terminal[1])) {
                                planeChinaListDetailBean.setArriveTerminal(terminal[1]);
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(planeInfo_temp[9])) {
                        // A 4-digit time becomes hours:minutes, for example "0835" → "08:35". A
                        // shorter value throws.
                        planeChinaListDetailBean.setDepartTime(planeInfo_temp[9].substring(0, 2)
                                + ":" + planeInfo_temp[9].substring(2, 4));
                    }
                    if (!TextUtils.isEmpty(planeInfo_temp[10])) {
                        planeChinaListDetailBean.setArriveTime(planeInfo_temp[10].substring(0, 2)
                                + ":" + planeInfo_temp[10].substring(2, 4));
                    }
                    if (!TextUtils.isEmpty(planeInfo_temp[11])) {
                        planeChinaListDetailBean.setStopOverCount(Integer.valueOf(planeInfo_temp[11]));
                    }
                    //@分隔舱位之间
                    //|分隔舱位内各信息字段
                    String[] shippingSpaceInfo_temp = info[1].split("@");
                    // A new list for each flight, so flights never share cabin lists.
                    shippingSpaceInfoBeanList = new ArrayList<>();
                    for (int j = 0; j < shippingSpaceInfo_temp.length; j++) {
                        shippingSpaceInfoBean = new PlaneChinaListDetailBean.ShippingSpaceInfoBean();
                        //|分隔舱位内各信息字段
                        String[] shippingSpaceInfo_son_temp = shippingSpaceInfo_temp[j].split("\\|", -1);

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[0])) {
                            shippingSpaceInfoBean.setShippingSpace(shippingSpaceInfo_son_temp[0]);
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[1])) {
                            shippingSpaceInfoBean.setShippingSpaceGrade(shippingSpaceInfo_son_temp[1]);
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[2])) {
                            shippingSpaceInfoBean.setFacePrice(Double.valueOf(shippingSpaceInfo_son_temp[2]));
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[3])) {
                            shippingSpaceInfoBean.setOriginalPrice(Double.valueOf(shippingSpaceInfo_son_temp[3]));
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[4])) {
                            shippingSpaceInfoBean.setSellingPrice(Double.valueOf(shippingSpaceInfo_son_temp[4]));
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[5])) {
                            shippingSpaceInfoBean.setAllPrice(Double.valueOf(shippingSpaceInfo_son_temp[5]));
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[6])) {
                            shippingSpaceInfoBean.setSurplusSeat(Integer.valueOf(shippingSpaceInfo_son_temp[6]));
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[7])) {
                            shippingSpaceInfoBean.setStrategy(shippingSpaceInfo_son_temp[7]);
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[8])) {
                            shippingSpaceInfoBean.setProductType(Integer.valueOf(shippingSpaceInfo_son_temp[8]));
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[9])) {
                            shippingSpaceInfoBean.setResource(Integer.valueOf(shippingSpaceInfo_son_temp[9]));
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[10])) {
                            shippingSpaceInfoBean.setInfoSource(Integer.valueOf(shippingSpaceInfo_son_temp[10]));
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[11])) {
                            shippingSpaceInfoBean.setRefundPolicy(shippingSpaceInfo_son_temp[11]);
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[12])) {
                            shippingSpaceInfoBean.setChangePolicy(shippingSpaceInfo_son_temp[12]);
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[13])) {
                            shippingSpaceInfoBean.setSignOffPolicy(shippingSpaceInfo_son_temp[13]);
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[14])) {
                            shippingSpaceInfoBean.setFareId(shippingSpaceInfo_son_temp[14]);
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[15])) {
                            shippingSpaceInfoBean.setCacheId(shippingSpaceInfo_son_temp[15]);
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[16])) {
                            shippingSpaceInfoBean.setPolicyId(shippingSpaceInfo_son_temp[16]);
                        }

                        if (!TextUtils.isEmpty(shippingSpaceInfo_son_temp[17])) {
                            shippingSpaceInfoBean.setBaggageAllowance(shippingSpaceInfo_son_temp[17]);
                        }

                        // A cabin is added even if all its fields were empty.
                        shippingSpaceInfoBeanList.add(shippingSpaceInfoBean);
                    }
                    //设置舱位及价格信息
                    planeChinaListDetailBean.setShippingSpaceInfo(shippingSpaceInfoBeanList);

                    //集合所有机票
                    planeChinaListDetailBeanList.add(planeChinaListDetailBean);
                }
                //显示列表数据
                planeChinaListAdapter.setData(planeChinaListDetailBeanList);
                // The full accumulated list is set again after each array, and
                // notifyDataSetChanged redraws every row rather than only the new ones.
                planeChinaListAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
