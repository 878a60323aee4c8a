/*
 * A Dagger MembersInjector that fills JanitorService's three @Inject fields. The constructor keeps
 * an injector for the IntentService supertype and one Provider for each field. injectMembers runs
 * the supertype injector first and then sets each field from its Provider's get(). create is a
 * static factory that passes its arguments straight to the constructor.
 */
package com.pritatra.newslibrary.service;

import android.app.IntentService;

import com.pritatra.newslibrary.common.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JanitorService_MembersInjector implements MembersInjector<JanitorService> {
  private final MembersInjector<IntentService> supertypeInjector;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public JanitorService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  @Override
  public void injectMembers(JanitorService instance) {
    // Unlike the asserts, this null check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // The fields have package access, so this class in the same package can assign them directly.
    instance.sourceRepository = sourceRepositoryProvider.get();
    instance.articleRepository = articleRepositoryProvider.get();
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<JanitorService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new JanitorService_MembersInjector(
        supertypeInjector,
        sourceRepositoryProvider,
        articleRepositoryProvider,
        userPreferencesManagerProvider);
  }
}
