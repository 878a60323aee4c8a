package com.pritatra.newslibrary.ui.view_hub_feed;

import com.pritatra.newslibrary.common.manager.AdManager;
import com.pritatra.newslibrary.service.ArticleService;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HubFeedActivity_MembersInjector implements MembersInjector<HubFeedActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<ArticleService> articleServiceProvider;
  private final Provider<AdManager> adManagerProvider;

  public HubFeedActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<ArticleService> articleServiceProvider,
      Provider<AdManager> adManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public void injectMembers(HubFeedActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.articleService = articleServiceProvider.get();
    instance.adManager = adManagerProvider.get();
  }

  public static MembersInjector<HubFeedActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<ArticleService> articleServiceProvider,
      Provider<AdManager> adManagerProvider) {
    return new HubFeedActivity_MembersInjector(supertypeInjector, articleServiceProvider, adManagerProvider);
  }
}
