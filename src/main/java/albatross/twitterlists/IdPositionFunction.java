/*
 * Coroutine body that finds where a tweet with a given id sits in the view model's current tweet
 * list. It reads the value held by viewModel.tweets once, with no waiting. The result is the
 * index, or -1 when the id is absent. It is 0 when no list has been set.
 */
package albatross.twitterlists;

import androidx.lifecycle.LiveData;

import com.solvonex.mowen.albatross.tweet.Tweet;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.d0_2;

@ic.e(c = "com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel$getIdPosition$2", f = "TwitterListsViewModel.kt", l = {}, m = "invokeSuspend")
public final class IdPositionFunction extends ic.h_2 implements nc.p {

    public final long id;
    public final TwitterListsViewModel viewModel;

    @Override
    public final Object C(Object scope, Object continuation) {
        // Each run builds a fresh instance through b with the same view model and id, then
        // executes its body.
        return ((IdPositionFunction) (Object) b((c0_2) scope, (gc.d_2) continuation)).s(cc.k_2.a);
    }

    @Override
    public final Object s(Object obj) {
        d0_2.E(obj);
        Object value = viewModel.tweets.e;
        // A value equal to LiveData.k is treated as no list, which leaves the result at 0.
        if (value == LiveData.k) {
            value = null;
        }
        int i = 0;
        List items = (List) value;
        if (items != null) {
            ArrayList<Long> ids = new ArrayList<>(dc.g_2.M(items));
            Iterator<Tweet> it = items.iterator();
            while (it.hasNext()) {
                Tweet tweet = it.next();
                long longValue = tweet.id;
                ids.add(new Long(longValue));
            }
            // indexOf compares boxed Longs with equals. For tweet ids [5, 9, 12] and id 9 the
            // result is 1, for id 7 it is -1, and with duplicate ids the first match wins.
            i = ids.indexOf(new Long(id));
        }
        Integer integer = new Integer(i);
        return integer;
    }

    public IdPositionFunction(TwitterListsViewModel twitterListsViewModel, long id, gc.d_2<? super IdPositionFunction> continuation) {
        super(2, (gc.d_2) continuation);
        this.viewModel = twitterListsViewModel;
        this.id = id;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> completion) {
        return (gc.d_2<cc.k_2>) (gc.d_2) new IdPositionFunction(viewModel, id, (gc.d_2) completion);
    }
}
