/*
 * Pairs the string cbzx with a list of LinkMenBean, created empty so it is never null.
 */
package com.galnovel.guoji;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen people of one cost center.
 */
public class ChengBenCenter {
	public String cbzx;
	public List<LinkMenBean> links = new ArrayList<LinkMenBean>();
}
