/*
 * Holds one article's fields plus its read flag, the only mutable part, and carries them between
 * Android components as a Parcelable. The short constructor serves freshly parsed feed items. The
 * full one restores a stored or parcelled article with every field, including hash, creation time
 * and read state.
 */
package com.pritatra.newslibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A feed item of one endpoint of a {@link Source}, as stored on the device.
 */
public class Article implements Parcelable {

    /**
     * Identity of the article: the store uses it as primary key, so two articles with an equal
     * hash are treated as one.
     */
    private final int hash;
    private final String title;
    private final String link;
    private final String description;
    private final long date;
    private final String source;
    private final String endpoint;
    private final long createdAt;
    private boolean read;

    public Article(int hash, String title, String link, String description, long date,
                   String source, String endpoint, long createdAt, boolean read) {
        this.hash = hash;
        this.title = title;
        this.link = link;
        this.description = description;
        this.date = date;
        this.source = source;
        this.endpoint = endpoint;
        this.createdAt = createdAt;
        this.read = read;
    }

    /**
     * A new, unread article downloaded now; its hash identifies it by title and link.
     */
    public Article(String title, String link, String description, long date, String source, String endpoint) {
        // For title "A" and link "b" the hash is "Ab".hashCode() = 65 * 31 + 98 = 2113. A null
        // title or link enters the string as "null", and createdAt is the wall-clock time of
        // construction.
        this((title + link).hashCode(), title, link, description, date, source, endpoint,
                System.currentTimeMillis(), false);
    }

    public int getHash() {
        return hash;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public long getDate() {
        return date;
    }

    public String getSource() {
        return source;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        return title + " (" + source + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order createFromParcel reads them back; changing one side
     * without the other shifts every later value. The boolean goes out as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hash);
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(description);
        dest.writeLong(date);
        dest.writeString(source);
        dest.writeString(endpoint);
        dest.writeLong(createdAt);
        dest.writeInt(read ? 1 : 0);
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in.readInt(), in.readString(), in.readString(), in.readString(), in.readLong(),
                    in.readString(), in.readString(), in.readLong(), in.readInt() == 1);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
