/*
 * Maps a TweetFilter to its text. saveFilters uses the single shared INSTANCE to join the filters
 * into the stored string.
 */
package com.solvonex.mowen.albatross.filter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TweetFilterTextSelector extends Lambda implements Function1 {
    public static final TweetFilterTextSelector INSTANCE;

    static {
        INSTANCE = new TweetFilterTextSelector();
    }

    public TweetFilterTextSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        TweetFilter filter = (TweetFilter) obj;
        return filter.text;
    }
}
