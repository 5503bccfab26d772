/*
 * A tweet filter is a single text, and it hides any tweet whose text or quote body contains that
 * text, ignoring case. All filters are stored as one string under the preference key
 * "tweetFilter", joined with "::". For example, filters "cat" and "dog" are saved as "cat::dog",
 * and loading splits that string back into two filters. Equality, hashing and DIFF_CALLBACK all
 * depend on the text alone.
 */
package com.solvonex.mowen.albatross.filter;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.DiffUtil;

import com.solvonex.mowen.albatross.tweet.Tweet;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TweetFilter {
    /**
     * Both checks compare text only. Editing a filter's text therefore looks like one row removed
     * and another inserted.
     */
    public static final DiffUtil.ItemCallback<TweetFilter> DIFF_CALLBACK = new DiffUtil.ItemCallback<TweetFilter>() {
        @Override
        public boolean areItemsTheSame(TweetFilter oldItem, TweetFilter newItem) {
            return Objects.equals(oldItem.text, newItem.text);
        }

        @Override
        public boolean areContentsTheSame(TweetFilter oldItem, TweetFilter newItem) {
            return Objects.equals(oldItem.text, newItem.text);
        }
    };
    public final String text;

    public static final class Companion {
        public static List loadFilters(SharedPreferences sharedPreferences) {
            // A missing key falls back to "", which then yields the empty list.
            String string = sharedPreferences.getString("tweetFilter", "");
            List list;
            if (string != null && string.length() != 0) {
                // The split does not ignore case and has no limit. A filter text that contains
                // "::" therefore comes back as separate filters.
                Iterable parts = CollectionsKt.toList(StringsKt.split(string, new String[]{"::"}, false, 0));
                ArrayList<TweetFilter> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                list = arrayList;
                for (String element : (Iterable<String>) parts) {
                    arrayList.add(new TweetFilter(element));
                }
            } else {
                list = EmptyList.INSTANCE;
            }
            return list;
        }

        public static void saveFilters(SharedPreferences sharedPreferences, ArrayList list) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // A limit of -1 means the list is never cut short, so the "..." marker is never added.
            // The selector turns each filter into its text, so [cat, dog] is saved as "cat::dog".
            edit.putString("tweetFilter", CollectionsKt.joinToString(list, "::", "", "", -1, "...", TweetFilterTextSelector.INSTANCE));
            // apply() writes to disk in the background, while the in-memory preferences change at
            // once.
            edit.apply();
        }
    }

    public TweetFilter(String string) {
        super();
        this.text = string;
    }

    /** Returns true when neither text of the tweet contains this filter's text, ignoring case. */
    public final boolean allows(Tweet tweet) {
        String tweetText = tweet.text;
        String filterText = this.text;
        // Both fields must contain the filter text to pass: a tweet is blocked if either one
        // matches. For example, the filter "Cat" blocks a tweet whose quote body is "my cat".
        return !(StringsKt.contains(tweetText, filterText, true) || StringsKt.contains(tweet.quoteBody, filterText, true));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TweetFilter)) {
            return false;
        }
        TweetFilter other = (TweetFilter) o;
        if (!Objects.equals(this.text, other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return "TweetFilter(text=" + this.text + ")";
    }
}
