package com.pritatra.newslibrary.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pritatra.newslibrary.Constants;

/**
 * User preferences manager class to retrieve user preferences.
 */
public class UserPreferencesManager {

    /**
     * These keys must match the keys the settings screen writes, or reads fall back to the
     * defaults below.
     */
    private static final String PREF_BLOCK_IMAGE = "prefBlockImage";
    private static final String PREF_LARGE_TEXT_SIZE = "prefLargeTextSize";
    private static final String PREF_KEEP_SCREEN_ON = "prefKeepScreenOn";
    private static final String PREF_REMOVE_ARTICLES = "prefRemoveArticles";
    private static final String PREF_COOKIE_LAW = "prefCookieLaw";
    private static final String PREF_THEME = "prefTheme";

    // Default shared preference object
    private final SharedPreferences sharedPreferences;

    public UserPreferencesManager(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Method to retrieve PREF_BLOCK_IMAGE shared preference.
     *
     * @return boolean value from PREF_BLOCK_IMAGE shared preference. True indicates to block images
     * from being displayed. False indicates to not block images from being displayed.
     */
    public boolean getPrefBlockImage() {
        return sharedPreferences.getBoolean(PREF_BLOCK_IMAGE, false);
    }

    /**
     * Method to retrieve PREF_LARGE_TEXT_SIZE shared preference.
     *
     * @return boolean value from PREF_LARGE_TEXT_SIZE shared preference. True indicates a large text
     * size. False indicates regular text size.
     */
    public boolean getPrefLargeTextSize() {
        return sharedPreferences.getBoolean(PREF_LARGE_TEXT_SIZE, false);
    }

    /**
     * Method to retrieve PREF_KEEP_SCREEN_ON shared preference.
     *
     * @return boolean value from PREF_KEEP_SCREEN_ON shared preference. True indicates to keep screen
     * on while app is being used. False indicates regular screen operation.
     */
    public boolean getPrefKeepScreenOn() {
        return sharedPreferences.getBoolean(PREF_KEEP_SCREEN_ON, false);
    }

    /**
     * Method to retrieve PREF_REMOVE_ARTICLES shared preference.
     *
     * @return int value from PREF_REMOVE_ARTICLES shared preference. Indicates the days from an
     * article's download in which the article should be removed from local storage.
     */
    public int getPrefRemoveArticles() {
        // The value is stored as a string (as list preferences keep it) and parsed here; a missing
        // value means 3 days, and a non-numeric value throws NumberFormatException.
        final String stringRemoveArticles = sharedPreferences.getString(PREF_REMOVE_ARTICLES, "3");
        return Integer.parseInt(stringRemoveArticles);
    }

    /**
     * Method to retrieve the latest selected theme.
     *
     * @return the id of the user chosen theme, or the light theme by default (if no chosen theme).
     */
    public int getTheme() {
        return sharedPreferences.getInt(PREF_THEME, Constants.LIGHT_THEME);
    }

    /**
     * Method to save the selected Theme.
     *
     * @param theme Integer identifying the user chosen theme to be saved.
     * @return Boolean indicating if the shared preference was saved successfully or not.
     */
    public boolean setTheme(int theme) {
        // commit() writes synchronously so the caller learns whether the theme was saved before
        // it, for example, recreates the activity.
        return sharedPreferences.edit().putInt(PREF_THEME, theme).commit();
    }

    /**
     * Method used to get a boolean value in response to the user question on displaying or not
     * the cookie law information advice on the first app start up.
     * @return boolean where true indicates display cookie law advice on first start up and false
     * indicates hiding the cookie law advice on startup.
     */
    public boolean displayCookieLaw() {
        // Defaults to true so the advice shows until hideCookieLaw has stored false.
        return sharedPreferences.getBoolean(PREF_COOKIE_LAW, true);
    }

    /**
     * Hides Cookie law text.
     */
    public void hideCookieLaw() {
        sharedPreferences.edit().putBoolean(PREF_COOKIE_LAW, false).apply();
    }
}
