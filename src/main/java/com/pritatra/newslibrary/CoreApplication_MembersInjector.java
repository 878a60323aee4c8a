/*
 * Fills the two repository fields of CoreApplication from the providers handed to create. The
 * component builds one of these, keeps it, and calls injectMembers with the running application.
 * The supertype injector runs first, then each provider's get supplies one field, so whether
 * instances are shared depends only on the providers passed in.
 */
package com.pritatra.newslibrary;

import android.app.Application;

import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreApplication_MembersInjector implements MembersInjector<CoreApplication> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<ArticleRepository> articleRepositoryProvider;
  private final Provider<SourceRepository> sourceRepositoryProvider;

  public CoreApplication_MembersInjector(
      MembersInjector<Application> supertypeInjector,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider) {
    // These assert checks run only when assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
  }

  @Override
  public void injectMembers(CoreApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.articleRepository = articleRepositoryProvider.get();
    instance.sourceRepository = sourceRepositoryProvider.get();
  }

  public static MembersInjector<CoreApplication> create(
      MembersInjector<Application> supertypeInjector,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider) {
    return new CoreApplication_MembersInjector(supertypeInjector, articleRepositoryProvider, sourceRepositoryProvider);
  }
}
