/*
 * Shows the user's favorite articles from the injected repository in a vertical card list, or an
 * empty-state text when there are none. onCreate loads the list once and hands that same list
 * object to the adapter, so any later change must mutate it in place and then notify the adapter.
 * The clear-all menu item asks for confirmation, empties the repository, reloads the list and
 * updates which view is visible. Tapping a card opens the article viewer over the whole list, and
 * sharing starts a share intent for one article; both send an analytics event first.
 */
package com.pritatra.newslibrary.ui.source;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.IntentFactory;
import com.pritatra.newslibrary.common.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;
import com.pritatra.newslibrary.ui.common.CardViewArticleAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Activity responsible for showing the favorite {@link Article}s.
 */
public class FavoriteActivity extends AppCompactBaseActivity implements CardViewArticleAdapter.OnClickListener {

    /**
     * Tag used for logging.
     */
    private static final String TAG = FavoriteActivity.class.getSimpleName();

    /* Repositories */
    @Inject
    FavoriteRepository favoriteRepository;

    /* Managers */
    @Inject
    AnalyticsManager analyticsManager;

    /* Items */
    private List<Article> favorites;

    /* Views */
    private RecyclerView mRecyclerView;
    /**
     * Exactly one of this text and mRecyclerView is visible at a time, chosen by whether favorites
     * is empty.
     */
    private TextView mEmptyTextView;

    /* Adapters */
    private CardViewArticleAdapter cardViewArticleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);

        // The toolbar becomes the action bar; the title and up arrow are set only when an action
        // bar is actually present.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.title_activity_favorite));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Get user's favorite articles
        favorites = favoriteRepository.get();

        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        mRecyclerView = (RecyclerView) findViewById(R.id.favorite_list);
        mRecyclerView.setHasFixedSize(true);

        mEmptyTextView = (TextView) findViewById(R.id.favorite_empty_text_view);

        // Iniatilize list adapter
        cardViewArticleAdapter = new CardViewArticleAdapter(this, this, favorites);
        // Cards show each article's source name, and read articles are not visually marked in this
        // list.
        cardViewArticleAdapter.setShowArticleSource(true);
        cardViewArticleAdapter.setShowArticleAsRead(false);
        mRecyclerView.setAdapter(cardViewArticleAdapter);

        // Initialize layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Initialize views visibility
        if (favorites.size() == 0) {
            // With zero favorites the list is hidden so only the empty message shows.
            mEmptyTextView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyTextView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the favorites menu, which holds the clear-all item handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorites, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The up arrow finishes the activity and consumes the event; every other item, including
     * clear-all, falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            toReturn = true;
        } else {
            if (itemId == R.id.clear_all_favorites) {
                // The dialog is not cancelable, so it closes only through its yes or no button.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getString(R.string.app_name))
                        .setMessage(R.string.dialog_delete_favorites)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The list is re-read after clearing rather than assumed empty,
                                // then copied into the existing favorites object because the
                                // adapter holds that same reference; assigning a new list to the
                                // field would leave the adapter showing stale items.
                                favoriteRepository.clear();
                                List<Article> newFavorites = favoriteRepository.get();
                                favorites.clear();
                                favorites.addAll(newFavorites);
                                if (favorites.size() == 0) {
                                    mEmptyTextView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mEmptyTextView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                                // Visibility is updated first, then the adapter redraws from the
                                // refilled list.
                                cardViewArticleAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                alertDialogBuilder.create().show();
            }
            // Reached for clear-all too, since showing the dialog does not consume the menu event.
            toReturn = super.onOptionsItemSelected(item);
        }

        return toReturn;
    }

    /**
     * The viewer receives the whole favorites list plus the tapped index and is started without a
     * result, so nothing here is refreshed on return.
     */
    @Override
    public void onArticleSelected(int position) {
        /** Event - User view an article **/
        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                Constants.ARTICLE_VIEWER_TRACKING_ACTION,
                Constants.FAVORITE_NEWS_SELECTED
        );

        // Start the article viewer with favorite articles
        Intent articleViewerActivityIntent = IntentFactory.getArticleViewerActivityIntent(
                this, favorites, position);

        startActivity(articleViewerActivityIntent);
    }

    /**
     * The position indexes favorites directly, which matches the adapter because both use the same
     * list.
     */
    @Override
    public void onOptionShareSelected(int position) {
        // Get article to share
        Article article = favorites.get(position);

        /** Event - User share an article **/
        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_SOCIAL,
                Constants.SHARE_TRACKING_ACTION,
                article.getSource()
        );

        Intent shareArticleIntent = IntentFactory.getShareArticleIntent(article);
        startActivity(shareArticleIntent);
    }
}
