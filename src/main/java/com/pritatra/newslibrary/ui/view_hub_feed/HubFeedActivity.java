package com.pritatra.newslibrary.ui.view_hub_feed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.IntentFactory;
import com.pritatra.newslibrary.common.manager.AdManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.model.TopSource;
import com.pritatra.newslibrary.service.ArticleService;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;
import com.pritatra.newslibrary.ui.common.CardViewArticleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows the {@link Article}s of every endpoint of one {@link Source}: stored ones first, then
 * those fetched from the network.
 */
public class HubFeedActivity extends AppCompactBaseActivity implements CardViewArticleAdapter.OnClickListener {

    /* Services */
    @Inject
    ArticleService articleService;

    /* Managers */
    @Inject
    AdManager adManager;

    /* Items */
    private final List<Article> articles = new ArrayList<>();
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_feed);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);

        Source source = getIntent().getParcelableExtra(Constants.INTENT_SOURCE);
        setToolbar(source.getTitle());
        List<TopSource> feeds = new ArrayList<>();
        for (SourceEndpoint endpoint : source.getEndpoints()) {
            feeds.add(new TopSource(source.getTitle(), endpoint));
        }

        final CardViewArticleAdapter cardViewArticleAdapter = new CardViewArticleAdapter(this, this, articles);
        ((RecyclerView) findViewById(R.id.hub_feed_list)).setAdapter(cardViewArticleAdapter);
        subscription = articleService.getTopSourceArticlesFromDatabaseAndNetwork(feeds)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Article>>() {
                    @Override
                    public void call(List<Article> newArticles) {
                        articles.clear();
                        articles.addAll(newArticles);
                        cardViewArticleAdapter.notifyDataSetChanged();
                    }
                });

        if (adManager.showAdWhenSourceFragment()) {
            showInterstitialAd(adManager.buildAdRequest());
        }
        adManager.incrementAdCountWhenSourceFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

    @Override
    public void onArticleSelected(int position) {
        startActivity(IntentFactory.getArticleViewerActivityIntent(this, articles, position));
    }

    @Override
    public void onOptionShareSelected(int position) {
        startActivity(IntentFactory.getShareArticleIntent(articles.get(position)));
    }
}
