/*
 * Binds the generic web-API manager to SearchResult, passing the caller's parser to the
 * superclass; a shared parser instance is kept in a static field.
 */
package com.spotify.tv.android.search;

import android.content.Context;

import com.spotify.tv.android.model.webapi.AbstractWebApiManager;

import unnamed.SearchResult;

public final class SearchManager extends AbstractWebApiManager<SearchResult> {

    public static final SearchResultsParser resultsParser = new SearchResultsParser();

    public SearchManager(final Context context, final SearchResultsParser parser) {
        super(context, parser);
    }
}
