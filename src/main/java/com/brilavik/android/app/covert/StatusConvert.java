/*
 * Parses a response with a string status and an object payload under data: 0000 sends data to
 * result, any other status may toast msg and then calls onError followed by onFailure. Exceptions
 * are printed and lead to at most one onError; a null parse result only logs.
 */
package com.brilavik.android.app.covert;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.error.ToastUtil;

/**
 * 自定义的服务器数据转换器
 * status 为0000时返回 data，status为其他时显示服务端返回的msg失败信息
 */
public abstract class StatusConvert {
    /**
     * Kept separate from StatusArrayConvert.STATUS_SUCCESS though equal; a numeric 0 status
     * becomes "0" and fails.
     */
    public static final String STATUS_SUCCESS = "0000";
    //服务器返回的数据
    private String jsonData = null;
    //显示错误信息的时间
    private int mDuration = Toast.LENGTH_LONG;
    //是否显示错误信息
    private boolean showMessage = true;

    public StatusConvert(String jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * 设置显示错误信息的时间
     */
    public StatusConvert setDuration(int duration) {
        // Ignores zero or negative input; durations up to 1000 still fall back to showLong in
        // convert.
        if (duration <= 0) return this;
        this.mDuration = duration;
        return this;
    }

    /**
     * 设置是否显示错误信息
     */
    public StatusConvert showMsg(boolean showMessage) {
        this.showMessage = showMessage;
        return this;
    }

    /**
     * 设置需要转换的数据
     */
    public StatusConvert setJsonData(String jsonData) {
        this.jsonData = jsonData;
        return this;
    }

    protected String getJsonData() {
        if (jsonData == null || jsonData.isEmpty()) throw new NullPointerException("DATA IS NULL!");
        return jsonData;
    }

    public abstract void result(JSONObject jsonObject);

    /**
     * Only reached for non-success responses, with the raw status and msg, either possibly null;
     * exceptions never reach it.
     */
    protected void onFailure(String code, String msg) {
    }

    /**
     * 开始转换服务器返回来的数据
     */
    public void convert() {
        boolean errorReported = false;
        try {
            JSONObject object = JSONObject.parseObject(jsonData);
            if (null == object) {
                //不可能为空，如果为空一定是有问题的
                AppLog.logInfo("json:" + jsonData);
                return;
            }
            String status = object.getString("status");
            // For {"status":"0000","data":{"id":1}} result receives {"id":1}; for
            // {"status":"1002","msg":"x"} a toast shows x, then onError, then
            // onFailure("1002","x").
            if (STATUS_SUCCESS.equals(status)) {
                //如果status等于0000，说明服务器返回来的数据正常
                result(object.getJSONObject("data"));
            } else {
                String msg = object.getString("msg");
                if (!TextUtils.isEmpty(msg) && showMessage) {
                    //不为空
                    if (mDuration > 1000) {
                        //使用自定义的时间显示错误信息
                        ToastUtil.showForDuration(msg, mDuration);
                    } else {
                        //使用默认的显示时间
                        ToastUtil.showLong(msg);
                    }
                }
                // Marked before the callbacks, so if onError throws, onFailure is skipped and the
                // catch block does not call onError again.
                errorReported = true;
                onError();
                onFailure(status, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorReported) onError();
        }
    }


    /**
     * 错误回调
     */
    protected void onError() {

    }


}
