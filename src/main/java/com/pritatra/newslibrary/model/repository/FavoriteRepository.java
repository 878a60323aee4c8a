package com.pritatra.newslibrary.model.repository;

import android.content.Context;

import com.pritatra.newslibrary.model.Article;

import java.util.List;

/**
 * The user's favorite articles, stored on the device apart from the downloaded ones, so that the
 * janitor leaves them.
 */
public class FavoriteRepository {

    private final ArticleStore mStore;

    public FavoriteRepository(Context context) {
        mStore = new ArticleStore(context, "favorites.db");
    }

    public List<Article> get() {
        return mStore.query(null);
    }

    /**
     * @return the favorite with the given hash, or null.
     */
    public Article get(int hash) {
        return mStore.find(hash);
    }

    public void add(Article article) {
        mStore.insert(article);
    }

    public void remove(Article article) {
        mStore.delete("hash = ?", String.valueOf(article.getHash()));
    }

    public void clear() {
        mStore.delete(null);
    }
}
