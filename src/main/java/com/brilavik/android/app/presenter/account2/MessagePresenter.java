/*
 * Loads the message-centre summary and passes it to the view. loadMessages checks network
 * availability and either sends the request via requestLegacy or shows a network error toast. The
 * summary answer arrives in onStatusResponse as a raw data string that fastjson parses into a
 * CentreMessage for the view.
 */
package com.brilavik.android.app.presenter.account2;

import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.R;
import com.brilavik.android.app.api.misc.PushApi;
import com.brilavik.android.app.api.misc.PushApiImpl;
import com.brilavik.android.app.bean.userinfo.CentreMessage;
import com.brilavik.android.app.bean.userinfo.Message;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.MessageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageView> {

    private PushApi messageApi = new PushApiImpl();
    private List<Map<String, List<Message>>> messageGroups;
    /**
     * 获取各模块消息
     */
    public void loadMessages(){
        // getView() is used without a null check, so this must only be called while a view is
        // attached.
        if(NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacy(messageApi.fetchThreeMsgList());
        }else{
            // The error text comes from the app's string resources through the view's context.
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * call when request return.
     *
     * @param status respone status
     * @param path   end point requested
     */
    @Override
    protected void onResponse(int status, String message, Map<String, Object> extras, String path){
        super.onResponse(status, message, extras, path);

        if("/pushMsg/msgList.json".equals(path) && status==0){
            if(extras!=null){
                messageGroups = new ArrayList<Map<String, List<Message>>>();

                if (extras != null) {
                    ValueConverter.asMap(extras.get("lbdMsg"));
                }
                if (extras != null) {
                    ValueConverter.asMap(extras.get("hydMsg"));
                }
                if (extras != null) {
                    ValueConverter.asMap(extras.get("syMsg"));
                }
                if (extras != null) {
                    ValueConverter.asMap(extras.get("sysMsg"));
                }

            }
            if(getView()!=null){
                //TODO callback msg group list.
            }
        }
    }


    @Override
    protected void onStatusResponse(int status, String message, String data, String path){
        super.onStatusResponse(status, message, data, path);

        if("/pushMsg/threeMsglist.json".equals(path) && status==0){
            // Null or empty data gives a null model, and the view is still called with that null.
            CentreMessage messageModel = (data!=null&&!TextUtils.isEmpty(data)) ? JSONObject.parseObject(data, CentreMessage.class) : null;
            if(getView()!=null){
                getView().showCentreMessages(messageModel);
            }
        }
    }
}
