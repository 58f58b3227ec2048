/*
 * Parses one flight-search result string into a bean that holds flight segments (GuoJiPlan) and
 * seat offers (ProductInfo), and carries that bean across Android parcels. fromJson splits the
 * body on "&" into a segment part and a seat part. It fills gList and seats, derives HH:mm start
 * and end times and their hours, and builds a key from selected segment fields. createFromJson
 * then checks the static CheatRepeatUtil.maps registry by that key: the first bean for a key is
 * stored and returned, and later beans only add their seats to the stored one. Code lookups read
 * the static SplashActivity.guojijichang and Apps.map_airline tables, so these must be filled
 * before parsing.
 */
package com.galnovel.guoji;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cydevex.mvp.ui.activity.main.SplashActivity;
import com.cydevex.util.DateTransformationUtils;
import com.galnovel.application.Apps;
import com.galnovel.utils.CheatRepeatUtil;
import com.galnovel.utils.GetIcon;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国际航班
 */
public class GuoJiBean implements Parcelable {
    /**
     * Set by fromJson to the HH:mm form of the first segment's departure time.
     */
    public String startTime;

    /**
     * Set by fromJson to the HH:mm form of the last segment's arrival time, so a connecting trip
     * spans from first takeoff to final landing.
     */
    public String endTime;

    /**
     * Hour before the colon in startTime, so "07:45" gives 7.
     */
    public int start_hour;

    public int end_hour;

    /**
     * Becomes true once any segment has text in its share field.
     */
    public boolean isSharePlan = false;
    /**
     * Duplicate-detection key. For each segment, in order, it appends the flight id, raw departure
     * code, raw arrival code and company code, skipping empty fields. It is parceled so a restored
     * bean keeps it.
     */
    private String them;

    @Override
    public String toString() {
        return "GuoJiBean{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", start_hour=" + start_hour +
                ", end_hour=" + end_hour +
                ", isSharePlan=" + isSharePlan +
                ", gList=" + gList +
                ", seats=" + seats +
                '}';
    }

    /**
     * Segments in body order. fromJson only appends, so parsing twice into one bean accumulates
     * segments.
     */
    public List<GuoJiPlan> gList = new ArrayList<>();

    public List<ProductInfo> seats = new ArrayList<>();

    /**
     * Before the first "&" are segments and after it are seats. In each part, "@" separates
     * records and "|" separates fields. Segment fields are: 0 company code, 1 flight id, 2 style,
     * 3 share, 4 departure code, 5 departure time, 6 depart_t, 7 arrival code, 8 arrival time, 9
     * arrive_t, then optional 10 to 13. Only JSONException is caught, so missing fields or bad
     * numbers end the method with an unchecked exception.
     */
    public void fromJson(String body) {
        // Starts the key from an empty string; without this, the first += on a null field would
        // prefix the text "null".
        them = "";
        try {
            // Index 1 of this array is read later for seats, so a body without "&" fails there.
            String[] bodyParts = body.toString().split("&");
            String planStrings = bodyParts[0].toString();
            String flight_number = planStrings;
            // A segment part without "@" is one segment, handled by the else branch with the same
            // field layout.
            if (planStrings.contains("@")) {
                String[] fFlight_numbers = flight_number.split("@");
                for (int i = 0; i < fFlight_numbers.length; i++) {
                    // String.split drops trailing empty strings, so a segment ending in "|" gets a
                    // space to keep its last field position present.
                    if (fFlight_numbers[i].endsWith("|")) {
                        fFlight_numbers[i] = fFlight_numbers[i] + " ";
                    }
                    String[] fPlanValues = fFlight_numbers[i].split("\\|");
                    GuoJiPlan mGuoJiPlan = new GuoJiPlan();
                    // Fields 0 to 9 are indexed without a length check, so each segment needs at
                    // least ten fields; only fields 10 to 13 are guarded.
                    if (!fPlanValues[1].equals("")) {
                        them += fPlanValues[1];
                        mGuoJiPlan.setPlanId(fPlanValues[1]);
                    }
                    if (!fPlanValues[2].equals("")) {
                        mGuoJiPlan.setPlanStyle(fPlanValues[2]);
                    }
                    if (!fPlanValues[3].equals("")) {
                        mGuoJiPlan.setSharePlan(fPlanValues[3]);
                    }
                    if (!fPlanValues[4].equals("")) {
                        them += fPlanValues[4];
                        // A departure code found in guojijichang is stored as its mapped value;
                        // otherwise the raw code is kept. The key always gets the raw code.
                        if (SplashActivity.guojijichang.has(fPlanValues[4])) {
                            mGuoJiPlan.setDepart_planarea_code(SplashActivity.guojijichang.getString(fPlanValues[4]));
                        } else {
                            mGuoJiPlan.setDepart_planarea_code(fPlanValues[4]);
                        }
                        if (SplashActivity.guojijichang.has(fPlanValues[4])) {
                            mGuoJiPlan.setDepart_planarea_code(SplashActivity.guojijichang.getString(fPlanValues[4]));
                        } else {
                            mGuoJiPlan.setDepart_planarea_code(fPlanValues[4]);
                        }
                    }
                    if (!fPlanValues[5].equals("")) {
                        mGuoJiPlan.setDepart_time(fPlanValues[5]);
                    }
                    if (!fPlanValues[6].equals("")) {
                        mGuoJiPlan.setDepart_t(fPlanValues[6]);
                    }
                    if (!fPlanValues[7].equals("")) {
                        them += fPlanValues[7];
                        if (SplashActivity.guojijichang.has(fPlanValues[7])) {
                            mGuoJiPlan.setArrive_planarea_code(SplashActivity.guojijichang.getString(fPlanValues[7]));
                        } else {
                            mGuoJiPlan.setArrive_planarea_code(fPlanValues[7]);
                        }
                        if (SplashActivity.guojijichang.has(fPlanValues[7])) {
                            mGuoJiPlan.setArrive_planarea_code(SplashActivity.guojijichang.getString(fPlanValues[7]));
                        } else {
                            mGuoJiPlan.setArrive_planarea_code(fPlanValues[7]);
                        }
                    }
                    if (!fPlanValues[8].equals("")) {
                        mGuoJiPlan.setArrive_time(fPlanValues[8]);
                    }
                    if (!fPlanValues[9].equals("")) {
                        mGuoJiPlan.setArrive_t(fPlanValues[9]);
                    }
                    if (fPlanValues.length > 10) {
                        if (!fPlanValues[10].equals("")) {
                            mGuoJiPlan.setTakeoff_time(fPlanValues[10]);
                        }
                    }
                    if (fPlanValues.length > 11) {
                        if (!fPlanValues[11].equals("")) {
                            mGuoJiPlan.setStop_planarea_code(fPlanValues[11]);
                        }
                    }
                    if (fPlanValues.length > 12) {
                        if (!fPlanValues[12].equals("")) {
                            mGuoJiPlan.setFood(fPlanValues[12]);
                        }
                    }
                    if (fPlanValues.length > 13) {
                        if (!fPlanValues[13].equals("")) {
                            mGuoJiPlan.setGuojingqian(fPlanValues[13]);
                        }
                    }
                    // The company code is appended to the key after the arrival code, even though
                    // it is field 0. The display name comes from map_airline when known, else the
                    // code itself, and the logo comes from GetIcon.
                    if (!fPlanValues[0].equals("")) {
                        them += fPlanValues[0];
                        mGuoJiPlan.setCompanyCode(fPlanValues[0]);
                        if (Apps.map_airline.containsKey(fPlanValues[0])) {
                            mGuoJiPlan.setPlanCompanyCode(Apps.map_airline.get(fPlanValues[0]));
                        } else {
                            mGuoJiPlan.setPlanCompanyCode(fPlanValues[0]);
                        }
                        mGuoJiPlan.setBm(GetIcon.getAirlineLogo(fPlanValues[0]));
                    }
                    gList.add(mGuoJiPlan);
                }
            } else {
                // Single-segment path with the same field rules; no trailing-"|" padding is
                // applied here.
                String[] fPlanValues = flight_number.split("\\|");
                GuoJiPlan mGuoJiPlan = new GuoJiPlan();
                if (!fPlanValues[1].equals("")) {
                    them += fPlanValues[1];
                    mGuoJiPlan.setPlanId(fPlanValues[1]);
                }

                if (!fPlanValues[2].equals("")) {
                    mGuoJiPlan.setPlanStyle(fPlanValues[2]);
                }
                if (!fPlanValues[3].equals("")) {
                    mGuoJiPlan.setSharePlan(fPlanValues[3]);
                }
                if (!fPlanValues[4].equals("")) {
                    them += fPlanValues[4];
                    if (SplashActivity.guojijichang.has(fPlanValues[4])) {
                        mGuoJiPlan.setDepart_planarea_code(SplashActivity.guojijichang.getString(fPlanValues[4]));
                    } else {
                        mGuoJiPlan.setDepart_planarea_code(fPlanValues[4]);
                    }
                    if (SplashActivity.guojijichang.has(fPlanValues[4])) {
                        mGuoJiPlan.setDepart_planarea_code(SplashActivity.guojijichang.getString(fPlanValues[4]));
                    } else {
                        mGuoJiPlan.setDepart_planarea_code(fPlanValues[4]);
                    }
                }
                if (!fPlanValues[5].equals("")) {
                    mGuoJiPlan.setDepart_time(fPlanValues[5]);
                }
                if (!fPlanValues[6].equals("")) {
                    mGuoJiPlan.setDepart_t(fPlanValues[6]);
                }
                if (!fPlanValues[7].equals("")) {
                    them += fPlanValues[7];
                    if (SplashActivity.guojijichang.has(fPlanValues[7])) {
                        mGuoJiPlan.setArrive_planarea_code(SplashActivity.guojijichang.getString(fPlanValues[7]));
                    } else {
                        mGuoJiPlan.setArrive_planarea_code(fPlanValues[7]);
                    }
                    if (SplashActivity.guojijichang.has(fPlanValues[7])) {
                        mGuoJiPlan.setArrive_planarea_code(SplashActivity.guojijichang.getString(fPlanValues[7]));
                    } else {
                        mGuoJiPlan.setArrive_planarea_code(fPlanValues[7]);
                    }
                }
                if (!fPlanValues[8].equals("")) {
                    mGuoJiPlan.setArrive_time(fPlanValues[8]);
                }
                if (!fPlanValues[9].equals("")) {
                    mGuoJiPlan.setArrive_t(fPlanValues[9]);
                }

                if (fPlanValues.length > 10) {
                    if (!fPlanValues[10].equals("")) {
                        mGuoJiPlan.setTakeoff_time(fPlanValues[10]);
                    }
                }

                if (fPlanValues.length > 11) {
                    if (!fPlanValues[11].equals("")) {
                        mGuoJiPlan.setStop_planarea_code(fPlanValues[11]);
                    }
                }
                if (fPlanValues.length > 12) {
                    if (!fPlanValues[12].equals("")) {
                        mGuoJiPlan.setFood(fPlanValues[12]);
                    }
                }
                if (fPlanValues.length > 13) {
                    if (!fPlanValues[13].equals("")) {
                        mGuoJiPlan.setGuojingqian(fPlanValues[13]);
                    }
                }
                if (!fPlanValues[0].equals("")) {
                    them += fPlanValues[0];
                    mGuoJiPlan.setCompanyCode(fPlanValues[0]);
                    if (Apps.map_airline.containsKey(fPlanValues[0])) {
                        mGuoJiPlan.setPlanCompanyCode(Apps.map_airline.get(fPlanValues[0]));
                    } else {
                        mGuoJiPlan.setPlanCompanyCode(fPlanValues[0]);
                    }
                    mGuoJiPlan.setBm(GetIcon.getAirlineLogo(fPlanValues[0]));
                }
                gList.add(mGuoJiPlan);
            }
            Long start_date = 0L;
            Long end_date = 0L;
            // Both times are parsed in radix 36 and multiplied by 100000 before formatting. For
            // example, "zz" parses to 35*36+35 = 1295, and 129500000 is passed to getTime.
            start_date = Long.parseLong(gList.get(0).getDepart_time(), 36);
            end_date = Long.parseLong(gList.get(gList.size() - 1).getArrive_time(), 36);
            if (!TextUtils.isEmpty(start_date.toString())) {
                startTime = DateTransformationUtils.getTime(start_date * 100000L, "HH:mm");
            } else {
                startTime = "";
            }
            if (!TextUtils.isEmpty(end_date.toString())) {
                endTime = DateTransformationUtils.getTime(end_date * 100000L, "HH:mm");
            } else {
                endTime = "";
            }
            //座位信息
            if (bodyParts[1].contains("@")) {
                String[] fBodyParts = bodyParts[1].split("@");
                for (int i = 0; i < fBodyParts.length; i++) {
                    // Each seat record needs six fields: 0 product id, 1 cabin, 2 class, 3
                    // remaining seats, 4 price, 5 sui.
                    String[] fCangWei = fBodyParts[i].split("\\|");
                    ProductInfo cangio = new ProductInfo();
                    cangio.setProductID(fCangWei[0]);
                    cangio.setChangwei(fCangWei[1]);
                    cangio.setChangDeng(fCangWei[2]);
                    // Field 2 fills both ChangDeng and CangweiInfo.
                    cangio.setCangweiInfo(fCangWei[2]);
                    cangio.setShengyu_seat(fCangWei[3]);
                    // Price and sui must be integers; parseInt throws NumberFormatException
                    // otherwise, and that exception is not caught here.
                    cangio.setPrice(Integer.parseInt(fCangWei[4]));
                    cangio.setSui(Integer.parseInt(fCangWei[5]));
                    seats.add(cangio);
                }

            } else {

                String[] fCangWei = bodyParts[1].split("\\|");
                ProductInfo cangio = new ProductInfo();
                cangio.setProductID(fCangWei[0]);
                cangio.setChangwei(fCangWei[1]);
                cangio.setChangDeng(fCangWei[2]);
                cangio.setCangweiInfo(fCangWei[2]);
                cangio.setShengyu_seat(fCangWei[3]);
                cangio.setPrice(Integer.parseInt(fCangWei[4]));
                cangio.setSui(Integer.parseInt(fCangWei[5]));
                seats.add(cangio);
            }
            // The hours are read back from the formatted strings, relying on the "HH:mm" pattern
            // to put the hour at index 0.
            String[] substractTime = startTime.split(":");
            String[] substractTime2 = endTime.split(":");
            start_hour = Integer.parseInt(substractTime[0]);
            end_hour = Integer.parseInt(substractTime2[0]);
            // Stops at the first segment with share text. Seats and hours are already set by then,
            // so the early return skips nothing else.
            for (int i = 0; i < gList.size(); i++) {
                if (StringUtils.hasText(gList.get(i).getSharePlan())) {
                    isSharePlan = true;
                    return;
                }
            }
        } catch (JSONException e) {
            // A JSONException here can only come from guojijichang.getString, which runs only
            // after has() confirmed the key.
            e.printStackTrace();
        }
    }

    public JSONObject toJson() {
        // Puts only the key planCompanyCode with an empty string; none of the bean's fields are
        // written.
        JSONObject json = new JSONObject();
        try {
            json.put("planCompanyCode", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns null when a bean with the same key was seen before, so callers must skip null
     * results. When two bodies describe the same segments, the second one's seats are merged into
     * the first stored bean.
     */
    public static GuoJiBean createFromJson(String json) throws JSONException {
        GuoJiBean bean = new GuoJiBean();
        bean.fromJson(json);
        // The registry is static and is never cleared in this method, so duplicates are detected
        // across every call that shares it.
        if (CheatRepeatUtil.maps.containsKey(bean.them)) {
            CheatRepeatUtil.maps.get(bean.them).seats.addAll(bean.seats);
            // Re-sorts the merged list so the stored bean's seats stay ascending by price plus sui
            // after the new ones are added.
            Collections.sort(CheatRepeatUtil.maps.get(bean.them).seats, new Comparator<ProductInfo>() {
                @Override
                public int compare(ProductInfo productInfo, ProductInfo t1) {
                    // Orders by the sum of price and sui. With price 800 and sui 120 (920) against
                    // price 900 and sui 0 (900), the second seat sorts first.
                    if (productInfo.getPrice() + productInfo.getSui() > t1.getPrice() + t1.getSui()) {
                        return 1;
                    } else if (productInfo.getPrice() + productInfo.getSui() == t1.getPrice() + t1.getSui()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            // The duplicate bean itself is discarded; only its seats survive, inside the stored
            // bean.
            return null;
        } else {
            // The registry holds this same object, so the sort that follows also orders the stored
            // bean's seats.
            CheatRepeatUtil.maps.put(bean.them, bean);
        }
        // A new bean's seats are sorted by the same price-plus-sui rule used for merged lists.
        Collections.sort(bean.seats, new Comparator<ProductInfo>() {
            @Override
            public int compare(ProductInfo productInfo, ProductInfo t1) {
                if (productInfo.getPrice() + productInfo.getSui() > t1.getPrice() + t1.getSui()) {
                    return 1;
                } else if (productInfo.getPrice() + productInfo.getSui() == t1.getPrice() + t1.getSui()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return bean;
    }

    public static GuoJiBean createFromJson2(JSONObject json) {
        GuoJiBean bean = new GuoJiBean();
        bean.fromJson2(json);
        return bean;
    }

    public GuoJiBean() {
    }

    public void fromJson2(JSONObject body) {
      
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    public static final Creator<GuoJiBean> CREATOR = new Creator<GuoJiBean>() {
        @Override
        public GuoJiBean createFromParcel(Parcel in) {
            GuoJiBean bean = new GuoJiBean();
            bean.startTime = in.readString();
            bean.endTime = in.readString();
            bean.start_hour = in.readInt();
            bean.end_hour = in.readInt();
            // The boolean travels as a byte: 1 for true and 0 for false.
            bean.isSharePlan = in.readByte() != 0;
            bean.them = in.readString();
            // The lists are rebuilt through the CREATORs of GuoJiPlan and ProductInfo, so both
            // types must be Parcelable.
            bean.gList = in.createTypedArrayList(GuoJiPlan.CREATOR);
            bean.seats = in.createTypedArrayList(ProductInfo.CREATOR);
            return bean;
        }

        @Override
        public GuoJiBean[] newArray(int size) {
            return new GuoJiBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the read order in CREATOR.createFromParcel.
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(start_hour);
        dest.writeInt(end_hour);
        dest.writeByte((byte) (isSharePlan ? 1 : 0));
        dest.writeString(them);
        dest.writeTypedList(gList);
        dest.writeTypedList(seats);
    }
}
