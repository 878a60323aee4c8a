/*
 * Tests the service layer without screens. ArticleService must show stored articles before fetched
 * ones, skip a failing feed and keep read state. JanitorService must delete articles by the day
 * count stored in settings, and AdManager must show ads at the expected counts. The repository is
 * the application's ArticleRepository singleton, which NewsTestCase clears after each test.
 */
package com.pritatra.newslibrary.service;

import static org.junit.Assert.*;

import android.preference.ListPreference;

import com.pritatra.newslibrary.NewsTestCase;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.manager.AdManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.model.TopSource;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.ui.source.SettingsActivity;
import com.squareup.okhttp.OkHttpClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ServicesTest extends NewsTestCase {

    /**
     * Initialized per test instance, after the previous test's teardown cleared sInstance, so each
     * test gets the repository of its own application.
     */
    private final ArticleRepository repository = ArticleRepository.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Joins titles with spaces and marks read ones, then trims the trailing space: for example,
     * "First(read) Second Old".
     */
    private static String titles(List<Article> articles) {
        StringBuilder titles = new StringBuilder();
        for (Article article : articles) {
            titles.append(article.getTitle()).append(article.isRead() ? "(read) " : " ");
        }
        return titles.toString().trim();
    }

    @Test
    public void storedArticlesComeFirstAFailingFeedIsSkippedAndReadStateIsKept() {
        repository.addArticles(Collections.singletonList(new Article("Old", "http://localhost/0", null, 0, "Local", "Main")));
        TopSource failing = new TopSource("Down", new SourceEndpoint(2, "Main", url("/missing")));
        TopSource local = new TopSource("Local", new SourceEndpoint(1, "Main", url("/feed")));
        ArticleService service = new ArticleService(repository, new OkHttpClient());

        // toList gathers every emission and single requires the stream to complete; two emissions
        // are expected, the stored list first, then the merged one after fetching, while the 404
        // feed adds nothing and raises no error.
        List<List<Article>> emitted = service.getTopSourceArticlesFromDatabaseAndNetwork(Arrays.asList(failing, local))
                .toList().toBlocking().single();
        assertEquals(2, emitted.size());
        assertEquals("Old", titles(emitted.get(0)));
        assertEquals("First Second Old", titles(emitted.get(1)));

        Article first = emitted.get(1).get(0);
        repository.markAsRead(first);
        // last takes only the final emission, which is the list after the network fetch.
        List<Article> again = service.getTopSourceArticlesFromDatabaseAndNetwork(Collections.singletonList(local))
                .toBlocking().last();
        assertEquals("First(read) Second Old", titles(again));
        // The refetched First keeps the read flag and the creation time of the stored copy, so a
        // fetch merges with stored rows rather than replacing them.
        assertEquals(first.getCreatedAt(), again.get(0).getCreatedAt());
    }

    /** Stores articles 1, 2 and 3 days old, then runs the janitor as the system would. */
    private String runJanitor() {
        // The source must exist for the janitor and for getArticles("Local", "Main") to find the
        // articles.
        addSource("Local", url("/feed"));
        for (int days = 1; days <= 3; days++) {
            // Each timestamp is a whole number of days plus one minute back, so no article sits
            // exactly on a day boundary; for days = 2 that is 172,860,000 ms ago.
            repository.addArticles(Collections.singletonList(new Article(days, "Day" + days, "", null, 0, "Local", "Main",
                    System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L - 60000, false)));
        }
        // onHandleIntent is called directly on a created service, with no intent, as a system
        // start would run it.
        Robolectric.buildService(JanitorService.class).create().get().onHandleIntent(null);
        return titles(repository.getArticles("Local", "Main"));
    }

    @Test
    public void janitorRemovesArticlesAtLeastTheSetDaysOld() {
        // With the stored default, Day3 is removed and Day1 and Day2 remain.
        assertEquals("Day1 Day2", runJanitor());
    }

    @Test
    public void aDayCountChangedInSettingsChangesWhatTheJanitorRemoves() {
        ((ListPreference) ((SettingsActivity.SettingsFragment) Robolectric.buildActivity(SettingsActivity.class)
                .setup().get().getFragmentManager().findFragmentById(R.id.settings_fragment))
                .findPreference("prefRemoveArticles")).setValue("1");
        // Setting the value through the preference stores it; with one day, all three articles are
        // at least a day old and are removed.
        assertEquals("", runJanitor());
    }

    @Test
    public void adsShowAtTheirOwnIntervals() {
        AdManager adManager = new AdManager(RuntimeEnvironment.getApplication());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // The check comes before the increment, so with interval 3 the marks fall at i = 3 and
            // i = 6.
            shown.append(adManager.showAdWhenSourceFragment() ? 'x' : '.');
            adManager.incrementAdCountWhenSourceFragment();
        }
        // interval 3: a missing count reads as 1, then the stored counts 1, 2, 3...
        assertEquals("...x..x", shown.toString());
        // Counting source-fragment views does not bring an ad to the article viewer.
        assertFalse(adManager.showAdWhenArticleViewerActivity());
    }
}
