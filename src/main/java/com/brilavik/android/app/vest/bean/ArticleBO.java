package com.brilavik.android.app.vest.bean;

/**
 * 文章: articleURL is the cover image; the article itself opens by id.
 */
public class ArticleBO {
    private String id;
    private String title;
    private String articleURL;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleURL() {
        return articleURL;
    }

    public void setArticleURL(String articleURL) {
        this.articleURL = articleURL;
    }
}
