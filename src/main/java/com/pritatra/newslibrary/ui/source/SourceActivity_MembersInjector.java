package com.pritatra.newslibrary.ui.source;

import com.pritatra.newslibrary.common.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourceActivity_MembersInjector implements MembersInjector<SourceActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;
  private final Provider<SourceRepository> sourceRepositoryProvider;

  public SourceActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<SourceRepository> sourceRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
  }

  @Override
  public void injectMembers(SourceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
    instance.sourceRepository = sourceRepositoryProvider.get();
  }

  public static MembersInjector<SourceActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<SourceRepository> sourceRepositoryProvider) {
    return new SourceActivity_MembersInjector(supertypeInjector, userPreferencesManagerProvider, sourceRepositoryProvider);
  }
}
