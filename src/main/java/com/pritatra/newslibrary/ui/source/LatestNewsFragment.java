package com.pritatra.newslibrary.ui.source;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.IntentFactory;
import com.pritatra.newslibrary.common.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.TopSource;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.pritatra.newslibrary.service.ArticleService;
import com.pritatra.newslibrary.ui.common.CardViewArticleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment responsible for showing the latest {@link Article}s.
 */
public class LatestNewsFragment extends Fragment
        implements CardViewArticleAdapter.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    /**
     * Tag used for logging.
     */
    private static final String TAG = LatestNewsFragment.class.getSimpleName();

    /* Repositories */
    @Inject
    TopSourceRepository topSourceRepository;

    /* Services */
    @Inject
    ArticleService articleService;

    /* Managers */
    @Inject
    AnalyticsManager analyticsManager;

    /* Sources */
    private List<TopSource> topSources = new ArrayList<>();

    /* Subscriptions */
    private Subscription subscriptionDatabase;
    /**
     * loadLatestArticles unsubscribes the load it replaces; refreshLatestArticles overwrites its
     * field. onDestroy unsubscribes whatever each field holds at that moment.
     */
    private Subscription subscriptionDatabaseAndNetwork;

    /* Items */
    private final List<Article> latestArticles = new ArrayList<>();

    /* Views */
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar circularProgressBar;
    private LinearLayout errorLayout;

    /* Adapters */
    private CardViewArticleAdapter cardViewArticleAdapter;

    /**
     * Static method to retrieve a new instance of this class.
     *
     * @return Returns a new instance of LatestNewsFragment.
     */
    public static LatestNewsFragment newInstance() {
        return new LatestNewsFragment();
    }

    /**
     * Injection and the topSources load must finish here. onActivityCreated and onRefresh pass
     * topSources to articleService.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Notify the system to allow an options menu for this fragment.
        setHasOptionsMenu(true);

        ((CoreApplication) getActivity().getApplication())
                .getApplicationComponent()
                .inject(this);

        // Load available top sources from database
        topSources = topSourceRepository.getTopFeeds();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    /**
     * Both loading helpers use these views, so nothing may call them before this method has run.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.swiper_list);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiper_refresh_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark);

        errorLayout = (LinearLayout) view.findViewById(R.id.error_layout_news);
        errorLayout.setOnClickListener(this);

        circularProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_news);
    }

    /**
     * Results come on the main thread only after this method returns. So startLoadingUI still sees
     * the list as it is now, and shows the spinner if the list is empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initialize list adapter
        // Use an empty array until we get at least the articles
        cardViewArticleAdapter = new CardViewArticleAdapter(getActivity(), this, latestArticles);
        cardViewArticleAdapter.setShowArticleSource(true);
        recyclerView.setAdapter(cardViewArticleAdapter);
        recyclerView.setHasFixedSize(true);

        // Get latest articles
        loadLatestArticles();

        startLoadingUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribe from RxJava
        if (subscriptionDatabase != null) {
            subscriptionDatabase.unsubscribe();
        }
        if (subscriptionDatabaseAndNetwork != null) {
            subscriptionDatabaseAndNetwork.unsubscribe();
        }
    }

    /**
     * Request code 1000 refreshes one position and 1001 refreshes a range. onArticleSelected
     * always uses 1001. A value of -1 means the extra was missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check if result is OK
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                /**
                 * Refresh a single article.
                 */
                case Constants.REQUESTED_CODE_WEB_VIEW_SELECTED: {
                    int articlePosition =
                            data.getIntExtra(Constants.INTENT_ARTICLE_POSITION, -1);

                    // For a single article, start and end are the same position, which gives a
                    // count of 1 in refreshLatestArticles.
                    if (articlePosition != -1) {
                        // Refresh single item
                        refreshLatestArticles(articlePosition, articlePosition);
                    }
                    break;
                }
                /**
                 * Refresh multiple articles.
                 */
                case Constants.REQUESTED_CODE_ARTICLE_VIEW_SELECTED: {
                    int startPosition =
                            data.getIntExtra(Constants.INTENT_ARTICLE_START_POSITION, -1);
                    int endPosition =
                            data.getIntExtra(Constants.INTENT_ARTICLE_END_POSITION, -1);

                    // Both ends are needed. If either is missing, nothing is refreshed.
                    if (startPosition != -1 && endPosition != -1) {
                        // Refresh multiple items
                        refreshLatestArticles(startPosition, endPosition);
                    }
                    break;
                }
                default: Log.w(TAG, "Cannot handle the following requestCode " + requestCode);
                    break;
            }
        }
    }

    /**
     * The tap on the error layout also lands here, so a retry behaves exactly like a swipe.
     */
    @Override
    public void onRefresh() {
        startLoadingUI();
        // Get latest articles
        loadLatestArticles();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // This clears the items the host activity has already added, so only this fragment's menu
        // is shown.
        menu.clear();
        inflater.inflate(R.menu.latest_news_fragment, menu);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.error_layout_news) {
            onRefresh();
        }
    }

    @Override
    public void onArticleSelected(int position) {
        /** Event - User view an article **/
        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                Constants.ARTICLE_VIEWER_TRACKING_ACTION,
                Constants.LATEST_NEWS_SELECTED
        );

        // Start the article viewer with latest articles
        Intent articleViewerActivityIntent = IntentFactory.getArticleViewerActivityIntent(
                getActivity(), latestArticles, position);

        // Code 1001 lets the viewer report back the range of articles it changed, so those cards
        // can be refreshed.
        startActivityForResult(articleViewerActivityIntent,
                Constants.REQUESTED_CODE_ARTICLE_VIEW_SELECTED);
    }

    @Override
    public void onOptionShareSelected(int position) {
        // Get article to share
        Article article = latestArticles.get(position);

        /** Event - User share an article **/
        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_SOCIAL,
                Constants.SHARE_TRACKING_ACTION,
                article.getSource()
        );

        Intent shareArticleIntent = IntentFactory.getShareArticleIntent(article);
        startActivity(shareArticleIntent);
    }

    /**
     * Shows the loading UI.
     */
    private void startLoadingUI() {
        // Hide error message layout
        errorLayout.setVisibility(View.GONE);

        // Only show loading spinner if there aren't articles available
        if (latestArticles.size() == 0) {
            // If articles are already listed, only the swipe indicator marks the reload.
            circularProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the loading UI.
     */
    private void stopLoadingUI() {
        // Stop refresh layout
        swipeRefreshLayout.setRefreshing(false);

        // Hide spinner progress bar
        circularProgressBar.setVisibility(View.GONE);

        // The error layout appears only when there is nothing to show. Old articles stay on screen
        // after a failed reload.
        if (latestArticles.size() == 0) {
            // Show error message
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads all {@link Article}s of the top sources from database and network sources and shows
     * them as they arrive.
     */
    private void loadLatestArticles() {
        // A load still running from an earlier swipe or retry is cancelled first
        if (subscriptionDatabaseAndNetwork != null) {
            subscriptionDatabaseAndNetwork.unsubscribe();
        }
        // Get latest articles from database and then get from network asynchronously
        subscriptionDatabaseAndNetwork = articleService.getTopSourceArticlesFromDatabaseAndNetwork(topSources)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Article>>() {
                    // The service may call onNext more than once, first with database articles and
                    // then with network ones. The loading UI stops only once the whole stream
                    // ends.
                    @Override
                    public void onCompleted() {
                        // Articles were already requested
                        stopLoadingUI();
                    }

                    // A failed load ends the loading UI too, so the error layout can offer a retry.
                    @Override
                    public void onError(Throwable e) {
                        stopLoadingUI();
                    }

                    // Each batch replaces the whole list rather than adding to it, so no article
                    // appears twice.
                    @Override
                    public void onNext(List<Article> articles) {
                        // New articles were fetched, show them
                        latestArticles.clear();
                        latestArticles.addAll(articles);
                        cardViewArticleAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Loads all {@link Article}s available in database source and then refreshes specific items
     * indicated by given parameters.
     *
     * @param startPosition First index to refresh
     * @param endPosition   Last index to refresh
     */
    private void refreshLatestArticles(final int startPosition, final int endPosition) {
        // Get latest articles from database only such that viewed items can be correctly refreshed
        // but not change item's positions
        subscriptionDatabase = articleService.getTopSourceArticlesFromDatabase(topSources)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Article>>() {
                    @Override
                    public void onCompleted() {
                        // Nothing to be done
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing to be done
                    }

                    // The whole list is replaced, but only the given range is notified. Positions
                    // must match those the viewer reported.
                    @Override
                    public void onNext(List<Article> articles) {
                        // New articles were fetched, show them
                        latestArticles.clear();
                        latestArticles.addAll(articles);

                        // Calculate refresh items from database
                        int count = endPosition == -1 ? 1 : endPosition - startPosition + 1;
                        // Example: start 3 and end 5 give a count of 3. Both callers already
                        // reject -1, so the branch that gives 1 is not reached from them.
                        cardViewArticleAdapter.notifyItemRangeChanged(startPosition, count);
                    }
                });
    }
}
