/*
 * Holds one rule record read from and written to a flat JSON object whose keys match the field
 * names. fromJson uses only opt* getters and never throws. A missing key yields "" for text, false
 * for flags, and NaN for GuranteeRuleId, StartDate, EndDate and Day. toJson writes each field back
 * under the same key.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelGuaranteeRules {
    public double GuranteeRuleId;
    public String AffiliateConfirmationId;
    public String Description;
    public String DateType;
    public double StartDate;
    public double EndDate;
    public String WeekSet;

    public boolean IsTimeGuarantee;
    public String StartTime;
    public String EndTime;
    public boolean IsTomorrow;
    public boolean IsAmountGuarantee;
    public String Amount;
    public String GuaranteeType;
    public String ChangeRule;
    public double Day;
    public String Time;
    public String Hour;

    public void fromJson(JSONObject json) {

        AffiliateConfirmationId = json.optString("AffiliateConfirmationId");
        GuranteeRuleId = json.optDouble("GuranteeRuleId");
        Description = json.optString("Description");
        DateType = json.optString("DateType");
        StartDate = json.optDouble("StartDate");
        EndDate = json.optDouble("EndDate");
        WeekSet = json.optString("WeekSet");
        IsTimeGuarantee = json.optBoolean("IsTimeGuarantee");
        StartTime = json.optString("StartTime");
        EndTime = json.optString("EndTime");
        IsTomorrow = json.optBoolean("IsTomorrow");
        IsAmountGuarantee = json.optBoolean("IsAmountGuarantee");
        Amount = json.optString("Amount");
        GuaranteeType = json.optString("GuaranteeType");
        ChangeRule = json.optString("ChangeRule");
        Day = json.optDouble("Day");
        Time = json.optString("Time");
        Hour = json.optString("Hour");
    }

    /**
     * put rejects NaN with a JSONException, and the catch then returns whatever was already
     * written. Trace: if GuranteeRuleId was missing on input, fromJson left it NaN, so the put for
     * it throws. The result then holds only AffiliateConfirmationId, and every later key is
     * skipped.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {

            result.put("AffiliateConfirmationId", AffiliateConfirmationId);
            result.put("GuranteeRuleId", GuranteeRuleId);
            result.put("Description", Description);
            result.put("Description", Description);
            result.put("DateType", DateType);
            result.put("StartDate", StartDate);
            result.put("EndDate", EndDate);
            result.put("WeekSet", WeekSet);
            result.put("IsTimeGuarantee", IsTimeGuarantee);
            result.put("StartTime", StartTime);
            result.put("EndTime", EndTime);
            result.put("IsTomorrow", IsTomorrow);
            result.put("IsAmountGuarantee", IsAmountGuarantee);
            result.put("Amount", Amount);
            result.put("GuaranteeType", GuaranteeType);
            result.put("ChangeRule", ChangeRule);
            result.put("Day", Day);
            result.put("Time", Time);
            result.put("Hour", Hour);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Unlike the other beans' factories, this one declares no exception, because fromJson here
     * cannot throw.
     */
    public static HotelGuaranteeRules createFromJson(JSONObject json) {
        HotelGuaranteeRules res = new HotelGuaranteeRules();
        res.fromJson(json);
        return res;
    }
}
