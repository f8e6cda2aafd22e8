/*
 * Turns JSON text into Java maps and lists. parseMap walks a JSON object recursively through
 * jsonObjectToMap, jsonArrayToList and convertJsonValue, keeping nested objects as maps, arrays as
 * lists and scalars as their boxed values. The other parsers read one array level and store each
 * value as text. Each parser prints a parse error instead of throwing. parseMap then returns null,
 * and the array parsers return what they had collected by that point.
 */
package cn.bratatro.sdk.common.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	public Map<String, Object> parseMap(String jsonStr) {
		Map<String, Object> map = null;
		if (jsonStr != null) {
			try {
				// Null text returns null, and so does text that is not a JSON object.
				map = jsonObjectToMap(new JSONObject(jsonStr));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	public List<Map<String, Object>> parseList(String jsonStr) {
		List<Map<String, Object>> list = null;
		// Null or empty text gives null. The list is created before the loop, so an element that
		// is not an object stops parsing and returns the maps read so far.
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONArray jsonarray = new JSONArray(jsonStr);
				if (jsonarray != null) {
					list = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < jsonarray.length(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						// Every element must be an object. Its values are stored as their text, and
						// JSON null as a Java null.
						JSONObject jsonobj = jsonarray.getJSONObject(i);
						Iterator<String> keyIter = jsonobj.keys();
						String key, val;
						while (keyIter.hasNext()) {
							key = String.valueOf(keyIter.next());
							val = jsonobj.isNull(key) ? null : jsonobj.get(key).toString();
							map.put(key, val);
						}
						list.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	private Object convertJsonValue(Object value) throws JSONException {
		if (value != null) {
			if (value instanceof JSONArray) {
				value = jsonArrayToList((JSONArray) value);
			} else if (value instanceof JSONObject) {
				value = jsonObjectToMap((JSONObject) value);
			} else if (!(value instanceof String) && !(value instanceof Boolean)
					&& !(value instanceof Long)
					&& !(value instanceof Integer)
					&& !(value instanceof Float) && !(value instanceof Double)) {
				// Anything else, such as JSONObject.NULL for a JSON null, becomes a Java null.
				value = null;
			}
		}
		return value;
	}

	public List<Object> jsonArrayToList(JSONArray array) throws JSONException {
		List<Object> retList = null;
		if (array != null) {
			retList = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				// A JSON null comes back as JSONObject.NULL rather than null, so it passes this
				// check and is added as a null entry.
				Object value = array.get(i);
				if (value != null) {
					value = convertJsonValue(value);
					retList.add(value);
				}
			}
		}
		return retList;
	}

	private Map<String, Object> jsonObjectToMap(JSONObject jsonObj)
			throws JSONException {
		Map<String, Object> map = null;
		if (jsonObj != null) {
			map = new HashMap<String, Object>();
			Iterator<String> keyIter = jsonObj.keys();
			String key;
			Object value;
			while (keyIter.hasNext()) {
				key = (String) keyIter.next();
				// opt returns JSONObject.NULL for a JSON null, so such keys stay in the map with a
				// null value.
				value = jsonObj.opt(key);
				if (value != null) {
					value = convertJsonValue(value);
					map.put(key, value);
				}
			}
		}
		return map;
	}

	/** A JSON array of objects as maps of their values' text; null for empty or invalid text. */
	public static List<Map<String, String>> parseMapList(String jsonStr) {
		List<Map<String, String>> list = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONArray array = new JSONArray(jsonStr);
				// Created before the loop, so an element that is not an object ends parsing with
				// the maps read so far.
				list = new ArrayList<Map<String, String>>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					Iterator<String> keys = obj.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						map.put(key, obj.isNull(key) ? null : obj.get(key).toString());
					}
					list.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/** A JSON array as the text of its elements; null for empty or invalid text. */
	public static List<String> parseStringList(String jsonStr) {
		List<String> list = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONArray array = new JSONArray(jsonStr);
				list = new ArrayList<String>();
				for (int i = 0; i < array.length(); i++) {
					list.add(array.getString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
