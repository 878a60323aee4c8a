package com.pritatra.newslibrary.common.manager;

import android.content.Context;
import android.util.Log;

/**
 * Analytics manager class to record user events. No analytics backend is reachable, so each event
 * is written to the log.
 */
public class AnalyticsManager {
    private static final String TAG = AnalyticsManager.class.getSimpleName();

    private final Context mContext;

    public AnalyticsManager(Context context) {
        mContext = context;
    }

    public void sendEvent(String category, String action, String label) {
        Log.i(TAG, mContext.getPackageName() + " event: " + category + " / " + action + " / " + label);
    }
}
