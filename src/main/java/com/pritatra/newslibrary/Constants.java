/*
 * Shared constant values used across the app: activity request codes, activity and fragment tag
 * names, Intent extra keys, enlarged text sizes, analytics labels, a store URL prefix and theme
 * ids. Every member is public static final, so callers read them directly, and the compiler
 * inlines these primitive and String constants into each class that uses them, meaning a changed
 * value only takes effect in classes that are recompiled.
 */
package com.pritatra.newslibrary;

public class Constants {

    // LOCAL REQUEST CODES
    public static final int REQUESTED_CODE_WEB_VIEW_SELECTED = 1000;
    /**
     * The two local request codes differ (1000 and 1001), so a result handler can tell a web-view
     * return from an article-view return by comparing requestCode.
     */
    public static final int REQUESTED_CODE_ARTICLE_VIEW_SELECTED = 1001;

    // REQUEST CODES
    public static final int EDITSOURCEACTIVITY_REQUEST_CODE = 101;
    /**
     * 101 and 102 also differ from the local codes above, so all four can be checked in one
     * onActivityResult without clashing.
     */
    public static final int EDITSOURCEENDPOINTACTIVITY_REQUEST_CODE = 102;

    // Activities
    public static final String ACTIVITY_HUB_FEED_ACTIVITY = "HubFeedActivity";
    /**
     * These are plain strings, so any code that compares against them must use the constant rather
     * than retyping the value.
     */
    public static final String ACTIVITY_ARTICLE_WEBVIEW = "ArticleWebViewActivity";
    public static final String ACTIVITY_SOURCE = "SourceActivtiy";
    public static final String ACTIVITY_EDIT_SOURCE = "EditSourceActivity";
    public static final String ACTIVITY_EDIT_SOURCE_ENDPOINT = "EditSourceEndpointActivity";

    // Fragments
    public static final String FRAGMENT_EDIT_SOURCE_ENDPOINT_TAG = "fragment_edit_source_endpoint";

    // Intents
    public static final String INTENT_ARTICLES = "INTENT_ARTICLES";
    /**
     * Each key's value equals its name; a sender and a receiver must use the same constant when
     * putting and reading an extra, or the lookup finds nothing.
     */
    public static final String INTENT_ARTICLE = "INTENT_ARTICLE";
    public static final String INTENT_ARTICLE_POSITION = "INTENT_ARTICLE_POSITION";
    public static final String INTENT_ARTICLE_START_POSITION = "INTENT_ARTICLE_START_POSITION";
    public static final String INTENT_ARTICLE_END_POSITION = "INTENT_ARTICLE_END_POSITION";
    public static final String INTENT_SOURCE = "INTENT_SOURCE";
    public static final String INTENT_SOURCE_POSITION = "INTENT_SOURCE_POSITION";

    // Large text sizes
    public static final float SIZE_LARGE_TEXT_DESCRIPTION_FEED_ACTIVITY = 18;
    /**
     * The title size (22) is larger than the description (18), which is larger than the date (16),
     * so the three keep a fixed ranking at the large setting.
     */
    public static final float SIZE_LARGE_TEXT_TITLE_FEED_ACTIVITY = 22;
    public static final float SIZE_LARGE_TEXT_DATE_FEED_ACTIVITY = 16;

    // Analytics
    public static final String UI_CATEGORY_ACTION_VIEW = "action_view";
    /**
     * Analytics labels; each value is distinct from the others, so events can be grouped by exact
     * string match.
     */
    public static final String UI_CATEGORY_ACTION_EDIT = "action_edit";
    public static final String UI_CATEGORY_ACTION_SOCIAL = "action_social";
    public static final String FAVORITE_NEWS_SELECTED = "favorite_news";
    public static final String LATEST_NEWS_SELECTED = "latest_news";
    public static final String LATEST_NEWS_TRACKING_ACTION = "latest_news_selected";
    public static final String LATEST_ARTICLE_TRACKING_ACTION = "latest_article_selected";
    public static final String HUB_FEED_TRACKING_ACTION = "feed_selected";
    public static final String HUB_FEED_UPDATE_TRACKING_ACTION = "feed_updated_selected";
    public static final String FAVORITE_TRACKING_ACTION = "favorite_article_selected";
    public static final String ARTICLE_TRACKING_ACTION = "article_selected";
    public static final String ARTICLE_VIEWER_TRACKING_ACTION = "article_viewer_selected";
    public static final String SWIPE_ARTICLE_VIEWER = "swipe_article_viewer";
    public static final String SHARE_TRACKING_ACTION = "share_article_selected";
    public static final String MOBILIZER_TRACKING_ACTION = "mobilizer_action";
    public static final String SOURCE_TRACKING_ACTION = "source_selected";
    public static final String MANAGE_SOURCE_TRACKING_ACTION = "manage_source_selected";
    public static final String ADD_SOURCE_TRACKING_ACTION = "add_source_selected";
    public static final String EDIT_SOURCE_TRACKING_ACTION = "edit_source_selected";
    public static final String DELETE_SOURCE_TRACKING_ACTION = "delete_source_selected";
    public static final String STATUS_SOURCE_TRACKING_ACTION = "status_source_selected";
    public static final String ADD_SOURCE_ENDPOINT_TRACKING_ACTION = "add_source_endpoint_selected";
    public static final String EDIT_SOURCE_ENDPOINT_TRACKING_ACTION = "edit_source_endpoint_selected";
    public static final String DELETE_SOURCE_ENDPOINT_TRACKING_ACTION = "delete_source_endpoint_selected";
    public static final String MOVE_UP_SOURCE_TRACKING_ACTION = "move_up_source_selected";
    public static final String MOVE_UP_SOURCE_ENDPOINT_TRACKING_ACTION = "move_up_source_endpoint_selected";
    public static final String MOVE_DOWN_SOURCE_TRACKING_ACTION = "move_down_source_selected";
    public static final String MOVE_DOWN_SOURCE_ENDPOINT_TRACKING_ACTION = "move_down_source_endpoint_selected";
    public static final String SHARE_APPLICATION_ACTION = "share_application_selected";
    public static final String RATE_APPLICATION_ACTION = "rate_application_selected";
    public static final String WIDGET_REFRESH_ACTION = "widget_refresh_action_selected";
    public static final String WIDGET_OPEN_ARTICLE_ACTION = "widget_open_article_action_selected";
    public static final String THEME_DARK_ACTION = "theme_dark_selected";
    public static final String THEME_LIGHT_ACTION = "theme_light_selected";
    public static final String FAVORITE_SECTION_TRACKING_ACTION = "favorite_section_selected";
    /**
     * Ends with the query parameter name and an equals sign, so appending a package name yields a
     * complete store listing URL.
     */
    public static final String PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    // Theme ids
    public static final int LIGHT_THEME = 1;
    /**
     * Theme ids are 1 and 2, so neither equals 0, the default value of an unset int.
     */
    public static final int DARK_THEME = 2;
}
