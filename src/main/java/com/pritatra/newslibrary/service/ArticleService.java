/*
 * Turns a list of feeds into article lists through Rx observables. Both public methods merge the
 * stored articles of all given feeds by date through getStoredArticles. The network variant also
 * downloads each feed with OkHttp, parses its items in fetchArticles, stores them through
 * ArticleRepository, and emits a fresh merged list after each feed that succeeds. Nothing here
 * picks a thread, so the work, including blocking HTTP calls, runs on whichever thread subscribes.
 */
package com.pritatra.newslibrary.service;

import android.util.Log;
import android.util.Xml;

import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.TopSource;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;

/**
 * Reads the articles of the given feeds from the device and from their RSS 2.0 documents.
 */
public class ArticleService {

    private static final String TAG = ArticleService.class.getSimpleName();

    private final ArticleRepository articleRepository;
    private final OkHttpClient okHttpClient;

    public ArticleService(ArticleRepository articleRepository, OkHttpClient okHttpClient) {
        this.articleRepository = articleRepository;
        this.okHttpClient = okHttpClient;
    }

    /**
     * Emits the stored articles of the given feeds, newest first.
     */
    public Observable<List<Article>> getTopSourceArticlesFromDatabase(final List<TopSource> topSources) {
        // fromCallable defers the database read until subscription and emits one list, or passes
        // an exception to onError.
        return Observable.fromCallable(new Callable<List<Article>>() {
            @Override
            public List<Article> call() {
                return getStoredArticles(topSources);
            }
        });
    }

    /**
     * Emits the stored articles of the given feeds, then fetches each feed, stores its new articles
     * and emits the stored ones again. A feed that fails is skipped.
     */
    public Observable<List<Article>> getTopSourceArticlesFromDatabaseAndNetwork(final List<TopSource> topSources) {
        return Observable.create(new Observable.OnSubscribe<List<Article>>() {
            @Override
            public void call(Subscriber<? super List<Article>> subscriber) {
                // Each emission is a full list, not a delta. With three feeds of which one fails,
                // the subscriber gets three lists: one before any fetch and one after each of the
                // two successes.
                subscriber.onNext(getStoredArticles(topSources));
                for (TopSource topSource : topSources) {
                    try {
                        articleRepository.addArticles(fetchArticles(topSource));
                    } catch (IOException | RuntimeException | XmlPullParserException e) {
                        Log.w(TAG, "Skipping feed " + topSource.getEndpoint().getUrl(), e);
                        continue;
                    }
                    subscriber.onNext(getStoredArticles(topSources));
                }
                subscriber.onCompleted();
            }
        });
    }

    private List<Article> getStoredArticles(List<TopSource> topSources) {
        List<Article> articles = new ArrayList<>();
        for (TopSource topSource : topSources) {
            // Stored articles are matched by the source and endpoint titles, the same two strings
            // fetchArticles writes into each Article.
            articles.addAll(articleRepository.getArticles(topSource.getSourceTitle(),
                    topSource.getEndpoint().getTitle()));
        }
        Collections.sort(articles, new Comparator<Article>() {
            @Override
            public int compare(Article first, Article second) {
                // The reversed arguments give newest first: for dates 5 and 9, Long.compare(9, 5)
                // = 1, so the article dated 9 goes ahead.
                return Long.compare(second.getDate(), first.getDate());
            }
        });
        return articles;
    }

    /**
     * Fetches a feed and reads title, link, description and pubDate of each item of its RSS 2.0
     * document.
     */
    private List<Article> fetchArticles(TopSource topSource) throws IOException, XmlPullParserException {
        // execute blocks until the response arrives. The body is read while parsing and is closed
        // in finally, also on a non-success status.
        Response response = okHttpClient.newCall(new Request.Builder().url(topSource.getEndpoint().getUrl()).build())
                .execute();
        ResponseBody body = response.body();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            List<Article> articles = new ArrayList<>();
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the document.
            parser.setInput(body.byteStream(), null);
            Map<String, String> item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Tags outside an item, such as the channel's own title and link, are ignored
                // because item is null there.
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    item = new HashMap<>();
                } else if (event == XmlPullParser.START_TAG && item != null) {
                    // nextText returns the element's text and moves to its end tag. A repeated
                    // child name overwrites the earlier value. A child with nested elements makes
                    // nextText throw, and the whole feed is then skipped.
                    item.put(parser.getName(), parser.nextText());
                } else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
                    // Missing children give null fields, and a missing pubDate becomes the current
                    // time through parseDate.
                    articles.add(new Article(item.get("title"), item.get("link"), item.get("description"),
                            parseDate(item.get("pubDate")), topSource.getSourceTitle(), topSource.getEndpoint().getTitle()));
                    item = null;
                }
            }
            return articles;
        } finally {
            body.close();
        }
    }

    /**
     * @return the time of an RFC 822 date, or now when it is missing or malformed.
     */
    private static long parseDate(String pubDate) {
        if (pubDate != null) {
            try {
                // The pattern with Locale.US reads English day and month names and a time zone. A
                // new formatter on each call keeps SimpleDateFormat from being shared across
                // threads.
                return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(pubDate.trim()).getTime();
            } catch (ParseException e) {
                Log.w(TAG, "Unreadable pubDate " + pubDate);
            }
        }
        return System.currentTimeMillis();
    }
}
