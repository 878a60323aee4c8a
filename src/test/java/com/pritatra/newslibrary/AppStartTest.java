/*
 * Checks what the app does at startup on Robolectric. The application must hold its repositories
 * and start JanitorService, and SourceActivity must open on LatestNewsFragment with a notice
 * dialog that does not come back once accepted. A dark-theme choice must be stored and applied to
 * the next SourceActivity, and every intent built by IntentFactory must resolve to a component the
 * package declares.
 */
package com.pritatra.newslibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.pritatra.newslibrary.common.IntentFactory;
import com.pritatra.newslibrary.common.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.service.JanitorService;
import com.pritatra.newslibrary.ui.source.LatestNewsFragment;
import com.pritatra.newslibrary.ui.source.SourceActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppStartTest extends NewsTestCase {

    private final CoreApplication application = (CoreApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startInjectsStartsJanitorAndShowsLatestNewsWithCookieNoticeOnce() {
        assertNotNull(application.articleRepository);
        assertNotNull(application.sourceRepository);
        // getNextStartedService takes the first queued service start, so this passes only if the
        // janitor is the first service the application starts.
        assertEquals(JanitorService.class.getName(),
                shadowOf(application).getNextStartedService().getComponent().getClassName());

        SourceActivity activity = Robolectric.buildActivity(SourceActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof LatestNewsFragment);
        // Accepting the notice with its positive button is what should stop it from reappearing;
        // idling the main looper runs any work the click posted before the second start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the recorded latest dialog, so the null check below can only see a dialog shown
        // by the second start.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(SourceActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void themeSwitchPersistsAndApplies() {
        SourceActivity activity = Robolectric.buildActivity(SourceActivity.class).setup().get();
        // Simulates picking the dark-theme item from the options menu, which must store DARK_THEME
        // in the user preferences.
        shadowOf(activity).clickMenuItem(R.id.action_theme_dark);
        assertEquals(Constants.DARK_THEME, new UserPreferencesManager(activity).getTheme());

        // A freshly built activity reads the stored theme during setup; its resolved colorPrimary
        // equals dark_primary only if the dark style was applied.
        SourceActivity restarted = Robolectric.buildActivity(SourceActivity.class).setup().get();
        TypedValue colorPrimary = new TypedValue();
        // Passing true follows references, so data holds the final color value rather than a
        // resource id.
        restarted.getTheme().resolveAttribute(R.attr.colorPrimary, colorPrimary, true);
        assertEquals(ContextCompat.getColor(restarted, R.color.dark_primary), colorPrimary.data);
    }

    @Test
    public void everyIntentOpensARegisteredComponent() {
        // The intents are only resolved, never started, so the link and the empty strings are
        // never loaded.
        Article article = new Article("Title", "http://localhost/1", "", 0, "Local", "Main");
        Source source = new Source(1, "Local", Collections.singletonList(new SourceEndpoint(1, "Main", "")));
        PackageManager packageManager = application.getPackageManager();
        for (Intent intent : Arrays.asList(
                IntentFactory.getArticleViewerActivityIntent(application, new ArrayList<>(Arrays.asList(article)), 0),
                IntentFactory.getArticleWebViewActivityIntent(application, article),
                IntentFactory.getHubFeedActivityIntent(application, source),
                IntentFactory.getFavoriteActivityIntent(application),
                IntentFactory.getSettingsActivityIntent(application),
                IntentFactory.getEditSourceActivityIntent(application),
                IntentFactory.getEditSourceEndpointActivityIntent(application, 0))) {
            // The component class name is the assertion message, so a failure names the activity
            // that does not resolve; resolveActivity returns null when nothing matches.
            assertNotNull(intent.getComponent().getClassName(), packageManager.resolveActivity(intent, 0));
        }
        assertNotNull(packageManager.resolveService(IntentFactory.getJanitorService(application), 0));
    }
}
