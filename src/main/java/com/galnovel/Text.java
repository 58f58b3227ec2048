/*
 * Logs whether DateAllUtils.isInTime() returns true, as a debug message.
 */
package com.galnovel;

import android.util.Log;

import com.galnovel.utils.DateAllUtils;

public class Text {
	public static void main(String[] args) {
		Log.d("是否在时间内","" + DateAllUtils.isInTime());
	}
}
