/*
 * Holds a source's id, title and endpoint list and parcels them. The endpoints are written and
 * rebuilt through SourceEndpoint's own Parcelable methods.
 */
package com.pritatra.newslibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A news source the user added, with its feeds.
 */
public class Source implements Parcelable {

    private final long id;
    private final String title;
    private final List<SourceEndpoint> endpoints;

    public Source(long id, String title, List<SourceEndpoint> endpoints) {
        this.id = id;
        this.title = title;
        this.endpoints = endpoints;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SourceEndpoint> getEndpoints() {
        return endpoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        // Written as a typed list and read back with createTypedArrayList, so the restored Source
        // holds a new ArrayList of new SourceEndpoint objects.
        dest.writeTypedList(endpoints);
    }

    public static final Creator<Source> CREATOR = new Creator<Source>() {
        @Override
        public Source createFromParcel(Parcel in) {
            return new Source(in.readLong(), in.readString(), in.createTypedArrayList(SourceEndpoint.CREATOR));
        }

        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };
}
