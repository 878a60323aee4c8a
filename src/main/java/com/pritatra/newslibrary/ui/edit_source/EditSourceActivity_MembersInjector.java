package com.pritatra.newslibrary.ui.edit_source;

import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSourceActivity_MembersInjector implements MembersInjector<EditSourceActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<SourceRepository> sourceRepositoryProvider;

  public EditSourceActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
  }

  @Override
  public void injectMembers(EditSourceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.sourceRepository = sourceRepositoryProvider.get();
  }

  public static MembersInjector<EditSourceActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider) {
    return new EditSourceActivity_MembersInjector(supertypeInjector, sourceRepositoryProvider);
  }
}
