/*
 * Settings screen built on PreferenceActivity that gains an AppCompat toolbar through an
 * AppCompatDelegate. onCreate must install the delegate's view factory before super.onCreate, then
 * set the content and toolbar through the delegate. The nested SettingsFragment injects a
 * FavoriteRepository, loads its preferences from XML and attaches two click handlers: one opens a
 * URL from Utils in an external viewer, the other clears all favorites at once and shows a toast.
 */
package com.pritatra.newslibrary.ui.source;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.IntentFactory;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.util.Utils;

import javax.inject.Inject;

public class SettingsActivity extends PreferenceActivity implements AppCompatCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is passed as both host and AppCompatCallback, so the delegate reports
        // action-mode events to the methods below.
        AppCompatDelegate delegate = AppCompatDelegate.create(this, this);
        // Must run before super.onCreate so AppCompat can substitute its widgets during layout
        // inflation.
        delegate.installViewFactory();

        super.onCreate(savedInstanceState);

        Utils.setTheme(this);

        delegate.onCreate(savedInstanceState);
        // The layout is set through the delegate, so the toolbar can be looked up only after this
        // call.
        delegate.setContentView(R.layout.activity_source_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(getString(R.string.action_settings));
        // The title is set on the toolbar before it is installed as the support action bar.
        delegate.setSupportActionBar(toolbar);

        if (delegate.getSupportActionBar() != null) {
            delegate.getSupportActionBar().setHomeButtonEnabled(true);
            delegate.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The up arrow finishes the activity; any other item goes to the PreferenceActivity default.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                toReturn = true;
                break;
            default:
                toReturn = super.onOptionsItemSelected(item);
                break;
        }

        return toReturn;
    }

    /**
     * No action-mode bookkeeping is needed here, so this callback is empty.
     */
    @Override
    public void onSupportActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {

    }

    @Nullable
    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        // Returning null lets the delegate create the action mode itself.
        return null;
    }

    /**
     * Fragment responsible for manage application preferences.
     */
    public static class SettingsFragment extends PreferenceFragment {

        /**
         * Set by the application component in onCreate; the remove-favorites handler relies on it.
         */
        @Inject
        FavoriteRepository favoriteRepository;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Injection runs before the click listeners are attached, so the repository is
            // available when a click arrives.
            super.onCreate(savedInstanceState);

            ((CoreApplication) getActivity().getApplication())
                    .getApplicationComponent()
                    .inject(this);

            // Load the preferences from an XML resource
            addPreferencesFromResource(R.xml.settings);

            // Preference user opinion
            Preference prefAboutRateApp = findPreference("prefAboutRateApp");
            // Builds the external web intent from the URL that Utils returns for this activity.
            prefAboutRateApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String applicationUrl = Utils.getGooglePlayApplicationUrl(getActivity());
                    Intent externalWebViewIntent = IntentFactory.getExternalWebViewIntent(applicationUrl);

                    startActivity(externalWebViewIntent);
                    // Returning true marks the click as handled.
                    return true;
                }
            });

            // Preference remove favorite articles
            Preference prefRemoveFavorite = findPreference("prefRemoveFavorite");
            // Clears favorites immediately, with no confirmation dialog, unlike the clear-all menu
            // item in FavoriteActivity.
            prefRemoveFavorite.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Remove all favorite articles
                    favoriteRepository.clear();

                    // Notify user that is done
                    Toast.makeText(getActivity(), R.string.pref_remove_favorite_toast_message,
                            Toast.LENGTH_LONG).show();
                    // Returning true marks the click as handled after the toast is shown.
                    return true;
                }
            });
        }
    }
}
