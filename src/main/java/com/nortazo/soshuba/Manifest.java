/*
 * Holds permission names as string constants; the second is built by joining two literals.
 */
package com.nortazo.soshuba;

public final class Manifest {
	public static final class permission{
		public static final String MIPUSH_RECEIVE = "com.example.soshuba.permission.MIPUSH_RECEIVE";
		public static final String soshuba = "getui.permission.GetuiService."
				+ "com.example.soshuba";
	}
}
