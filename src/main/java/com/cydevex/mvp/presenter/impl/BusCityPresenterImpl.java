/*
 * Fetches the bus city catalogue, splits it into HOTLINE cities and all others, and stores both
 * lists under "staticData"; nothing is passed to the view. getBusCity sends the JSON body and
 * keeps the Context that success later needs for storage. success converts and saves only when
 * isSuccess accepts the response.
 */
package com.cydevex.mvp.presenter.impl;

import android.content.Context;

import com.cydevex.mvp.bean.BusCityBean;
import com.cydevex.mvp.bean.StaticDataParseBean;
import com.cydevex.mvp.interator.BusCityInterator;
import com.cydevex.mvp.interator.impl.BusCityImpl;
import com.cydevex.mvp.presenter.BusCityPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BusCityView;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class BusCityPresenterImpl extends BasePresenterImpl<BusCityView, String> implements BusCityPresenter {
    private BusCityInterator<String > busCityInterator;
    /**
     * Saved by getBusCity and used only by success when writing the lists.
     */
    private Context context;
    public BusCityPresenterImpl() {
        this.busCityInterator = new BusCityImpl();
    }
    @Override
    public void getBusCity(Context context, String requestPath) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        // requestPath is sent as the raw JSON request body, not as a path.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestPath);
        Subscription subscription= busCityInterator.getBusCity(this, requestBody, "busCity");
        mSubscriptions.add(subscription);
        this.context = context;
    }

    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        List<StaticDataParseBean> busCity;
        List<StaticDataParseBean> busHotCity;

        if (isSuccess(data)){
            busCity =  new ArrayList<>();
            busHotCity =  new ArrayList<>();
            try {
                JSONObject object = new JSONObject(data);
                String results = object.getString("results");
                // "results" holds an object whose keys each map to an array of cities, e.g.
                // {"A":[...],"HOTLINE":[...]}.
                Map<String, List<BusCityBean>> busCityMap = new Gson().fromJson(results,
                        new TypeToken<Map<String, List<BusCityBean>>>(){}.getType());

                // Lists under the HOTLINE key go to busHotCity, and lists under every other key
                // are merged into busCity. Example: A with 2 cities, B with 1 and HOTLINE with 3
                // give busCity 3 entries and busHotCity 3.
                for (String key : busCityMap.keySet()) {
                    if (!"HOTLINE".equals(key)){
                        for (int i = 0; i < busCityMap.get(key).size(); i++) {
                            StaticDataParseBean beans = new StaticDataParseBean();
                            beans.setCityCode(busCityMap.get(key).get(i).getCityCode());
                            beans.setCityKey(busCityMap.get(key).get(i).getCityKey());
                            beans.setDepartureType(busCityMap.get(key).get(i).getDepartureType());
                            // firstSpell becomes the sort letters, name the city name and nameEn
                            // the pinyin field. The hot branch below copies the same fields, so
                            // any change must be made in both branches.
                            beans.setSortLetters(busCityMap.get(key).get(i).getFirstSpell());
                            beans.setHotline(busCityMap.get(key).get(i).isHotline());
                            beans.setCityName(busCityMap.get(key).get(i).getName());
                            beans.setCityNamePinyin(busCityMap.get(key).get(i).getNameEn());
                            beans.setNameShort(busCityMap.get(key).get(i).getNameShort());
                            busCity.add(beans);

                        }
                    }else{
                        for (int i = 0; i < busCityMap.get(key).size(); i++) {
                            StaticDataParseBean beans = new StaticDataParseBean();
                            beans.setCityCode(busCityMap.get(key).get(i).getCityCode());
                            beans.setCityKey(busCityMap.get(key).get(i).getCityKey());
                            beans.setDepartureType(busCityMap.get(key).get(i).getDepartureType());
                            beans.setSortLetters(busCityMap.get(key).get(i).getFirstSpell());
                            beans.setHotline(busCityMap.get(key).get(i).isHotline());
                            beans.setCityName(busCityMap.get(key).get(i).getName());
                            beans.setCityNamePinyin(busCityMap.get(key).get(i).getNameEn());
                            beans.setNameShort(busCityMap.get(key).get(i).getNameShort());
                            busHotCity.add(beans);
                        }
                    }
                }


            } catch (JSONException e) {
                // If "results" is missing, parsing stops here, but the lists built so far are
                // still saved below, possibly empty.
                e.printStackTrace();
            }
            // Both lists are written only when isSuccess accepted the response; a failed request
            // performs no write at all.
            SPUtils.putList(context,"staticData","busHotCity",busHotCity);
            SPUtils.putList(context,"staticData","busCity",busCity);
        }

    }
}
