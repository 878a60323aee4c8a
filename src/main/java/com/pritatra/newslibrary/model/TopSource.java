package com.pritatra.newslibrary.model;

/**
 * A feed to read articles from: an endpoint together with the title of its source.
 */
public class TopSource {

    private final String sourceTitle;
    private final SourceEndpoint endpoint;

    public TopSource(String sourceTitle, SourceEndpoint endpoint) {
        this.sourceTitle = sourceTitle;
        this.endpoint = endpoint;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public SourceEndpoint getEndpoint() {
        return endpoint;
    }
}
