/*
 * Defines one permission name string, built from a service permission prefix and the app's package
 * name.
 */
package com.galnovel.compass;

public final class Manifest {
	public static final class permission {
		/**
		 * The concatenation yields the prefix, a dot, then com.galnovel.compass.
		 */
		public static final String compass = "getui.permission.GetuiService"
				+ "." + "com.galnovel.compass";

	}
}
