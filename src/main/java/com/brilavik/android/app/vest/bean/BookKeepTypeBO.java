package com.brilavik.android.app.vest.bean;

/**
 * 记账分类 (the category of a BookKeepBO), with its chosen and default icons.
 */
public class BookKeepTypeBO {
    private String id;
    private String cateName;
    private String choiceIco;
    private String defaultIco;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getChoiceIco() {
        return choiceIco;
    }

    public void setChoiceIco(String choiceIco) {
        this.choiceIco = choiceIco;
    }

    public String getDefaultIco() {
        return defaultIco;
    }

    public void setDefaultIco(String defaultIco) {
        this.defaultIco = defaultIco;
    }
}
