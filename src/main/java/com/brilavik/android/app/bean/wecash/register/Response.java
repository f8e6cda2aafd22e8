package com.brilavik.android.app.bean.wecash.register;

import java.io.Serializable;

/**
 * Reply of the wecash registration; the presenters only hold a field of this type.
 */
public class Response implements Serializable {
}
