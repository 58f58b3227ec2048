/*
 * Builds a booking user from JSON through the inherited fromJson; this class adds no fields or
 * parsing of its own.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A booking user of a trip plan (bookingUsers[]): the same {id, name} entry as BookingUsersBean.
 */
public class BookingUser extends BookingUsersBean {

	public static BookingUser createFromJson(JSONObject json)
			throws JSONException {
		BookingUser info = new BookingUser();
		info.fromJson(json);
		return info;
	}
}
