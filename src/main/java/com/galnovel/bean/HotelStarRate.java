package com.galnovel.bean;

/**
 * Star rate / facility entry type of the OLD hotel beans; nothing fills or reads it.
 */
public class HotelStarRate {
}
