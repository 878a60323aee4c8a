/*
 * Builds the ApplicationComponent graph. The Builder takes the ApplicationModule and the private
 * constructor runs initialize, which wraps each needed module method in a caching provider and
 * hands those providers to one members injector per target class. Each inject call then forwards
 * its argument to the matching injector. Because the injectors share the providers, every class
 * injected through one component gets the same instance of a given type, for example one
 * SourceRepository across the application, the janitor service and the source screens.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.common.manager.AdManager;
import com.pritatra.newslibrary.common.manager.AnalyticsManager;
import com.pritatra.newslibrary.common.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.pritatra.newslibrary.service.ArticleService;
import com.pritatra.newslibrary.service.JanitorService;
import com.pritatra.newslibrary.service.JanitorService_MembersInjector;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivity;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivity_MembersInjector;
import com.pritatra.newslibrary.ui.source.FavoriteActivity;
import com.pritatra.newslibrary.ui.source.FavoriteActivity_MembersInjector;
import com.pritatra.newslibrary.ui.source.LatestNewsFragment;
import com.pritatra.newslibrary.ui.source.LatestNewsFragment_MembersInjector;
import com.pritatra.newslibrary.ui.source.SettingsActivity;
import com.pritatra.newslibrary.ui.source.SettingsActivity_SettingsFragment_MembersInjector;
import com.pritatra.newslibrary.ui.source.SourceActivity;
import com.pritatra.newslibrary.ui.source.SourceActivity_MembersInjector;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity_MembersInjector;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger 2.0 generates: its compiler would generate the given
 * *_MembersInjector classes again. Each module method an injected field needs is a scoped provider.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * One caching provider per module method. Each is created in initialize, calls its module method
   * only on the first get, and returns that first result to every later caller of this component.
   */
  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;
  private Provider<AdManager> provideAdManagerProvider;
  private Provider<SourceRepository> provideSourceRepositoryProvider;
  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;
  private Provider<ArticleService> provideNewsServiceProvider;
  private Provider<ArticleRepository> provideArticleRepositoryProvider;
  private Provider<TopSourceRepository> provideTopSourceRepositoryProvider;
  private Provider<UserPreferencesManager> provideUserPreferencesUtilsProvider;
  /**
   * One injector per inject overload, each built once in initialize from the providers above and
   * reused on every call.
   */
  private MembersInjector<CoreApplication> coreApplicationMembersInjector;
  private MembersInjector<JanitorService> janitorServiceMembersInjector;
  private MembersInjector<SourceActivity> sourceActivityMembersInjector;
  private MembersInjector<LatestNewsFragment> latestNewsFragmentMembersInjector;
  private MembersInjector<FavoriteActivity> favoriteActivityMembersInjector;
  private MembersInjector<SettingsActivity.SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<ArticleViewerActivity> articleViewerActivityMembersInjector;
  private MembersInjector<HubFeedActivity> hubFeedActivityMembersInjector;
  private MembersInjector<EditSourceActivity> editSourceActivityMembersInjector;

  /**
   * Private, so a component comes only from Builder.build, which has already checked that the
   * module is set.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All providers must be assigned before the injectors are built, because each create call
   * receives the provider objects themselves. Moving an injector above a provider it uses would
   * hand it null.
   */
  private void initialize(final Builder builder) {
    // Read once into a final local so the anonymous factories below can capture it; a module set
    // on the builder later does not reach this component.
    final ApplicationModule module = builder.applicationModule;
    // ScopedProvider.create only wraps the factory, so no module method is called here. The call
    // happens on the first request, such as the first inject call that needs this type.
    this.provideAnalyticsManagerProvider = ScopedProvider.create(new Factory<AnalyticsManager>() {
      @Override public AnalyticsManager get() { return module.provideAnalyticsManager(); } });
    this.provideAdManagerProvider = ScopedProvider.create(new Factory<AdManager>() {
      @Override public AdManager get() { return module.provideAdManager(); } });
    this.provideSourceRepositoryProvider = ScopedProvider.create(new Factory<SourceRepository>() {
      @Override public SourceRepository get() { return module.provideSourceRepository(); } });
    this.provideFavoriteRepositoryProvider = ScopedProvider.create(new Factory<FavoriteRepository>() {
      @Override public FavoriteRepository get() { return module.provideFavoriteRepository(); } });
    this.provideNewsServiceProvider = ScopedProvider.create(new Factory<ArticleService>() {
      @Override public ArticleService get() { return module.provideNewsService(); } });
    this.provideArticleRepositoryProvider = ScopedProvider.create(new Factory<ArticleRepository>() {
      @Override public ArticleRepository get() { return module.provideArticleRepository(); } });
    this.provideTopSourceRepositoryProvider = ScopedProvider.create(new Factory<TopSourceRepository>() {
      @Override public TopSourceRepository get() { return module.provideTopSourceRepository(); } });
    this.provideUserPreferencesUtilsProvider = ScopedProvider.create(new Factory<UserPreferencesManager>() {
      @Override public UserPreferencesManager get() { return module.provideUserPreferencesUtils(); } });
    // The noOp injector sets nothing on the superclass, so only the fields listed after it are
    // filled. The providers must follow the parameter order of the injector's create method.
    this.coreApplicationMembersInjector = CoreApplication_MembersInjector.create(
        MembersInjectors.<android.app.Application>noOp(), provideArticleRepositoryProvider,
        provideSourceRepositoryProvider);
    // Receives the same source and article providers as the application injector, so the service
    // and the application share those repositories.
    this.janitorServiceMembersInjector = JanitorService_MembersInjector.create(
        MembersInjectors.<android.app.IntentService>noOp(), provideSourceRepositoryProvider,
        provideArticleRepositoryProvider, provideUserPreferencesUtilsProvider);
    this.sourceActivityMembersInjector = SourceActivity_MembersInjector.create(
        MembersInjectors.<AppCompactBaseActivity>noOp(),
        provideUserPreferencesUtilsProvider, provideSourceRepositoryProvider);
    // The fragment gets the ArticleService provider that HubFeedActivity also receives, so both
    // use one service object.
    this.latestNewsFragmentMembersInjector = LatestNewsFragment_MembersInjector.create(
        MembersInjectors.<android.support.v4.app.Fragment>noOp(), provideTopSourceRepositoryProvider,
        provideNewsServiceProvider, provideAnalyticsManagerProvider);
    this.favoriteActivityMembersInjector = FavoriteActivity_MembersInjector.create(
        MembersInjectors.<AppCompactBaseActivity>noOp(),
        provideFavoriteRepositoryProvider, provideAnalyticsManagerProvider);
    this.settingsFragmentMembersInjector = SettingsActivity_SettingsFragment_MembersInjector.create(
        MembersInjectors.<android.preference.PreferenceFragment>noOp(), provideFavoriteRepositoryProvider);
    this.articleViewerActivityMembersInjector = ArticleViewerActivity_MembersInjector.create(
        MembersInjectors.<AppCompactBaseActivity>noOp(),
        provideArticleRepositoryProvider, provideFavoriteRepositoryProvider, provideAdManagerProvider);
    this.hubFeedActivityMembersInjector = HubFeedActivity_MembersInjector.create(
        MembersInjectors.<AppCompactBaseActivity>noOp(),
        provideNewsServiceProvider, provideAdManagerProvider);
    this.editSourceActivityMembersInjector = EditSourceActivity_MembersInjector.create(
        MembersInjectors.<AppCompactBaseActivity>noOp(),
        provideSourceRepositoryProvider);
  }

  /**
   * Each overload forwards to its injector. Calling one twice repeats the field assignments, but
   * the scoped providers hand back the same instances.
   */
  @Override
  public void inject(CoreApplication coreApplication) {
    coreApplicationMembersInjector.injectMembers(coreApplication);
  }

  @Override
  public void inject(JanitorService janitorService) {
    janitorServiceMembersInjector.injectMembers(janitorService);
  }

  @Override
  public void inject(SourceActivity sourceActivity) {
    sourceActivityMembersInjector.injectMembers(sourceActivity);
  }

  @Override
  public void inject(LatestNewsFragment latestNewsFragment) {
    latestNewsFragmentMembersInjector.injectMembers(latestNewsFragment);
  }

  @Override
  public void inject(FavoriteActivity favoriteActivity) {
    favoriteActivityMembersInjector.injectMembers(favoriteActivity);
  }

  @Override
  public void inject(SettingsActivity.SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(ArticleViewerActivity articleViewerActivity) {
    articleViewerActivityMembersInjector.injectMembers(articleViewerActivity);
  }

  @Override
  public void inject(HubFeedActivity hubFeedActivity) {
    hubFeedActivityMembersInjector.injectMembers(hubFeedActivity);
  }

  @Override
  public void inject(EditSourceActivity editSourceActivity) {
    editSourceActivityMembersInjector.injectMembers(editSourceActivity);
  }

  /**
   * Collects the one required module: call applicationModule, then build. One Builder may build
   * several components, and each gets its own providers.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException when no module was set, instead of a factory meeting a
     * null module on first use.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null at once; a second call replaces the module set before.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
