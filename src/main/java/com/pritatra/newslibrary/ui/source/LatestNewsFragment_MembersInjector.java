/*
 * Dagger members injector that fills LatestNewsFragment's @Inject fields. injectMembers first runs
 * the injector for the support Fragment superclass, then pulls one instance from each of the three
 * providers into topSourceRepository, articleService and analyticsManager. The fragment calls it
 * in onCreate, before it reads the top sources.
 */
package com.pritatra.newslibrary.ui.source;

import android.support.v4.app.Fragment;

import com.pritatra.newslibrary.common.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.pritatra.newslibrary.service.ArticleService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatestNewsFragment_MembersInjector implements MembersInjector<LatestNewsFragment> {
  /**
   * Injects whatever members the Fragment superclass declares before this class's own fields are
   * set.
   */
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<TopSourceRepository> topSourceRepositoryProvider;
  private final Provider<ArticleService> articleServiceProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public LatestNewsFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<TopSourceRepository> topSourceRepositoryProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert topSourceRepositoryProvider != null;
    this.topSourceRepositoryProvider = topSourceRepositoryProvider;
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * A null target raises NullPointerException before any provider is called.
   */
  @Override
  public void injectMembers(LatestNewsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call is made once per injection; whether it returns a shared or a new object
    // depends on the provider's binding.
    supertypeInjector.injectMembers(instance);
    instance.topSourceRepository = topSourceRepositoryProvider.get();
    instance.articleService = articleServiceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Static factory that simply forwards the four arguments to the constructor.
   */
  public static MembersInjector<LatestNewsFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<TopSourceRepository> topSourceRepositoryProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {  
      return new LatestNewsFragment_MembersInjector(supertypeInjector, topSourceRepositoryProvider, articleServiceProvider, analyticsManagerProvider);
  }
}
