package com.pritatra.newslibrary.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritatra.newslibrary.R;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad Manager class for creating and configuring Ad Requests.
 */
public class AdManager {
    private static final String TAG = AdManager.class.getSimpleName();

    private static final String AD_KEY = "AD_KEY";

    private static final String SOURCE_FRAGMENT_AD_OPEN = "SOURCE_FRAGMENT_AD_OPEN";
    private static final String WEB_VIEW_AD_OPEN = "WEB_VIEW_AD_OPEN";

    private final SharedPreferences mSharedPreferences;
    private final Context mContext;

    public AdManager(Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(AD_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Builds an Android Admob Ad Request.
     * <p>
     * Registers the known test devices, so that they only receive test ads.
     *
     * @return ad request
     */
    public AdRequest buildAdRequest() {
        // Devices registered here get test ads only; every other device gets live ads.
        return new AdRequest.Builder()
                .addTestDevice("ED0FDA4CFA45833E32D7D40A0233C744")
                .addTestDevice("1F3498ED1B6E3E354FC78FECD1CBDA5A")
                .addTestDevice("F958207758A3F4509FDB408977CC728C")
                .addTestDevice("593D101B10416D86B9F678D5BE21C0E4")
                .addTestDevice("E4F83B0FA7DEBCA434CA7A9F5CC26A34")
                .build();
    }

    /**
     * Indicates whether the ad for the source fragment should be shown.
     */
    public boolean showAdWhenSourceFragment() {
        // The interval comes from a string resource and must parse as a non-zero integer: a
        // non-number throws NumberFormatException and zero throws ArithmeticException in showAd.
        final int adDisplayInterval = Integer.parseInt(mContext.getString(R.string.admob_interstitial_source_interval));
        return showAd(SOURCE_FRAGMENT_AD_OPEN, adDisplayInterval);
    }

    /**
     * Increments ad count used to display at the given interval.
     */
    public void incrementAdCountWhenSourceFragment() {
        incrementCount(SOURCE_FRAGMENT_AD_OPEN);
    }

    /**
     * Indicates whether the ad for the article viewer should be shown.
     */
    public boolean showAdWhenArticleViewerActivity() {
        final int adDisplayInterval = Integer.parseInt(mContext.getString(R.string.admob_interstitial_article_viewer_interval));
        return showAd(WEB_VIEW_AD_OPEN, adDisplayInterval);
    }

    /**
     * Increments ad count used to display at the given interval.
     */
    public void incrementAdCountWhenArticleViewerActivity() {
        incrementCount(WEB_VIEW_AD_OPEN);
    }

    /**
     * @param key An id to read the current display count from the shared preferences.
     * @param interval The interval in which the ad should be displayed.
     * @return A boolean indicating if the ad should be displayed.
     */
    private boolean showAd(String key, int interval) {
        // A missing count reads as 1 here but as 0 in incrementCount, so with interval 1 the first
        // check shows an ad, while with interval 3 an ad shows once the stored count reaches 3, 6,
        // 9.
        final long currentCount = mSharedPreferences.getLong(key, 1);
        // Counts are kept per key, so the source fragment and the article viewer advance on
        // separate schedules.
        return currentCount % interval == 0;
    }

    /**
     * Increments the ad display count by 1.
     *
     * @param key An id to save the current display count in the shared preferences.
     */
    private void incrementCount(String key) {
        final long currentCount = mSharedPreferences.getLong(key, 0);
        // apply() writes in the background, so a showAd right after an increment in the same
        // process still sees the new value from memory.
        mSharedPreferences.edit().putLong(key, (currentCount + 1)).apply();
    }
}
