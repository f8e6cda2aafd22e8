/*
 * Converts the result object to T, found by reflection, and passes it to handleObject; a null
 * result gives handleObject(null).
 */
package com.brilavik.android.app.covert;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypedObjectConvert<T> extends ObjectConvert {


    public TypedObjectConvert(String jsonData) {
        super(jsonData);
    }


    @Override
    public void result(JSONObject jsonObject) {
        if (null == jsonObject) {
            handleObject(null);
        } else {

            // Needs the instance's class to extend TypedObjectConvert<Foo> directly, for example
            // an anonymous subclass; otherwise a cast throws and convert only prints it.
            Type type = getClass().getGenericSuperclass();
            Class clazz = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            if (jsonObject != null) {
                handleObject((T) jsonObject.toJavaObject(clazz));
            }
        }
    }

    public abstract void handleObject(T object);


}
