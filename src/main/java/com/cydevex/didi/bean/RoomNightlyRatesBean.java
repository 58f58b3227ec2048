/*
 * Plain data holder for one night's rate of a room: a sale date kept as a long, and the sale
 * price, breakfast details, refund price and refund state kept as strings, each read and written
 * through a getter and setter with no checks or conversion.
 */
package com.cydevex.didi.bean;

public class RoomNightlyRatesBean {
	/**
	 * A primitive long, so an unset bean reports 0 here rather than null.
	 */
	private long saleDate;
	private String salePrice;
	private String breakfastInfo;
	private String refundPrice;
	private String refundState;
	public String getRefundState() {
		return refundState;
	}

	public void setRefundState(String refundState) {
		this.refundState = refundState;
	}

	public String getRefundPrice() {
		return refundPrice;
	}

	public void setRefundPrice(String refundPrice) {
		this.refundPrice = refundPrice;
	}

	public long getSaleDate() {
		return saleDate;
	}
	public void setSaleDate(long saleDate) {
		this.saleDate = saleDate;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getBreakfastInfo() {
		return breakfastInfo;
	}
	public void setBreakfastInfo(String breakfastInfo) {
		this.breakfastInfo = breakfastInfo;
	}
	
}
