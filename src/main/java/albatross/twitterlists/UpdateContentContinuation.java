/*
 * Suspension state for TwitterListsViewModel's updateContent, which runs loadListContents. On
 * resume, s stores the result, sets the top bit of flags and calls loadListContents again with
 * this object. state and liveData keep values that must survive a suspension in between.
 */
package albatross.twitterlists;

import androidx.lifecycle.x_2;

import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel;

@ic.e(c = "com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel", f = "TwitterListsViewModel.kt", l = {40, 50}, m = "updateContent")
public final class UpdateContentContinuation extends ic.c_2 {

    public int flags;
    public Object state;
    public x_2 liveData;
    public Object result;
    public final TwitterListsViewModel viewModel;

    public UpdateContentContinuation(TwitterListsViewModel twitterListsViewModel, gc.d_2<? super UpdateContentContinuation> continuation) {
        super((gc.d_2) continuation);
        this.viewModel = twitterListsViewModel;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.flags |= 0x80000000;
        return TwitterListsViewModel.loadListContents(viewModel, this);
    }
}
