/*
 * Builds the Intents the app uses to open its screens, start the cleanup service, hand a link to
 * an outside app or share text. Each static method creates a new Intent on every call and shares
 * no state. Explicit Intents name an activity or service class together with the caller's Context.
 * Implicit ones give only an action and data, and the system picks the app. Where a screen needs
 * input, it travels as extras, often gathered in a Bundle under keys from Constants.
 */
package com.pritatra.newslibrary.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.service.JanitorService;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivity;
import com.pritatra.newslibrary.ui.edit_source_endpoint.EditSourceEndpointActivity;
import com.pritatra.newslibrary.ui.source.FavoriteActivity;
import com.pritatra.newslibrary.ui.source.SettingsActivity;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.view_online_article.ArticleWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class IntentFactory {

    /**
     * An implicit ACTION_VIEW Intent whose target app is chosen by the system from the URI's
     * scheme; the string is not checked here before parsing.
     */
    public static Intent getExternalWebViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return intent;
    }

    public static Intent getShareArticleIntent(Article article) {
        // Joins the title and link with a spaced hyphen, so a title of Rain gives "Rain - "
        // followed by the link.
        return getShareMessageIntent(article.getTitle() + " - " + article.getLink());
    }

    /**
     * An implicit ACTION_SEND Intent typed text/plain; it is not wrapped in a chooser here, so the
     * caller decides how it is started.
     */
    public static Intent getShareMessageIntent(String message) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");
        return intent;
    }

    /**
     * Copies every extra from the given Bundle as is, so the caller must already have used the
     * keys the viewer reads.
     */
    public static Intent getArticleViewerActivityIntent(Context context, Bundle intentData) {
        final Intent intent = new Intent(context, ArticleViewerActivity.class);
        intent.putExtras(intentData);
        return intent;
    }

    /**
     * Only the integer hashes of the articles go into the Intent, not the Article objects. An
     * empty list gives an empty hash list, and position is not checked against the list size.
     */
    public static Intent getArticleViewerActivityIntent(Context context, List<Article> articles, int position) {

        ArrayList<Integer> articleHashes = new ArrayList<>();
        for (Article article : articles) {
            articleHashes.add(article.getHash());
        }

        // Prepare bundle extras
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(Constants.INTENT_ARTICLES, articleHashes);
        bundle.putInt(Constants.INTENT_ARTICLE_START_POSITION, position);
        // Start and end get the same value, so position 4 stores 4 under both keys.
        bundle.putInt(Constants.INTENT_ARTICLE_END_POSITION, position);

        final Intent intent = new Intent(context, ArticleViewerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent getArticleWebViewActivityIntent(Context context, Article article) {

        // Prepare bundle extras
        Bundle bundle = new Bundle();
        // Unlike the list overload, the whole Article is put in the Intent as a Parcelable.
        bundle.putParcelable(Constants.INTENT_ARTICLE, article);

        final Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent getHubFeedActivityIntent(Context context, Source source) {

        // Prepare bundle extras
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_SOURCE, source);

        final Intent intent = new Intent(context, HubFeedActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent getFavoriteActivityIntent(Context context) {
        return new Intent(context, FavoriteActivity.class);
    }

    public static Intent getSettingsActivityIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    public static Intent getEditSourceActivityIntent(Context context) {
        return new Intent(context, EditSourceActivity.class);
    }

    /**
     * Only the source's index is passed, not the Source itself.
     */
    public static Intent getEditSourceEndpointActivityIntent(Context context, int sourcePosition) {
        final Intent intent = new Intent(context, EditSourceEndpointActivity.class);
        intent.putExtra(Constants.INTENT_SOURCE_POSITION, sourcePosition);
        return intent;
    }

    /**
     * An explicit Intent for the cleanup IntentService, meant to be given to startService rather
     * than startActivity.
     */
    public static Intent getJanitorService(Context context) {
        return new Intent(context, JanitorService.class);
    }
}
