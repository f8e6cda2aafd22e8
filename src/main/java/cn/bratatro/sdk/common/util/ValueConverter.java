package cn.bratatro.sdk.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Null-safe conversion of loosely typed JSON values (maps, lists, numbers and their text). A value
 * that is missing or does not convert gives the fallback.
 */
public final class ValueConverter {

	private ValueConverter() {
	}

	public static String asString(Object value, String fallback) {
		return value == null ? fallback : String.valueOf(value);
	}

	public static String asStringOrNull(Object value) {
		return asString(value, null);
	}

	public static Integer asInteger(Object value) {
		return asInteger(value, null);
	}

	public static Integer asInteger(Object value, Integer fallback) {
		Double d = asDouble(value, null);
		return d == null ? fallback : Integer.valueOf(d.intValue());
	}

	public static Long asLong(Object value, Long fallback) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		try {
			return Long.valueOf(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			Double d = asDouble(value, null);
			return d == null ? fallback : Long.valueOf(d.longValue());
		}
	}

	public static Double asDouble(Object value, Double fallback) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value == null) {
			return fallback;
		}
		try {
			return Double.valueOf(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	public static double asDoubleValue(Object value, double fallback) {
		return asDouble(value, fallback);
	}

	public static float asFloat(Object value, float fallback) {
		return asDouble(value, (double) fallback).floatValue();
	}

	public static Boolean asBoolean(Object value, Boolean fallback) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		if (value != null && ("true".equalsIgnoreCase(value.toString()) || "false".equalsIgnoreCase(value.toString()))) {
			return Boolean.valueOf(value.toString());
		}
		return fallback;
	}

	public static Map<String, Object> asMap(Object value) {
		return asMap(value, null);
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> asMap(Object value, Map<String, Object> fallback) {
		return value instanceof Map ? (Map<String, Object>) value : fallback;
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> asList(Object value, List<T> fallback) {
		return value instanceof List ? (List<T>) value : fallback;
	}

	/** The maps of a list value, or null where the value is not a list. */
	public static List<Map<String, Object>> toMapList(Object value) {
		List<Object> list = asList(value, null);
		if (list == null) {
			return null;
		}
		List<Map<String, Object>> maps = new ArrayList<>(list.size());
		for (Object item : list) {
			Map<String, Object> map = asMap(item);
			if (map != null) {
				maps.add(map);
			}
		}
		return maps;
	}

	public static Map<String, Object> parseMap(String json) {
		return new JsonUtil().parseMap(json);
	}

	public static List<Map<String, Object>> parseMapList(String json) {
		return new JsonUtil().parseList(json);
	}
}
