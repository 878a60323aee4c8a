/*
 * Declares the app-wide singleton object graph built from ApplicationModule. Each inject overload
 * takes an instance the component does not construct itself and fills its injected fields, so each
 * such class has to call its overload before it reads those fields.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.service.JanitorService;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivity;
import com.pritatra.newslibrary.ui.source.FavoriteActivity;
import com.pritatra.newslibrary.ui.source.LatestNewsFragment;
import com.pritatra.newslibrary.ui.source.SettingsActivity;
import com.pritatra.newslibrary.ui.source.SourceActivity;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-wide Dagger component: the objects of {@link ApplicationModule} and an inject method for
 * each class with injected fields.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    void inject(CoreApplication coreApplication);

    void inject(JanitorService janitorService);

    void inject(SourceActivity sourceActivity);

    void inject(LatestNewsFragment latestNewsFragment);

    void inject(FavoriteActivity favoriteActivity);

    /**
     * SettingsFragment, a nested type, has its own overload; no overload here takes
     * SettingsActivity itself.
     */
    void inject(SettingsActivity.SettingsFragment settingsFragment);

    void inject(ArticleViewerActivity articleViewerActivity);

    void inject(HubFeedActivity hubFeedActivity);

    void inject(EditSourceActivity editSourceActivity);
}
