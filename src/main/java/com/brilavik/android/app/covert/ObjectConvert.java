/*
 * Parses one server response with fastjson and dispatches on its numeric status. Callers chain
 * setJsonData, setDuration and showMsg, then call convert; every exception is caught and printed,
 * and unlike the Status converters there is no error callback.
 */
package com.brilavik.android.app.covert;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.error.ToastUtil;

/**
 * 自定义的服务器数据转换器
 * status 为0时返回 result，不为0时显示服务端返回的message
 */
public abstract class ObjectConvert {
    //服务器返回的数据
    private String jsonData = null;
    //显示错误信息的时间
    private int mDuration = Toast.LENGTH_LONG;
    //是否显示错误信息
    private boolean showMessage = true;

    public ObjectConvert(String jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * 设置需要转换的数据
     */
    public ObjectConvert setJsonData(String jsonData) {
        this.jsonData = jsonData;
        return this;
    }

    /**
     * 设置显示错误信息的时间
     */
    public ObjectConvert setDuration(int duration) {
        // Stored as given; convert uses it only when above 1000, so the default Toast.LENGTH_LONG
        // (value 1) leads to showShort.
        this.mDuration = duration;
        return this;
    }

    /**
     * 设置是否显示错误信息
     */
    public ObjectConvert showMsg(boolean showMessage) {
        this.showMessage = showMessage;
        return this;
    }

    public abstract void result(JSONObject jsonObject);

    protected String getJsonData() {
        // convert reads the field directly, so this check applies only to subclasses that call it.
        if (jsonData == null || jsonData.isEmpty()) throw new NullPointerException("DATA IS NULL!");
        return jsonData;
    }

    public void convert() {
        try {
            // Malformed text throws here and ends in the catch block, with no toast and no result
            // call.
            JSONObject object = JSONObject.parseObject(jsonData);
            if (null == object) {
                //不可能为空，如果为空一定是有问题的
                AppLog.logInfo("json:" + jsonData);
                return;
            }
            // A missing status unboxes null here and also ends in the catch block; with
            // {"status":0,"result":{...}} result gets the inner object, and with no result key it
            // gets null.
            if (object.getInteger("status") == 0) {
                //如果status为0就说明服务器返回来的数据是正常的
                result(object.getJSONObject("result"));
            } else {
                String msg = object.getString("message");
                if (!TextUtils.isEmpty(msg) && showMessage) {
                    //不为空
                    if (mDuration > 1000) {
                        //使用自定义的时间显示错误信息
                        ToastUtil.showForDuration(msg, mDuration);
                    } else {
                        //这里使用时间短
                        ToastUtil.showShort(msg);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
