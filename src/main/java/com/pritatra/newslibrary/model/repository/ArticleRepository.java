package com.pritatra.newslibrary.model.repository;

import android.content.Context;

import com.pritatra.newslibrary.model.Article;

import java.util.List;

/**
 * The articles downloaded from the feeds, stored on the device. One instance serves the app.
 */
public class ArticleRepository {

    private static ArticleRepository sInstance;

    private final ArticleStore mStore;

    private ArticleRepository(Context context) {
        mStore = new ArticleStore(context, "articles.db");
    }

    public static synchronized ArticleRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ArticleRepository(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * @return a new list of the stored articles of the given endpoint, newest first.
     */
    public List<Article> getArticles(String sourceTitle, String endpointTitle) {
        return mStore.query("source = ? AND endpoint = ?", sourceTitle, endpointTitle);
    }

    /**
     * @return the stored article with the given hash, or null.
     */
    public Article getArticle(int hash) {
        return mStore.find(hash);
    }

    /**
     * Stores the articles that are not stored yet; a stored one keeps its createdAt and read state.
     */
    public void addArticles(List<Article> articles) {
        for (Article article : articles) {
            mStore.insert(article);
        }
    }

    public void markAsRead(Article article) {
        article.setRead(true);
        mStore.update(article);
    }

    public void removeArticle(Article article) {
        mStore.delete("hash = ?", String.valueOf(article.getHash()));
    }
}
