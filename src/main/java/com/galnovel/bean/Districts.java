package com.galnovel.bean;

/**
 * Element type of PlaceBean's list of the same name; nothing fills or reads it.
 */
public class Districts {
}
