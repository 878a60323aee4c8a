/*
 * Supplies the app-wide objects that Dagger injects: the application Context, analytics and ad
 * managers, the source, favorite, article and top-source repositories, the article service, a
 * user-preferences manager and an HTTP client. Each provider is marked @Singleton, so within one
 * component Dagger calls it at most once and hands that instance to every consumer. Objects are
 * built from the application context rather than an Activity context, so none is tied to a single
 * screen.
 */
package com.pritatra.newslibrary;

import android.app.Application;
import android.content.Context;

import com.pritatra.newslibrary.common.manager.AdManager;
import com.pritatra.newslibrary.common.manager.AnalyticsManager;
import com.pritatra.newslibrary.common.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.pritatra.newslibrary.service.ArticleService;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    /**
     * Set once in the constructor so every provider can reach the application context.
     */
    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mApplication.getApplicationContext();
    }

    @Provides
    @Singleton
    AnalyticsManager provideAnalyticsManager() {
        return new AnalyticsManager(mApplication.getApplicationContext());
    }


    @Provides
    @Singleton
    AdManager provideAdManager() {
        return new AdManager(mApplication.getApplicationContext());
    }

    @Provides
    @Singleton
    SourceRepository provideSourceRepository() {
        return new SourceRepository(mApplication.getApplicationContext());
    }

    @Provides
    @Singleton
    FavoriteRepository provideFavoriteRepository() {
        return new FavoriteRepository(mApplication.getApplicationContext());
    }

    @Provides
    @Singleton
    ArticleService provideNewsService() {
        // Calling provideOkHttpClient() directly runs its body again, building a second client
        // with the same timeouts instead of reusing the @Singleton one Dagger injects elsewhere.
        return new ArticleService(provideArticleRepository(), provideOkHttpClient());
    }

    @Provides
    @Singleton
    ArticleRepository provideArticleRepository() {
        return ArticleRepository.getInstance(mApplication.getApplicationContext());
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Both timeouts are 10 seconds, so a connect or a read that stalls longer fails the
        // request instead of waiting indefinitely.
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(10, TimeUnit.SECONDS);
        return okHttpClient;
    }

    @Provides
    @Singleton
    TopSourceRepository provideTopSourceRepository() {
        // The direct call constructs a new SourceRepository, separate from the instance Dagger
        // provides through provideSourceRepository.
        return new TopSourceRepository(provideSourceRepository());
    }

    @Provides
    @Singleton
    UserPreferencesManager provideUserPreferencesUtils() {
        return new UserPreferencesManager(provideContext());
    }
}
