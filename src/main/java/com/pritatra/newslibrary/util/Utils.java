package com.pritatra.newslibrary.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.manager.UserPreferencesManager;

/**
 * Static helpers shared by the screens.
 */
public class Utils {

    /**
     * Applies the stored display preferences to a screen: the chosen theme and, when the user asked
     * for it, keeping the screen on. Called before the screen's views are inflated.
     */
    public static void setTheme(Activity activity) {
        UserPreferencesManager userPreferencesManager = new UserPreferencesManager(activity);
        activity.setTheme(userPreferencesManager.getTheme() == Constants.DARK_THEME
                ? R.style.AppTheme_Dark : R.style.AppTheme);
        if (userPreferencesManager.getPrefKeepScreenOn()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * @return the store link of this application.
     */
    public static String getGooglePlayApplicationUrl(Context context) {
        return Constants.PLAY_STORE_URL_PREFIX + context.getPackageName();
    }
}
