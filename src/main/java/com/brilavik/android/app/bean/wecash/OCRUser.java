package com.brilavik.android.app.bean.wecash;

import java.io.Serializable;

/**
 * User recognised by the wecash OCR; the presenters only hold a field of this type.
 */
public class OCRUser implements Serializable {
}
