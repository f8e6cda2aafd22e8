package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心: the messages of /pushMsg/threeMsglist.json, parsed with fastjson.
 */
public class CentreMessage implements Serializable {
    public List<Message> msgList;
}
