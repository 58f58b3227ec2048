package com.galnovel.utils;

import com.galnovel.bean.Flights;
import com.galnovel.guoji.GuoJiBean;
import com.galnovel.guoji.ProductInfo;

import java.util.HashMap;
import java.util.Map;

/** Keys already seen while merging search results, so a flight or fare is listed once. */
public class CheatRepeatUtil {

    /** Domestic flights by airline + flight number: outbound (or one-way) list. */
    public static Map<String, Flights> fightSeatMap = new HashMap<>();
    /** The same for the second copy of each search result (createFromJson with isExtend false), the pool of the lowest-fare comparison. */
    public static Map<String, Flights> fightSeatMap1 = new HashMap<>();
    /** International flights by their route key. */
    public static Map<String, GuoJiBean> maps = new HashMap<>();
    /** International fares by cabin + class + product key. */
    public static Map<String, ProductInfo> map = new HashMap<>();
}
