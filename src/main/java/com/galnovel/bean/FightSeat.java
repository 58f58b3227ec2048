/*
 * Holds one flight cabin offer and converts it between three forms. JSON comes in through fromJson
 * or createFromJson, goes out through toJson, and an Android Parcel is handled through
 * writeToParcel and CREATOR. The Parcel path works only if the writer and reader handle the fields
 * in the same order. getcw does not use the stored fields; it turns a one-letter cabin code into a
 * Chinese class name.
 */
package com.galnovel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

//机票仓位
public class FightSeat implements Parcelable {
	public String cabin_NameCn;
	public String cablinClass_NameCn;
	public String cabin;
	public String cablinClass;
	public int facePrice;
	public int yuanjia;
	public int salePrice;
	public int price;
	public double standardPrice;
	public int quantity;
	public String strategy;
	public String productType;
	public String resource;
	public String infoSource;
	public String policy_r1;
	public String policy_r2;
	public String policy_r3;
	public String PRODUCTS_TYPE;
	public String Resource;
	public String InfoSource;
	public String cacheId;
	public String message1;
	public String message2;
	public String message3;

	/**
	 * Every field is overwritten. Missing keys become "" for strings and 0 for ints, so absent
	 * data never makes this method throw.
	 */
	public void fromJson(JSONObject json) {
		cabin_NameCn = json.optString("cabin_NameCn");
		cablinClass_NameCn = json.optString("cablinClass_NameCn");
		cabin = json.optString("cabin");
		cablinClass = json.optString("cablinClass");
		facePrice = json.optInt("facePrice");
		yuanjia = json.optInt("yuanjia");
		salePrice = json.optInt("salePrice");
		price = json.optInt("price");
		// optDouble returns NaN when the key is missing or not numeric, which is why toJson checks
		// standardPrice before writing it.
		standardPrice = json.optDouble("standardPrice");
		quantity = json.optInt("quantity");
		strategy = json.optString("strategy");
		productType = json.optString("productType");
		resource = json.optString("resource");
		infoSource = json.optString("infoSource");
		policy_r1 = json.optString("policy_r1");
		policy_r2 = json.optString("policy_r2");
		policy_r3 = json.optString("policy_r3");
		PRODUCTS_TYPE = json.optString("PRODUCTS_TYPE");
		Resource = json.optString("Resource");
		InfoSource = json.optString("InfoSource");
		cacheId = json.optString("cacheId");
		message1 = json.optString("message1");
		message2 = json.optString("message2");
		message3 = json.optString("message3");
	}

	/**
	 * The keys match those fromJson reads, so feeding this output back into createFromJson
	 * restores the same values. A NaN standardPrice is the exception: its key is left out here,
	 * and it reads back as NaN again.
	 */
	public JSONObject toJson() {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("cabin_NameCn", cabin_NameCn);
			jObj.put("cablinClass_NameCn", cablinClass_NameCn);
			jObj.put("cabin", cabin);
			jObj.put("cablinClass", cablinClass);
			jObj.put("facePrice", facePrice);
			jObj.put("yuanjia", yuanjia);
			jObj.put("salePrice", salePrice);
			jObj.put("price", price);
			// put rejects NaN or infinite doubles with JSONException, so such a value is left out
			// and the key is omitted.
			if (!Double.isNaN(standardPrice) && !Double.isInfinite(standardPrice)) {
				jObj.put("standardPrice", standardPrice);
			}
			jObj.put("quantity", quantity);
			jObj.put("strategy", strategy);
			jObj.put("productType", productType);
			jObj.put("resource", resource);
			jObj.put("infoSource", infoSource);
			jObj.put("policy_r1", policy_r1);
			jObj.put("policy_r2", policy_r2);
			jObj.put("policy_r3", policy_r3);
			jObj.put("PRODUCTS_TYPE", PRODUCTS_TYPE);
			jObj.put("Resource", Resource);
			jObj.put("InfoSource", InfoSource);
			jObj.put("cacheId", cacheId);
			jObj.put("message1", message1);
			jObj.put("message2", message2);
			jObj.put("message3", message3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}

	/**
	 * Factory that returns a fresh FightSeat filled by fromJson.
	 */
	public static FightSeat createFromJson(JSONObject json) {
		FightSeat pp = new FightSeat();
		pp.fromJson(json);
		return pp;
	}

	/**
	 * The comparison is exact and case-sensitive, and cw must not be null because equals is called
	 * on it. Y and E give economy, C and B give business, S, W and P give premium economy, and F
	 * gives first. Any other code, such as "y" or "", falls back to economy.
	 */
	public String getcw(String cw) {

		if (cw.equals("Y")) {

			return "经济舱";
		}

		else if (cw.equals("E")) {

			return "经济舱";
		}

		else if (cw.equals("C")) {

			return "商务舱";
		}

		else if (cw.equals("B")) {

			return "商务舱";
		}

		else if (cw.equals("S") || cw.equals("W")) {

			return "超级经济舱";
		}

		else if (cw.equals("P")) {

			return "超级经济舱";
		}

		else if (cw.equals("F")) {

			return "头等舱";
		} else
			return "经济舱";

	}

	/**
	 * Returns 0 because no file descriptors are written to the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes 24 values in a fixed sequence that createFromParcel reads back by position. Adding,
	 * removing or reordering a field here needs the same change there, or every later value lands
	 * in the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cabin_NameCn);
		dest.writeString(cablinClass_NameCn);
		dest.writeString(cabin);
		dest.writeString(cablinClass);
		dest.writeInt(facePrice);
		dest.writeInt(yuanjia);
		dest.writeInt(salePrice);
		dest.writeInt(price);
		dest.writeDouble(standardPrice);
		dest.writeInt(quantity);
		dest.writeString(strategy);
		dest.writeString(productType);
		dest.writeString(resource);
		dest.writeString(infoSource);
		dest.writeString(policy_r1);
		dest.writeString(policy_r2);
		dest.writeString(policy_r3);
		dest.writeString(PRODUCTS_TYPE);
		dest.writeString(Resource);
		dest.writeString(InfoSource);
		dest.writeString(cacheId);
		dest.writeString(message1);
		dest.writeString(message2);
		dest.writeString(message3);
	}

	/**
	 * Android uses this static CREATOR to rebuild FightSeat objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<FightSeat> CREATOR = new Parcelable.Creator<FightSeat>() {
		public FightSeat createFromParcel(Parcel in) {
			FightSeat cw = new FightSeat();
			cw.cabin_NameCn = in.readString();
			cw.cablinClass_NameCn = in.readString();
			cw.cabin = in.readString();
			cw.cablinClass = in.readString();
			cw.facePrice = in.readInt();
			cw.yuanjia = in.readInt();
			cw.salePrice = in.readInt();
			cw.price = in.readInt();
			cw.standardPrice = in.readDouble();
			cw.quantity = in.readInt();
			cw.strategy = in.readString();
			cw.productType = in.readString();
			cw.resource = in.readString();
			cw.infoSource = in.readString();
			cw.policy_r1 = in.readString();
			cw.policy_r2 = in.readString();
			cw.policy_r3 = in.readString();
			cw.PRODUCTS_TYPE = in.readString();
			cw.Resource = in.readString();
			cw.InfoSource = in.readString();
			cw.cacheId = in.readString();
			cw.message1 = in.readString();
			cw.message2 = in.readString();
			cw.message3 = in.readString();
			return cw;
		}

		// Returns an array of the requested size, filled with nulls.
		public FightSeat[] newArray(int size) {
			return new FightSeat[size];
		}
	};
}
