package albatross.twitterlists;

import com.solvonex.mowen.albatross.twitterlists.TwitterListsAdapter;

import java.util.List;

public final class ListsUpdateCallback extends oc.j_2 implements nc.l_2 {

    public final TwitterListsAdapter listsUi;

    /**
     * The argument must be a List, or the cast fails. It reaches updateLists unchanged.
     */
    @Override
    public final Object e(Object obj) {
        List listItem = (List) obj;
        listsUi.updateLists(listItem);
        return cc.k_2.a;
    }

    public ListsUpdateCallback(TwitterListsAdapter twitterListsAdapter) {
        super(1);
        this.listsUi = twitterListsAdapter;
    }
}
