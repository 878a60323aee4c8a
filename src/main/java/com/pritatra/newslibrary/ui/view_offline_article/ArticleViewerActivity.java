package com.pritatra.newslibrary.ui.view_offline_article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.IntentFactory;
import com.pritatra.newslibrary.common.manager.AdManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows stored {@link Article}s one page each, from the position it was opened at. Each article
 * shown is marked read, and the range of positions shown is returned to the caller.
 */
public class ArticleViewerActivity extends AppCompactBaseActivity {

    /* Repositories */
    @Inject
    ArticleRepository articleRepository;
    @Inject
    FavoriteRepository favoriteRepository;

    /* Managers */
    @Inject
    AdManager adManager;

    /* Items */
    private final List<Article> articles = new ArrayList<>();
    private int startPosition;
    private int endPosition;

    /* Views */
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_viewer);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);
        setToolbar(getString(R.string.app_name));

        Bundle extras = getIntent().getExtras();
        for (Integer hash : extras.getIntegerArrayList(Constants.INTENT_ARTICLES)) {
            Article article = articleRepository.getArticle(hash);
            articles.add(article != null ? article : favoriteRepository.get(hash));
        }
        startPosition = extras.getInt(Constants.INTENT_ARTICLE_START_POSITION);
        endPosition = extras.getInt(Constants.INTENT_ARTICLE_END_POSITION);

        viewPager = (ViewPager) findViewById(R.id.article_view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return articles.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Article article = articles.get(position);
                View page = getLayoutInflater().inflate(R.layout.article_page, container, false);
                ((TextView) page.findViewById(R.id.article_title)).setText(article.getTitle());
                ((TextView) page.findViewById(R.id.article_source)).setText(article.getSource());
                ((TextView) page.findViewById(R.id.article_date)).setText(DateUtils.formatDateTime(
                        ArticleViewerActivity.this, article.getDate(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
                ((TextView) page.findViewById(R.id.article_description)).setText(
                        article.getDescription() == null ? "" : Html.fromHtml(article.getDescription()));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(startPosition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showArticle(position);
            }
        });
        showArticle(startPosition);

        if (adManager.showAdWhenArticleViewerActivity()) {
            showInterstitialAd(adManager.buildAdRequest());
        }
        adManager.incrementAdCountWhenArticleViewerActivity();
    }

    /** Marks the article read and widens the range returned to the caller. */
    private void showArticle(int position) {
        articleRepository.markAsRead(articles.get(position));
        startPosition = Math.min(startPosition, position);
        endPosition = Math.max(endPosition, position);

        Intent result = new Intent();
        result.putExtra(Constants.INTENT_ARTICLE_START_POSITION, startPosition);
        result.putExtra(Constants.INTENT_ARTICLE_END_POSITION, endPosition);
        setResult(Activity.RESULT_OK, result);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.article_viewer, menu);
        boolean favorite = favoriteRepository.get(currentArticle().getHash()) != null;
        menu.findItem(R.id.action_favorite).setTitle(favorite ? R.string.remove_favorite : R.string.add_favorite);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Article article = currentArticle();
        int itemId = item.getItemId();
        if (itemId == R.id.action_favorite) {
            if (favoriteRepository.get(article.getHash()) != null) {
                favoriteRepository.remove(article);
            } else {
                favoriteRepository.add(article);
            }
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_share) {
            startActivity(IntentFactory.getShareArticleIntent(article));
        } else if (itemId == R.id.action_open_online) {
            startActivity(IntentFactory.getArticleWebViewActivityIntent(this, article));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private Article currentArticle() {
        return articles.get(viewPager.getCurrentItem());
    }
}
