/*
 * Turns the data array into a List<T> for handleList: plain values pass through, JSON objects are
 * converted to itemClass with fastjson.
 */
package com.brilavik.android.app.covert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class TypedArrayConvert<T> extends StatusArrayConvert {

    private Class itemClass;

    public TypedArrayConvert(String jsonData, Class<T> itemClass) {
        super(jsonData);
        this.itemClass = itemClass;
    }

    @Override
    public void result(JSONArray jsonArray) {

        List<T> list = null;

        // handleList always gets a non-null list; null or empty data both become an empty list.
        if (null == jsonArray || jsonArray.isEmpty()) {
            list = new ArrayList<>();
        } else {

            list = new ArrayList<>(jsonArray.size());

            for (int i = 0, len = jsonArray.size(); i < len; i++) {
                Object object = jsonArray.get(i);
                // Plain values are cast unchecked, so T must match their runtime type; a nested
                // array fails the JSONObject cast, and convert's catch calls onError.
                if (object instanceof String || object instanceof Number || object instanceof Boolean) {
                    T element = (T) object;
                    list.add(element);
                } else {
                    T element = (T) JSONObject.toJavaObject((JSONObject) object, itemClass);
                    list.add(element);
                }
            }

        }
        handleList(list);
    }

    public abstract void handleList(List<T> list);


}
