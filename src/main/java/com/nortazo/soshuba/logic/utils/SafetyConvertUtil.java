/*
 * Converts any object's text to a number. It returns the given default for null, blank or
 * unparseable input instead of throwing.
 */
package com.nortazo.soshuba.logic.utils;

public class SafetyConvertUtil {

	public static int convertToInt(Object value, int defaultValue) {
		int result = defaultValue;
		if (value == null) {
			return result;
		} else if ("".equals(value.toString().trim())) {
			return result;
		}

		try {
			// Tries an integer parse first. On failure a double parse truncates, e.g. "3.9" gives
			// 3; commas are kept here, so "1,000" gives the default.
			result = Integer.valueOf(value.toString());
		} catch (Exception e) {
			try {
				result = Double.valueOf(value.toString()).intValue();
			} catch (Exception e1) {
			}
		}

		return result;
	}

	public static float convertToFloat(Object value, float defaultValue) {
		float result = defaultValue;
		if (value == null) {
			return result;
		} else if ("".equals(value.toString().trim())) {
			return result;
		}

		try {
			// Commas are removed before parsing, e.g. "1,234.5" gives 1234.5.
			result = Float.valueOf(value.toString().replace(",", ""));
		} catch (Exception e) {
			try {
				result = Double.valueOf(value.toString().replace(",", "")).floatValue();
			} catch (Exception e1) {
			}
		}

		return result;
	}

	public static double convertToDouble(Object value, double defaultValue) {
		double result = defaultValue;
		if (value == null) {
			return result;
		} else if ("".equals(value.toString().trim())) {
			return result;
		}

		try {
			result = Double.valueOf(value.toString().replace(",", ""));
		} catch (Exception e) {
			try {
				result = Double.valueOf(value.toString().replace(",", ""));
			} catch (Exception e1) {
			}
		}

		return result;
	}
}
