package com.brilavik.android.app.vest.bean;

import java.io.Serializable;

/**
 * 文章分类: contentType is both the tab title and the key the list is loaded by.
 */
public class ArticleType implements Serializable {
    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
