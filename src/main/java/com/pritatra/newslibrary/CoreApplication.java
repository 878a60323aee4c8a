/*
 * Application entry point that, at process start, builds the Dagger component from an
 * ApplicationModule, injects the article and source repositories into itself, and then starts the
 * janitor service.
 */
package com.pritatra.newslibrary;

import android.app.Application;

import com.pritatra.newslibrary.common.IntentFactory;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import javax.inject.Inject;

public class CoreApplication extends Application {

    private static final String TAG = CoreApplication.class.getSimpleName();

    private ApplicationComponent mApplicationComponent;

    @Inject
    ArticleRepository articleRepository;
    @Inject
    SourceRepository sourceRepository;

    @Override
    public void onCreate() {
        super.onCreate();

        // The component must exist before inject() below can fill the @Inject fields, so it is
        // built first.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(getApplicationModule())
                .build();

        getApplicationComponent().inject(this);

        startService(IntentFactory.getJanitorService(this));
    }

    /**
     * Returns a new module on every call; being public and non-final, a subclass can override it
     * to supply a different module before the component is built.
     */
    public ApplicationModule getApplicationModule() {
        return new ApplicationModule(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
