package app.taltedex;

import com.solvonex.mowen.albatross.filter.TweetFilter;

import java.util.Comparator;

/**
 * Orders the filter list by its texts.
 */
public final class EntryComparator<T extends TweetFilter> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return first.text.compareTo(second.text);
    }
}
