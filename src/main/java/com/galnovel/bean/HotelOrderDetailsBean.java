/*
 * Turns a hotel order detail JSON object into public fields and writes a subset back out. fromJson
 * walks hotelOrderRooms, taking room and rate plan fields from the first room only, while adding
 * the customers and nightly rates of every room to two lists. It then reads the top-level scalars
 * with opt getters, which fall back to defaults when keys are missing. toJson emits only the
 * top-level summary fields, so room, customer, rate and contact data read by fromJson are lost in
 * a round trip. createFromJson builds a fresh instance and fills it.
 */
package com.galnovel.bean;

import com.cydevex.didi.bean.RoomNightlyRatesBean;
import com.galnovel.hotel.HotelOrderCustomers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderDetailsBean {

	/**
	 * Holds the roomNightlyRates array of the last room parsed, because each room overwrites it.
	 */
	public JSONArray array;
	public String auditStateDesc;
	/**
	 * Filled across all rooms and never cleared, so a second fromJson call on the same instance
	 * appends duplicates. The same holds for the nightly rates list below.
	 */
	public List<HotelOrderCustomers> customers = new ArrayList<>();
	public List<RoomNightlyRatesBean> roomNightlyRatesBeanArrayList = new ArrayList<>();
	public String stateDesc;
	public long createTime;
	public long departureDate;
	public int state;
	public String orderRemark;
	public String hotelAddress;
	public int roomCount;
	public String hotelName;
	public String hotelPhone;
	public long arrivalDate;
	public String hotelOrderId;
	public boolean isCancelable;
	public String currencyCode;
	public int localState;
	public String contactEmail;
	public String hotelCode;
	public String paymentType;
	public int checkinDays;
	public String hotelOrderNo;
	public String imgUrl;
	public String changeType;
	public long changeTime;
	public String roomName;
	public String ratePlanCode;
	public String ratePlanName;
	public String roomCode;
	public String source;
	public String contactName;
	public int countdownSecond;
	public String latestArrivalTime;
	public String salePrice;
	public String contactMobile;
	public boolean forPrivate;
	public String costCenterId;
	/**
	 * Raw room array. It stays null when the input has no hotelOrderRooms key.
	 */
	public JSONArray hotelOrderRooms;

	/**
	 * Throws JSONException when hotelOrderRooms is present but not an array, or when a room lacks
	 * a hotelOrderCustomers or roomNightlyRates array, since those use get rather than opt. After
	 * such a throw, the lists keep what was added so far and none of the top-level scalars below
	 * are set.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		this.auditStateDesc = json.optString("auditStateDesc");
		this.stateDesc = json.optString("stateDesc");

		if (json.has("hotelOrderRooms")) {
			this.hotelOrderRooms = json.getJSONArray("hotelOrderRooms");
			// With an empty room array, the room and rate plan fields stay null and both lists
			// stay empty.
			if (hotelOrderRooms.length() > 0) {
				JSONObject bean = hotelOrderRooms.getJSONObject(0);
				roomName = bean.optString("roomName");
				ratePlanCode = bean.optString("ratePlanCode");
				ratePlanName = bean.optString("ratePlanName");
				roomCode = bean.optString("roomCode");

				// Rooms are handled in order. Two rooms with 2 and 1 customers and 3 nights each
				// give 3 customers and 6 nightly rate entries, listed room by room.
				for (int i = 0; i < hotelOrderRooms.length(); i++) {
					JSONObject jsonObject = hotelOrderRooms.getJSONObject(i);
					JSONArray hotelOrderCustomers = jsonObject
							.getJSONArray("hotelOrderCustomers");
					for (int j = 0; j < hotelOrderCustomers.length(); j++) {
						HotelOrderCustomers customer = HotelOrderCustomers
								.createFromJson(hotelOrderCustomers
										.getJSONObject(j));
						customers.add(customer);
					}

					array = jsonObject.getJSONArray("roomNightlyRates");
					for (int j = 0; j < array.length(); j++) {
						JSONObject object = array.getJSONObject(j);
						RoomNightlyRatesBean roomNightlyRatesBean = new RoomNightlyRatesBean();
						roomNightlyRatesBean.setSaleDate(object
								.optLong("saleDate"));
						roomNightlyRatesBean.setSalePrice(object
								.optString("salePrice"));
						roomNightlyRatesBean.setBreakfastInfo(object
								.optString("breakfastInfo"));
						roomNightlyRatesBean.setRefundPrice(object
								.optString("refundPrice"));
						roomNightlyRatesBean.setRefundState(object
								.optString("refundState"));
						roomNightlyRatesBeanArrayList.add(roomNightlyRatesBean);
					}
				}

			}
		}

		// optInt, optLong and optBoolean give 0 or false for missing keys, and optString gives "".
		// A missing key therefore cannot be told apart from a real zero, false or empty value.
		this.countdownSecond = json.optInt("countdownSecond");
		this.createTime = json.optLong("createTime");
		this.departureDate = json.optLong("departureDate");
		this.state = json.optInt("state");
		this.orderRemark = json.optString("orderRemark");
		this.hotelAddress = json.optString("hotelAddress");
		this.roomCount = json.optInt("roomCount");
		this.hotelName = json.optString("hotelName");
		this.hotelPhone = json.optString("hotelPhone");
		this.arrivalDate = json.optLong("arrivalDate");
		this.hotelOrderId = json.optString("hotelOrderId");
		this.isCancelable = json.optBoolean("isCancelable");
		this.currencyCode = json.optString("currencyCode");
		this.localState = json.optInt("localState");
		this.contactEmail = json.optString("contactEmail");
		this.hotelCode = json.optString("hotelCode");
		this.paymentType = json.optString("paymentType");
		this.checkinDays = json.optInt("checkinDays");
		this.hotelOrderNo = json.optString("hotelOrderNo");
		this.imgUrl = json.optString("imgUrl");
		this.changeType = json.optString("changeType");
		this.changeTime = json.optLong("changeTime");
		this.source = json.optString("source");
		this.contactName = json.optString("contactName");
		this.latestArrivalTime = json.optString("latestArrivalTime");
		this.salePrice = json.optString("salePrice");
		this.contactMobile = json.optString("contactMobile");
		this.forPrivate = json.optBoolean("forPrivate");
		this.costCenterId = json.optString("costCenterId");
	}

	/**
	 * On a new instance whose String fields are still null, Android's JSONObject.put drops those
	 * keys instead of writing null. Fields filled by fromJson are "" at worst, so their keys
	 * appear.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("auditStateDesc", auditStateDesc);
			json.put("stateDesc", stateDesc);
			json.put("createTime", createTime);
			json.put("departureDate", departureDate);
			json.put("state", state);
			json.put("orderRemark", orderRemark);
			json.put("hotelAddress", hotelAddress);
			json.put("roomCount", roomCount);
			json.put("hotelName", hotelName);
			json.put("hotelPhone", hotelPhone);
			json.put("arrivalDate", arrivalDate);
			json.put("hotelOrderId", hotelOrderId);
			json.put("isCancelable", isCancelable);
			json.put("currencyCode", currencyCode);
			json.put("localState", localState);
			json.put("costCenterId", costCenterId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * Propagates any JSONException from fromJson, so the caller gets no partly filled instance.
	 */
	public static HotelOrderDetailsBean createFromJson(JSONObject json)
			throws JSONException {
		HotelOrderDetailsBean attentionMe = new HotelOrderDetailsBean();
		attentionMe.fromJson(json);
		return attentionMe;
	}

}
