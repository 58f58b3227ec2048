package com.cydevex.mvp.ui.adapter;

/**
 * Named only as the type of an unused field of TravelBillDetailsActivity; nothing creates it.
 */
public class TravelChoosedAdapter {
}
