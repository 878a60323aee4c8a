/*
 * Fills the injected members of an ArticleViewerActivity. It first hands the activity to the
 * injector for AppCompactBaseActivity so the inherited members are set, then takes an
 * ArticleRepository, a FavoriteRepository and an AdManager from their providers and assigns them
 * to the activity's fields. Instances come from create or the constructor, and injectMembers may
 * run once per activity.
 */
package com.pritatra.newslibrary.ui.view_offline_article;

import com.pritatra.newslibrary.common.manager.AdManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleViewerActivity_MembersInjector implements MembersInjector<ArticleViewerActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<ArticleRepository> articleRepositoryProvider;
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;
  private final Provider<AdManager> adManagerProvider;

  public ArticleViewerActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AdManager> adManagerProvider) {
    // The null checks here are Java asserts, which run only when assertions are enabled; otherwise
    // a null provider is stored and fails later, on the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public void injectMembers(ArticleViewerActivity instance) {
    // A null activity is rejected before any provider is asked, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled first, so the activity's own fields are set after the
    // inherited ones.
    supertypeInjector.injectMembers(instance);
    // Each injection asks every provider anew; whether the same object comes back depends on how
    // the provider is bound.
    instance.articleRepository = articleRepositoryProvider.get();
    instance.favoriteRepository = favoriteRepositoryProvider.get();
    instance.adManager = adManagerProvider.get();
  }

  /**
   * Static factory with the same four arguments and checks as the constructor.
   */
  public static MembersInjector<ArticleViewerActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AdManager> adManagerProvider) {
    return new ArticleViewerActivity_MembersInjector(supertypeInjector, articleRepositoryProvider, favoriteRepositoryProvider, adManagerProvider);
  }
}
