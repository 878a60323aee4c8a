/*
 * Base for the Robolectric tests. Before each test it starts a MockWebServer that answers by path,
 * and after each test it shuts the server down and clears ArticleRepository's static sInstance, so
 * the next test's application builds a fresh repository. Helpers give subclasses a full server
 * URL, add a source with one endpoint, pump the main looper until a condition holds, and lay out a
 * view at a fixed size.
 */
package com.pritatra.newslibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Robolectric, a feed server on this machine, and empty storage for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class NewsTestCase {
    protected static final String RSS = "<rss version=\"2.0\"><channel>"
            + "<item><title>First</title><link>http://localhost/1</link><pubDate>Mon, 02 Mar 2026 10:00:00 +0000</pubDate></item>"
            + "<item><title>Second</title><link>http://localhost/2</link><pubDate>Sun, 01 Mar 2026 10:00:00 +0000</pubDate></item>"
            + "</channel></rss>";

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and port.
     */
    protected final MockWebServer server = new MockWebServer();

    /** Serves {@link #RSS} at /feed, its items under other links at /other, and 404 elsewhere. */
    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/feed": return new MockResponse().setBody(RSS);
                    case "/other": return new MockResponse().setBody(RSS.replace("localhost/", "localhost/other/"));
                    // Any other path, such as /missing, gets a 404, which the tests use as a
                    // failing feed.
                    default: return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
    }

    /** The process keeps one ArticleRepository; each test's application gets its own. */
    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The field is looked up by name; if it is renamed, getDeclaredField throws and every test
        // fails in teardown.
        Field instance = ArticleRepository.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Includes the server's host and port, so it is only valid after startServer has run.
     */
    protected String url(String path) {
        return server.url(path).toString();
    }

    /**
     * Assumes getAll lists sources in insertion order, so the last one is the source just added;
     * the list is read again after addEndpoint so the returned Source carries its new endpoint.
     */
    protected static Source addSource(String title, String url) {
        SourceRepository repository = ((CoreApplication) RuntimeEnvironment.getApplication()).sourceRepository;
        repository.addSource(title);
        List<Source> sources = repository.getAll();
        repository.addEndpoint(sources.get(sources.size() - 1), "Main", url);
        sources = repository.getAll();
        return sources.get(sources.size() - 1);
    }

    /** Runs the main looper until the screens' background work has shown its result. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of a 20 ms sleep (about 5 s) let background threads finish; each idle
        // then runs what they posted to the main looper.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition is still false when the rounds run out.
        assertTrue(condition.getAsBoolean());
    }

    protected static void layout(View view) {
        // An exact 480 x 3000 px measure gives a list enough height to create and bind its first
        // rows without a real window.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 3000);
    }
}
