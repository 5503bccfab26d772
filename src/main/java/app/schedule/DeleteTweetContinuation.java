/*
 * Coroutine body that deletes one Schedule through the view model's database DAO when resumed.
 */
package app.schedule;

import cc.k_2;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.d0_2;

import nc.p;

@ic.e(c = "com.example.albatross.schedule.ScheduleViewModel$deleteScheduledTweet$1", f = "ScheduleViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteTweetContinuation extends ic.h_2 implements p {
    public final ScheduleViewModel viewModel;
    public final Schedule tweet;

    @Override
    public final Object C(Object scope, Object continuation) {
        // Builds a fresh copy through b and resumes it with k_2.a, so each call runs the delete on
        // its own instance.
        return ((DeleteTweetContinuation) (Object) b((c0_2) scope, (gc.d_2) continuation)).s(k_2.a);
    }

    @Override
    public final Object s(Object result) {
        d0_2.E(result);
        viewModel.database.getScheduleDao().delete(tweet);
        return k_2.a;
    }

    public DeleteTweetContinuation(ScheduleViewModel viewModel, Schedule tweet, gc.d_2<? super DeleteTweetContinuation> continuation) {
        super(2, (gc.d_2) continuation);
        this.viewModel = viewModel;
        this.tweet = tweet;
    }

    @Override
    public final gc.d_2<k_2> b(Object value, gc.d_2<?> continuation) {
        // The copy keeps the same view model and Schedule, so every run deletes the same row.
        return (gc.d_2<k_2>) (gc.d_2) new DeleteTweetContinuation(viewModel, tweet, (gc.d_2) continuation);
    }
}
