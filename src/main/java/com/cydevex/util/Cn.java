package com.cydevex.util;

/** Imported by three screens that use none of its members. */
public class Cn {
}
