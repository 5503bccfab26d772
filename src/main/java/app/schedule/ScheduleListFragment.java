/*
 * Shows the scheduled tweets. inflateBinding creates the binding first, and then setupViews builds
 * the screen, a view model over the app database, and an adapter whose delete callback goes to the
 * view model. The schedule table's live rows then feed the adapter.
 */
package app.schedule;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.twitter.TwitterDatabase;

import java.util.List;

import app.binding2.ToolbarFabListBinding;
import app.ui2.BaseActivity;
import app.ui2.BindingFragment;

import kotlin.Unit;

/**
 * The scheduled tweets screen, opened from the home navigation's scheduled item. Lists the rows of
 * the schedule table, newest date first; a row's delete view removes it.
 */
public final class ScheduleListFragment extends BindingFragment {
    public ToolbarFabListBinding binding;
    public ScheduleScreen screen;
    public ScheduleViewModel viewModel;
    public ScheduleAdapter adapter;

    @Override
    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.fragment_schedule_list, container, false);
    }

    @Override
    public ViewDataBinding getBinding2() {
        return binding;
    }

    @Override
    public final void setupViews() {
        BaseActivity activity = getHostActivity();
        screen = new ScheduleScreen(activity, binding);
        // The factory supplies the database the view model is built with. ViewModelProvider keeps
        // one instance per fragment across configuration changes.
        viewModel = new ViewModelProvider(this, new ScheduleViewModel.ScheduleViewModelFactory(TwitterDatabase.Companion.getInstance(activity))).get(ScheduleViewModel.class);
        // The callback returns Unit.INSTANCE because the adapter takes a Kotlin function, which
        // Java must answer with a value.
        adapter = new ScheduleAdapter(activity, tweet -> {
            viewModel.deleteScheduledTweet(tweet);
            return Unit.INSTANCE;
        });
        RecyclerView tweetList = binding.tweetList;
        tweetList.setLayoutManager(new LinearLayoutManager(activity));
        tweetList.setAdapter(adapter);
        // The observer is tied to the view's lifecycle, so updates stop when the view is
        // destroyed. Each emitted list replaces the adapter's contents.
        viewModel.database.getScheduleDao().observeAll().observe(getViewLifecycleOwner(), tweets -> adapter.submitList((List<Schedule>) tweets));
    }
}
