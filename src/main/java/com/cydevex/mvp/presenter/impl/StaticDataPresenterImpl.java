/*
 * Loads static reference data into in-memory and stored lists. For the "staticdata" tag, the reply
 * body is parsed into StaticDataBean and its four raw strings (airports, train cities, hotel
 * cities, airlines) are saved in SharedPreferences. Each string is then split into records:
 * airports fill Apps.planCityChinas or Apps.GuoJi, SplashActivity.guojijichang and four SPUtils
 * lists; train and hotel cities fill their Apps lists and SPUtils; airlines fill Apps.map_airline.
 * The "trainStaticdata" and "busArrivalCity" replies are passed to the view as raw body strings.
 * getData must run before its reply arrives, since that branch reads the stored Context.
 */
package com.cydevex.mvp.presenter.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cydevex.mvp.bean.StaticDataBean;
import com.cydevex.mvp.bean.StaticDataParseBean;
import com.cydevex.mvp.interator.StaticDataInterator;
import com.cydevex.mvp.interator.impl.StaticDataImpl;
import com.cydevex.mvp.presenter.StaticDataPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.ui.activity.main.SplashActivity;
import com.cydevex.mvp.view.StaticDataView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.braravel.bean.HotelCitys;
import com.braravel.bean.PlanCityChinas;
import com.braravel.bean.TrainCitys;
import com.galnovel.application.Apps;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Response;

public class StaticDataPresenterImpl extends BasePresenterImpl<StaticDataView, Response<String>> implements StaticDataPresenter {

    /**
     * This is the Context saved by getData or getTrainData. Only the "staticdata" branch of
     * success reads it, for SharedPreferences and SPUtils.
     */
    private Context context;

    /**
     * countryAirport and sortModel are reassigned once per airport record inside success.
     * countryAirportList is rebuilt on each "staticdata" reply.
     */
    private StaticDataParseBean countryAirport;
    private List<StaticDataParseBean> countryAirportList;
    PlanCityChinas sortModel;
    private StaticDataInterator<String> staticDataInterator = new StaticDataImpl();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void getData(Context context) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(staticDataInterator.getStaticData(this, "staticdata"));
        this.context = context;
    }

    @Override
    public void getTrainData(Context context) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(staticDataInterator.getTrainStaticData(this, "trainStaticdata"));
        this.context = context;
    }

    @Override
    public void getBusArrivalCity(String requestBody) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBodyJson = RequestBody.create(mediaType, requestBody);
        // getBusArrivalCity stores no Context because its reply branch does not use one.
        mSubscriptions.add(staticDataInterator.getBusArrivalCity(this, requestBodyJson, "busArrivalCity"));
    }

    @Override
    public void success(Response<String> stringResponse, String tag) {
        super.success(stringResponse, tag);

        // success does not call isSuccess here, so each tag's branch runs on any reply that
        // reaches it.
        if ("staticdata".equals(tag)) {
            String body = stringResponse.body();
            StaticDataBean dataBean = new GsonParse<StaticDataBean>() {
            }.respData(body);


            String countryAirportString = dataBean.getAirports();//国内机场信息，包含国际
            String trainCities = dataBean.getTrainCities();
            String hotelCities = dataBean.getCtripCities();
            String airlineString = dataBean.getAirlines();

            // The four raw strings are committed synchronously before any parsing, so they stay
            // saved even when a malformed record later throws.
            SharedPreferences.Editor userDateEditor = context.getSharedPreferences("staticdata", Context.MODE_PRIVATE)
                    .edit();
            userDateEditor.putString("airportsdata", countryAirportString);
            userDateEditor.putString("trainCitiesdata", trainCities);
            userDateEditor.putString("hotelCitiesdata", hotelCities);
            userDateEditor.putString("airlinesdata", airlineString);
            userDateEditor.commit();

            // Records are ';'-separated and fields '|'-separated. split drops trailing empty
            // fields, so each record must keep at least seven fields, with field 6 empty or an integer.
            // Otherwise the loop throws and nothing after it is saved.
            String[] airlineData = countryAirportString.split(";");
            countryAirportList = new ArrayList<>();
            // Apps.planCityChinas, GuoJi, trainCities and both hotel lists are cleared before
            // they are refilled, like map_airline below, so a reload adds no duplicates.
            Apps.planCityChinas.clear();
            Apps.GuoJi.clear();
            for (int i = 0; i < airlineData.length; i++) {
                // The '|' is escaped because split takes a regex. Fields as read below are: 0
                // country, 1 code, 2 city name, 3 comma-separated pinyin, 4 airport name, 5
                // airport pinyin, 6 hot flag, and 7 an optional hot sort.
                String[] str = airlineData[i].split("\\|");
                countryAirport = new StaticDataParseBean();

                sortModel = new PlanCityChinas();
                sortModel.setOrgData(airlineData[i]);
                if (!TextUtils.isEmpty(str[0])) {
                    countryAirport.setCountry(str[0]);
                }
                // With an empty code field, no codes are set and no guojijichang entry is made,
                // but the record is still added to the lists.
                if (!TextUtils.isEmpty(str[1])) {

                    // For example, the code "ABCXYZ" gives airport "ABC" and city "XYZ", and the
                    // guojijichang entry is keyed by "ABC".
                    if (str[1].length() == 6) { // 前三位机场代码，后三位城市代码
                        sortModel.setAirport(str[1].substring(0,3));
                        sortModel.setCityCode(str[1].substring(3, 6));
                        countryAirport.setAirportCode(str[1].substring(0,3));
                        countryAirport.setCityCode(str[1].substring(3, 6));

                        try {
                            // guojijichang maps the code to field 4, or to field 2 when field 4
                            // has no text. JSONException is checked and thrown within this block;
                            // it is only printed, and the record is still processed.
                            if(StringUtils.hasText(str[4])){
                                SplashActivity.guojijichang.put(str[1].substring(0,3),str[4]);
                                SplashActivity.guojijichang.put(str[1].substring(0,3),str[4]);
                            }else {
                                SplashActivity.guojijichang.put(str[1].substring(0,3),str[2]);
                                SplashActivity.guojijichang.put(str[1].substring(0,3),str[2]);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // A code of any other length is used whole as both the airport code and
                        // the city code.
                        sortModel.setAirport(str[1]);
                        sortModel.setCityCode(str[1]);
                        countryAirport.setAirportCode(str[1]);
                        countryAirport.setCityCode(str[1]);
                        try {
                            if(StringUtils.hasText(str[4])){
                                SplashActivity.guojijichang.put(str[1],str[4]);
                                SplashActivity.guojijichang.put(str[1],str[4]);
                            }else {
                                SplashActivity.guojijichang.put(str[1],str[2]);
                                SplashActivity.guojijichang.put(str[1],str[2]);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }

                // sortModel takes the city name even when it is empty, while countryAirport only
                // takes a non-empty one.
                sortModel.setCityName(str[2]);

                if (!TextUtils.isEmpty(str[2])) {
                    countryAirport.setCityName(str[2]);
                }
                if (!TextUtils.isEmpty(str[3])) {
                    // Pinyin syllables are joined without commas, so "ab,cd" gives "abcd", and the
                    // initial is the first letter of the first syllable, "a". Without pinyin the
                    // initial is "#" and sortModel gets no quanPin.
                    String[]s=str[3].split(",");
                    String q="";
                    for(int k=0;k<s.length;k++){
                        q=q+ s[k];
                    }
                    sortModel.setQuanPin(q);
                    countryAirport.setCityNameInitial(s[0].substring(0, 1));
                    countryAirport.setCityNamePinyin(q);
                } else {
                    countryAirport.setCityNameInitial("#");
                }

                // The hot value differs by region: 64 marks a hot "CN" city and 32 a hot
                // international one, with an empty flag counting as 0. So "CN" with "64" is hot,
                // but another country with "64" is not; type "1" or "2" follows the same split.
                if(str[0].equals("CN")){
                    int hhhh = TextUtils.isEmpty(str[6]) ? 0 : Integer.valueOf(str[6]);

                    if(hhhh==64){
                        sortModel.setHot_city(true);
                    }else {
                        sortModel.setHot_city(false);
                    }

                    sortModel.setGuoji(false);
                    sortModel.setType("1");
                    Apps.planCityChinas.add( sortModel);
                }else {
                    int hhhh = TextUtils.isEmpty(str[6]) ? 0 : Integer.valueOf(str[6]);

                    if(hhhh==32){
                        sortModel.setHot_city(true);
                    }else {
                        sortModel.setHot_city(false);
                   }
                    sortModel.setGuoji(true);

                    sortModel.setType("2");
                    Apps.GuoJi.add(sortModel);
                }

                // The airport name falls back to the city name, the same fallback used for
                // guojijichang.
                if (!TextUtils.isEmpty(str[4])) {
                    countryAirport.setAirportName(str[4]);
                } else {
                    countryAirport.setAirportName(str[2]);
                }
                if (!TextUtils.isEmpty(str[5])) {
                    countryAirport.setAirportNamePinyin(str[5]);
                }
                if (!TextUtils.isEmpty(str[6])) {

                    countryAirport.setHotCityFlag(Integer.valueOf(str[6]));
                }
                // The sort value is read only when the record has exactly eight fields and the
                // last one is not empty.
                if (str.length == 8 && !TextUtils.isEmpty(str[7])) {
                    countryAirport.setHotCitySort(Integer.valueOf(str[7]));
                }

                countryAirportList.add(countryAirport);
            }

            // 区分国内国际
            List<StaticDataParseBean> countryAirportChina = new ArrayList<>();
            List<StaticDataParseBean> countryAirportInternation = new ArrayList<>();
            // This uses the same "CN" test as the loop, so these lists match planCityChinas and
            // GuoJi; a record with no country set goes to the international list.
            for (int i = 0; i < countryAirportList.size(); i++) {
                if ("CN".equals(countryAirportList.get(i).getCountry())) {
                    countryAirportChina.add(countryAirportList.get(i));
                } else {
                    countryAirportInternation.add(countryAirportList.get(i));
                }
            }
            // 区分国内国际--热门城市
            List<StaticDataParseBean> countryAirportChinaHotCity = new ArrayList<>();
            // The hot filters reuse the region values from the loop: 64 for domestic cities, 32
            // for international ones.
            for (int i = 0; i < countryAirportChina.size(); i++) {
                if(countryAirportChina.get(i).getHotCityFlag()==64){
                    countryAirportChinaHotCity.add(countryAirportChina.get(i));
                }
            }

            List<StaticDataParseBean> countryAirportInternationHotCity = new ArrayList<>();
            for (int i = 0; i < countryAirportInternation.size(); i++) {
                if(countryAirportInternation.get(i).getHotCityFlag()==32){
                    countryAirportInternationHotCity.add(countryAirportInternation.get(i));
                }
            }
            // The derived lists go to SPUtils under the name "staticData", a different string from
            // the "staticdata" preferences used for the raw strings above.
            SPUtils.putList(context, "staticData", "countryAirportChina", countryAirportChina);
            SPUtils.putList(context, "staticData", "countryAirportInternation", countryAirportInternation);

            SPUtils.putList(context, "staticData", "countryAirportChinaHotCity", countryAirportChinaHotCity);
            SPUtils.putList(context, "staticData", "countryAirportInternationHotCity", countryAirportInternationHotCity);

            // 存取火车站数据
            List<StaticDataParseBean> trainStationList = new ArrayList<>();
            // Train records are '@'-separated, with '|' fields read as 1 city name, 2 city code
            // and 3 pinyin. Field 0 is not read, and a record with fewer than four fields throws.
            String[] trainCitiesData = trainCities.split("@");
            Apps.trainCities.clear();
            for (int i = 0; i < trainCitiesData.length; i++) {
                String[] str = trainCitiesData[i].split("\\|");
                TrainCitys trainCity = new TrainCitys();

                trainCity.setCityCode(str[2]);
                trainCity.setCityName(str[1]);
                trainCity.setQuanPin(str[3]);
                Apps.trainCities.add(trainCity);
                StaticDataParseBean trainStation = new StaticDataParseBean();
                trainStation.setCityName(str[1]);
                trainStation.setCityNamePinyin(str[3]);
                trainStationList.add(trainStation);
            }
            SPUtils.putList(context, "staticData", "trainStation", trainStationList);



            // 存取酒店城市
            List<StaticDataParseBean> hotelCityList = new ArrayList<>();
            // Maps each hotel city name to its code; a repeated name keeps the code from its last
            // record.
            Map<String,String> map=new HashMap<String,String>();
            // Hotel records are ';'-separated, with '|' fields read as 0 name, 1 code, 2
            // comma-separated pinyin and 3 parent city name, so each record needs at least four
            // fields.
            String[] hotelCitiesData = hotelCities.split(";");
            Apps.hotelCitiesAll.clear();
            Apps.hotelCities.clear();
            for (int i = 0; i < hotelCitiesData.length; i++) {
                String[] str = hotelCitiesData[i].split("\\|");
                HotelCitys hotelCity = new HotelCitys();
                hotelCity.setCityName(str[0]);
                hotelCity.setB(str[1]);

                String[] s=str[2].split(",");
                String q="";
                for(int k=0;k<s.length;k++){
                    q=q+s[k];
                }
                hotelCity.setQuanPin(q);
                Apps.hotelCitiesAll.add(hotelCity);
                // hotelCitiesAll and hotelCities receive the same HotelCitys objects, so a change
                // made through one list shows in the other.
                Apps.hotelCities.add(hotelCity);
                StaticDataParseBean hotelCityInfo = new StaticDataParseBean();
                hotelCityInfo.setCityName(str[0]);
                hotelCityInfo.setHotelCityCode(str[1]);
                // This gives the same joined pinyin as q above, built by removing the commas.
                hotelCityInfo.setCityNamePinyin(str[2].replace(",",""));
                hotelCityInfo.setHotelParentCityName(str[3]);
                hotelCityList.add(hotelCityInfo);
                map.put(str[0],str[1]);
            }
            SPUtils.putList(context, "staticData", "hotelCity", hotelCityList);
            SPUtils.putHashMapData(context, "staticData", "hotelNameCode", map);
            // 航空公司数据
            String[] airLineString=airlineString.split(";");
            if(!Apps.map_airline.isEmpty()){
                Apps.map_airline.clear();
            }
            for(int i=0;i<airLineString.length;i++){
                String[] temp=airLineString[i].split("\\|");
                if(temp.length==2){
                    Apps.map_airline.put(temp[0], temp[1]);
                }else{
                    Apps.map_airline.put(temp[0], temp[0]);
                }

            }
            // The view is told only after all four sections are parsed and saved; an exception
            // earlier in this branch means getStaticData is not called.
            mView.getStaticData();
        } else if ("busArrivalCity".equals(tag)) {
            // These two tags hand the raw body to the view without parsing it.
            mView.getBusArrivalCity(stringResponse.body());
        } else if ("trainStaticdata".equals(tag)) {
            mView.getTrainStaticData(stringResponse.body());
        }
    }
}
