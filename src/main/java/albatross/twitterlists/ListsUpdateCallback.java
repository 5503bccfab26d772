/*
 * Forwards each list of Twitter lists it receives to the TwitterListsAdapter's updateLists, so the
 * displayed lists follow every new value.
 */
package albatross.twitterlists;

import com.solvonex.mowen.albatross.twitterlists.TwitterListsAdapter;

import java.util.List;

public final class ListsUpdateCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final TwitterListsAdapter listsUi;

    @Override
    public final Object invoke(Object obj) {
        List listItem = (List) obj;
        listsUi.updateLists(listItem);
        return kotlin.Unit.INSTANCE;
    }

    public ListsUpdateCallback(TwitterListsAdapter twitterListsAdapter) {
        super(1);
        this.listsUi = twitterListsAdapter;
    }
}
