package com.solvonex.mowen.albatross.filter;

import nc.l_2;

import oc.j_2;

/**
 * Maps a filter to its text. saveFilters uses the single INSTANCE when joining texts.
 */
public final class TweetFilterTextSelector extends j_2 implements l_2 {
    public static final TweetFilterTextSelector INSTANCE;

    static {
        INSTANCE = new TweetFilterTextSelector();
    }

    public TweetFilterTextSelector() {
        super(1);
    }

    @Override
    public final Object e(Object obj) {
        TweetFilter filter = (TweetFilter) obj;
        return filter.text;
    }
}
