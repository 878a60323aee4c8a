/*
 * Builds the feed list for the latest news from SourceRepository and reads the stored sources
 * again on each call.
 */
package com.pritatra.newslibrary.model.repository;

import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.TopSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The feeds the latest news are read from: the first endpoint of each source.
 */
public class TopSourceRepository {

    private final SourceRepository mSourceRepository;

    public TopSourceRepository(SourceRepository sourceRepository) {
        mSourceRepository = sourceRepository;
    }

    public List<TopSource> getTopFeeds() {
        List<TopSource> topSources = new ArrayList<>();
        for (Source source : mSourceRepository.getAll()) {
            // Sources without endpoints are skipped: source A with endpoints e1 and e2 plus source
            // B with none give one TopSource, A with e1.
            if (!source.getEndpoints().isEmpty()) {
                topSources.add(new TopSource(source.getTitle(), source.getEndpoints().get(0)));
            }
        }
        return topSources;
    }
}
