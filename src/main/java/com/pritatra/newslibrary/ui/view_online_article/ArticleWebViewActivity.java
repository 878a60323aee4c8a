package com.pritatra.newslibrary.ui.view_online_article;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

/**
 * Shows the web page of an {@link Article}, without images while the user blocks them.
 */
public class ArticleWebViewActivity extends AppCompactBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_web_view);

        Article article = getIntent().getParcelableExtra(Constants.INTENT_ARTICLE);
        setToolbar(article.getTitle());

        WebView webView = (WebView) findViewById(R.id.article_web_view);
        // Links open in this view, not in another app
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(!new UserPreferencesManager(this).getPrefBlockImage());
        webView.loadUrl(article.getLink());
    }
}
