package com.pritatra.newslibrary.ui.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.Article;

import java.util.List;

/**
 * Shows a list of {@link Article}s as cards: title, source when shown, date, description and a
 * share control. Read articles are dimmed while read state is shown.
 */
public class CardViewArticleAdapter extends RecyclerView.Adapter<CardViewArticleAdapter.ViewHolder> {

    /**
     * Receives taps on a card and on its share control, with the card's position.
     */
    public interface OnClickListener {
        void onArticleSelected(int position);

        void onOptionShareSelected(int position);
    }

    private final Context mContext;
    private final OnClickListener mOnClickListener;
    private final List<Article> mArticles;
    private final boolean mLargeText;
    private boolean mShowArticleSource;
    private boolean mShowArticleAsRead = true;

    public CardViewArticleAdapter(Context context, OnClickListener onClickListener, List<Article> articles) {
        mContext = context;
        mOnClickListener = onClickListener;
        mArticles = articles;
        mLargeText = new UserPreferencesManager(context).getPrefLargeTextSize();
    }

    public void setShowArticleSource(boolean showArticleSource) {
        mShowArticleSource = showArticleSource;
    }

    public void setShowArticleAsRead(boolean showArticleAsRead) {
        mShowArticleAsRead = showArticleAsRead;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.card_view_article, parent, false));
        if (mLargeText) {
            holder.title.setTextSize(Constants.SIZE_LARGE_TEXT_TITLE_FEED_ACTIVITY);
            holder.date.setTextSize(Constants.SIZE_LARGE_TEXT_DATE_FEED_ACTIVITY);
            holder.description.setTextSize(Constants.SIZE_LARGE_TEXT_DESCRIPTION_FEED_ACTIVITY);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Article article = mArticles.get(position);
        holder.title.setText(article.getTitle());
        holder.source.setText(article.getSource());
        holder.source.setVisibility(mShowArticleSource ? View.VISIBLE : View.GONE);
        holder.date.setText(DateUtils.formatDateTime(mContext, article.getDate(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        holder.description.setText(article.getDescription() == null ? "" : Html.fromHtml(article.getDescription()));
        holder.title.setAlpha(mShowArticleAsRead && article.isRead() ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return mArticles.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final TextView source;
        final TextView date;
        final TextView description;
        final View share;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.card_title);
            source = (TextView) itemView.findViewById(R.id.card_source);
            date = (TextView) itemView.findViewById(R.id.card_date);
            description = (TextView) itemView.findViewById(R.id.card_description);
            share = itemView.findViewById(R.id.card_share);
            itemView.setOnClickListener(this);
            share.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == share) {
                mOnClickListener.onOptionShareSelected(getAdapterPosition());
            } else {
                mOnClickListener.onArticleSelected(getAdapterPosition());
            }
        }
    }
}
