/*
 * Holds an endpoint's storage id, title and URL and carries them through a Parcel. The id is the
 * row id SourceRepository uses to delete the endpoint.
 */
package com.pritatra.newslibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One feed of a {@link Source}: a title and the URL of its RSS feed.
 */
public class SourceEndpoint implements Parcelable {

    /**
     * Row id assigned by the endpoints table of SourceRepository.
     */
    private final long id;
    private final String title;
    private final String url;

    public SourceEndpoint(long id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the constructor arguments in createFromParcel: id, then title, then
     * URL.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(url);
    }

    public static final Creator<SourceEndpoint> CREATOR = new Creator<SourceEndpoint>() {
        @Override
        public SourceEndpoint createFromParcel(Parcel in) {
            return new SourceEndpoint(in.readLong(), in.readString(), in.readString());
        }

        @Override
        public SourceEndpoint[] newArray(int size) {
            return new SourceEndpoint[size];
        }
    };
}
