/*
 * Deletes stored articles whose age in whole days has reached the retention period the user set in
 * preferences. Dependencies are injected in onCreate, which runs before onHandleIntent on the
 * IntentService worker thread. The handler visits each source and each of its endpoints. For each
 * pair it fetches the articles by source and endpoint title and removes the expired ones one at a
 * time.
 */
package com.pritatra.newslibrary.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.common.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import java.util.List;

import javax.inject.Inject;

/**
 * Service used to remove articles from local storage if they are older than an amount of days
 * defined by the user in the app Preferences.
 */
public class JanitorService extends IntentService {

    private static final String TAG = JanitorService.class.getSimpleName();

    @Inject
    SourceRepository sourceRepository;
    @Inject
    ArticleRepository articleRepository;
    @Inject
    UserPreferencesManager userPreferencesManager;

    /**
     * The name passed to the superclass becomes the name of the IntentService worker thread.
     */
    public JanitorService() {
        super(TAG);
    }

    /**
     * Injection comes after super.onCreate and before any intent is handled, so the three fields
     * are set when onHandleIntent reads them. The cast requires the Application to be a
     * CoreApplication.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Inject dependencies into object
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // One timestamp for the whole run, so every article is aged against the same instant.
        final long currentTimestamp = System.currentTimeMillis();
        final int daysAllowed = userPreferencesManager.getPrefRemoveArticles();

        final List<Source> sources = sourceRepository.getAll();
        for (Source source : sources) {
            for (SourceEndpoint sourceEndpoint : source.getEndpoints()) {
                final List<Article> articles = articleRepository.getArticles(source.getTitle(), sourceEndpoint.getTitle());
                for (Article article : articles) {

                    final long createdAt = article.getCreatedAt();
                    // 1000*60*60*24 is 86,400,000 ms per day and fits in an int. Integer division
                    // truncates, so an article stored 2.9 days gives 2 and stays when 3 days are
                    // allowed, while one stored 3.0 days gives 3 and is removed. If 0 days are
                    // allowed, everything older than a day and anything newer is removed.
                    final int daysStored = (int) ((currentTimestamp - createdAt) / (1000 * 60 * 60 * 24));
                    if (daysStored >= daysAllowed) {
                        Log.d(TAG, "Removing expired article " + article);
                        articleRepository.removeArticle(article);
                    }
                }
            }
        }
        Log.d(TAG, "Finish janitor service...");
    }
}
