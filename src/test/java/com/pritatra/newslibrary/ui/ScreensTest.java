/*
 * End-to-end screen tests on Robolectric against the local feed server. They cover adding a source
 * and endpoint through the edit screens until the source's items reach latest news, and deleting
 * it again. They also cover the error layout and retry, the article viewer's read range, favorites
 * and online link, the hub feed merging endpoints, and settings that change later screens. Helpers
 * start SourceActivity and wait for its spinner to hide, lay out a list to reach a card at a
 * position, and fill the edit screens' title and url fields.
 */
package com.pritatra.newslibrary.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.NewsTestCase;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.IntentFactory;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.TopSource;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.service.ArticleService;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivity;
import com.pritatra.newslibrary.ui.edit_source_endpoint.EditSourceEndpointActivity;
import com.pritatra.newslibrary.ui.source.FavoriteActivity;
import com.pritatra.newslibrary.ui.source.SettingsActivity;
import com.pritatra.newslibrary.ui.source.SourceActivity;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.view_online_article.ArticleWebViewActivity;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.Observable;

public class ScreensTest extends NewsTestCase {

    /**
     * Shared article whose link is only loaded by a WebView in the settings test.
     */
    private final Article article = new Article("Title", "http://localhost/1", "Text", 0, "Local", "Main");

    /**
     * Returns once the progress bar is GONE, so the latest-news load has ended in either a list or
     * an error.
     */
    private static SourceActivity startLatestNews() throws InterruptedException {
        final SourceActivity activity = Robolectric.buildActivity(SourceActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.progress_bar_news).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the list is
     * laid out first; positions beyond the 3000 px height would give a null holder.
     */
    private static View card(Activity activity, int list, int position) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(list);
        layout(recyclerView);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(Activity activity, int list, int position) {
        return ((TextView) card(activity, list, position).findViewById(R.id.card_title)).getText().toString();
    }

    /**
     * Both fields are set before the click, so the screen validates a complete entry.
     */
    private static void add(Activity screen, String title, String url) {
        ((EditText) screen.findViewById(R.id.edit_title)).setText(title);
        ((EditText) screen.findViewById(R.id.edit_url)).setText(url);
        screen.findViewById(R.id.button_add).performClick();
    }

    @Test
    public void sourceAndEndpointAddedThroughTheScreensReachLatestNewsUntilDeleted() throws Exception {
        EditSourceActivity sources = Robolectric.buildActivity(EditSourceActivity.class).setup().get();
        ListView sourceList = (ListView) sources.findViewById(R.id.edit_list);
        // A title of only a space is rejected like an empty field.
        add(sources, " ", "");
        assertEquals("Please fill in every field.", ShadowToast.getTextOfLatestToast());
        // A source needs only a title; once it is added, the list's single row is at position 0.
        add(sources, "Local", "");
        shadowOf(sourceList).performItemClick(0);
        // The endpoint screen is built from the intent the source list started for a result, so it
        // edits that source.
        Activity endpoints = Robolectric.buildActivity(EditSourceEndpointActivity.class,
                shadowOf(sources).getNextStartedActivityForResult().intent).setup().get();
        // An endpoint with no url is rejected; the toast count is reset so the next check sees
        // only toasts from the valid add.
        add(endpoints, "Main", "");
        ShadowToast.reset();
        add(endpoints, "Main", url("/feed"));
        assertEquals(0, ShadowToast.shownToastCount());
        // Only the valid endpoint was stored.
        assertEquals(1, ((ListView) endpoints.findViewById(R.id.edit_list)).getCount());

        // A new SourceActivity reads the stored source and fetches /feed, whose newest item comes
        // first.
        SourceActivity latest = startLatestNews();
        assertEquals("First", title(latest, R.id.swiper_list, 0));

        // A long press on the source row deletes it at once, with no confirmation; a fresh
        // latest-news screen then has no source and shows the error layout.
        sourceList.getOnItemLongClickListener().onItemLongClick(sourceList, null, 0, 0);
        assertEquals(0, sourceList.getCount());
        assertEquals(View.VISIBLE, startLatestNews().findViewById(R.id.error_layout_news).getVisibility());
    }

    @Test
    public void errorLayoutShowsWhenTheFeedFailsAndATapRetries() throws Exception {
        // /missing gets a 404, so the only feed fails.
        addSource("Local", url("/missing"));
        SourceActivity latest = startLatestNews();
        final View errorLayout = latest.findViewById(R.id.error_layout_news);
        assertEquals(View.VISIBLE, errorLayout.getVisibility());
        // A tap hides the error layout at once and reloads; the reload fails again, so the layout
        // comes back.
        errorLayout.performClick();
        assertEquals(View.GONE, errorLayout.getVisibility());
        idleUntil(() -> errorLayout.getVisibility() == View.VISIBLE);
        // A load that ends in an error stops the spinner and shows the error layout too.
        ReflectionHelpers.setField(latest.getSupportFragmentManager().findFragmentById(R.id.fragment_container),
                "articleService", new ArticleService(null, null) {
                    @Override
                    public Observable<List<Article>> getTopSourceArticlesFromDatabaseAndNetwork(List<TopSource> topSources) {
                        return Observable.error(new IOException("offline"));
                    }
                });
        errorLayout.performClick();
        idleUntil(() -> errorLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewerMarksReadReturnsTheRangeAndAddsAFavoriteThatCanBeCleared() throws Exception {
        addSource("Local", url("/feed"));
        final SourceActivity latest = startLatestNews();
        // Sharing sends "title - link" as text and logs an analytics event under the tag
        // AnalyticsManager with the source name.
        card(latest, R.id.swiper_list, 0).findViewById(R.id.card_share).performClick();
        assertEquals("First - http://localhost/1", shadowOf(latest).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShadowLog.getLogsForTag("AnalyticsManager").get(0).msg.contains("share_article_selected / Local"));

        card(latest, R.id.swiper_list, 0).performClick();
        // The viewer is started for a result and built from that intent, so its pages hold the
        // list's articles.
        ShadowActivity.IntentForResult opened = shadowOf(latest).getNextStartedActivityForResult();
        Activity viewer = Robolectric.buildActivity(ArticleViewerActivity.class, opened.intent).setup().get();
        ((ViewPager) viewer.findViewById(R.id.article_view_pager)).setCurrentItem(1);
        // After moving to page 1, the menu actions act on Second, the current page.
        shadowOf(viewer).clickMenuItem(R.id.action_favorite);
        shadowOf(viewer).clickMenuItem(R.id.action_open_online);
        Intent online = shadowOf(viewer).getNextStartedActivity();
        assertEquals("Second", online.<Article>getParcelableExtra(Constants.INTENT_ARTICLE).getTitle());
        // On finish the viewer returns the range of pages shown, here start 0 and end 1.
        viewer.finish();
        Intent result = shadowOf(viewer).getResultIntent();
        assertEquals(0, result.getIntExtra(Constants.INTENT_ARTICLE_START_POSITION, -1));
        assertEquals(1, result.getIntExtra(Constants.INTENT_ARTICLE_END_POSITION, -1));
        // Feeding the result back makes the list mark both cards read, seen as a title alpha below
        // 1; the wait covers the work done off the main thread.
        shadowOf(latest).receiveResult(opened.intent, Activity.RESULT_OK, result);
        idleUntil(() -> card(latest, R.id.swiper_list, 0).findViewById(R.id.card_title).getAlpha() < 1
                && card(latest, R.id.swiper_list, 1).findViewById(R.id.card_title).getAlpha() < 1);

        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // Only Second was added as a favorite, so it is the first card.
        assertEquals("Second", title(favorites, R.id.favorite_list, 0));
        shadowOf(favorites).clickMenuItem(R.id.clear_all_favorites);
        // Clearing all favorites needs the dialog's positive button; idling runs the clear, after
        // which the empty text is shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.favorite_empty_text_view).getVisibility());
    }

    @Test
    public void hubFeedShowsTheItemsOfEveryEndpointOfItsSource() throws Exception {
        // Gives the same source a second endpoint served from /other.
        new SourceRepository(RuntimeEnvironment.getApplication())
                .addEndpoint(addSource("Local", url("/feed")), "Other", url("/other"));
        Menu menu = ((Toolbar) startLatestNews().findViewById(R.id.toolbar)).getMenu();
        // The last toolbar menu item is the source, and its intent opens the hub feed.
        MenuItem sourceItem = menu.getItem(menu.size() - 1);
        assertEquals("Local", sourceItem.getTitle());
        final RecyclerView list = (RecyclerView) Robolectric.buildActivity(HubFeedActivity.class,
                sourceItem.getIntent()).setup().get().findViewById(R.id.hub_feed_list);
        // Four items are two from each endpoint; the /other links differ, so none are merged away.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void settingsRemoveFavoritesRateTheAppAndChangeTheNextScreens() {
        FavoriteRepository favorites = new FavoriteRepository(RuntimeEnvironment.getApplication());
        favorites.add(article);
        SettingsActivity.SettingsFragment settings = (SettingsActivity.SettingsFragment) Robolectric
                .buildActivity(SettingsActivity.class).setup().get().getFragmentManager()
                .findFragmentById(R.id.settings_fragment);
        // The click listeners are called directly: removing favorites empties the repository and
        // shows a toast, and rating opens the store URL built from the package name.
        for (String key : new String[]{"prefRemoveFavorite", "prefAboutRateApp"}) {
            Preference preference = settings.findPreference(key);
            preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        }
        assertTrue(favorites.get().isEmpty());
        assertEquals("Favorite articles removed", ShadowToast.getTextOfLatestToast());
        assertEquals(Constants.PLAY_STORE_URL_PREFIX + "com.pritatra.newslibrary",
                shadowOf(settings.getActivity()).getNextStartedActivity().getDataString());

        // setChecked stores each preference, and the screens built next read them.
        for (String key : new String[]{"prefLargeTextSize", "prefKeepScreenOn", "prefBlockImage"}) {
            ((CheckBoxPreference) settings.findPreference(key)).setChecked(true);
        }
        favorites.add(article);
        Activity favoriteActivity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // The large title size is given in sp and converted to pixels with the activity's display
        // metrics, compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Constants.SIZE_LARGE_TEXT_TITLE_FEED_ACTIVITY,
                favoriteActivity.getResources().getDisplayMetrics()),
                ((TextView) card(favoriteActivity, R.id.favorite_list, 0).findViewById(R.id.card_title)).getTextSize(), 0.01);
        assertNotEquals(0, favoriteActivity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WebView webView = (WebView) Robolectric.buildActivity(ArticleWebViewActivity.class,
                IntentFactory.getArticleWebViewActivityIntent(favoriteActivity, article)).setup().get()
                .findViewById(R.id.article_web_view);
        // With images blocked, the web view is set not to load images automatically, and it still
        // loads the article's link.
        assertFalse(webView.getSettings().getLoadsImagesAutomatically());
        assertEquals("http://localhost/1", shadowOf(webView).getLastLoadedUrl());
    }
}
