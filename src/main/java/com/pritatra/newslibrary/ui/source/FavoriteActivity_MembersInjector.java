/*
 * Dagger members injector that fills FavoriteActivity's @Inject fields. injectMembers first runs
 * the injector for the AppCompactBaseActivity superclass, then pulls one instance from each
 * provider into favoriteRepository and analyticsManager.
 */
package com.pritatra.newslibrary.ui.source;

import com.pritatra.newslibrary.common.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FavoriteActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Rejects a null target, then injects superclass members before this class's own fields.
   */
  @Override
  public void injectMembers(FavoriteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.favoriteRepository = favoriteRepositoryProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Static factory that simply forwards the three arguments to the constructor.
   */
  public static MembersInjector<FavoriteActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {  
      return new FavoriteActivity_MembersInjector(supertypeInjector, favoriteRepositoryProvider, analyticsManagerProvider);
  }
}
