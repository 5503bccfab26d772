/*
 * Displays a thread in sequential order: onCreate inflates the reply-list layout, builds a
 * TweetAdapter driven by a TweetPresenter, and launches OrderedThreadLambda in the
 * ThreadViewModel's scope with the thread id and an AdapterCallback wrapping that adapter. The
 * view model comes from a ViewModelLazy set up in the constructor from three providers. Because
 * this class overrides getDefaultViewModelProviderFactory, the factory provider yields a
 * ThreadViewModelFactory bound to this activity. Drag-to-dismiss and window-inset handling are
 * attached to the layout last.
 */
package com.solvonex.mowen.albatross.thread;

import androidx.lifecycle.ViewModelKt;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding2.ReplyListBinding;
import app.callback.MultiListener;
import albatross.twitterlists.TweetAdapter;
import app.misc.ThemeUtils;
import replies.AdapterCallback;
import replies.DragDismissListener;
import app.thread.OrderedThreadLambda;
import app.tweet.ui.TweetPresenter;
import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Reflection;

/**
 * An activity showing a thread in sequential order.
 */
public final class OrderedThreadActivity extends BaseActivity {

    /** The primary UI of this Activity. */
    public ReplyListBinding binding;
    /** The lazily created view model of this Activity. */
    public final ViewModelLazy<ThreadViewModel> viewModel;

    /**
     * Sets up the UI.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = (ReplyListBinding) androidx.databinding.DataBindingUtil.inflate(this.getLayoutInflater(),
                R.layout.activity_ordered_thread, null, false, null);
        setContentView(this.getBinding().getRoot());
        ThemeUtils.applyThemeToBinding(this, this.getBinding());

        this.getBinding().replies.setLayoutManager(
                new LinearLayoutManager(this.getBinding().replies.getContext()));
        final TweetPresenter presenter = new TweetPresenter(this);
        final TweetAdapter adapter = new TweetAdapter(this, presenter);

        // This first getValue resolves the lazy, creating the view model through
        // ThreadViewModelFactory or reusing the one kept in the activity's store across
        // recreation.
        final ThreadViewModel viewModel = this.viewModel.getValue();
        // A missing extra gives 0, which is passed to the coroutine as the thread id.
        final long id = this.getIntent().getLongExtra("ID", 0L);
        final AdapterCallback callback = new AdapterCallback(adapter);
        // Results reach the list through the AdapterCallback, which holds the adapter that is
        // attached to the RecyclerView just below.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new OrderedThreadLambda(id, viewModel, callback, null));

        this.getBinding().replies.setAdapter(adapter);
        this.getBinding().dragLayout.addListener(new DragDismissListener(this));
        ViewCompat.setOnApplyWindowInsetsListener(this.getBinding().getRoot(), new MultiListener(22, this));
    }

    public OrderedThreadActivity() {
        // Built in the constructor, but the providers call the activity only when getValue is
        // first used in onCreate.
        this.viewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(ThreadViewModel.class),
                new ViewModelStoreProvider(this),
                new DefaultFactoryProvider(this),
                new RetainedStateProvider(this)
        );
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A new factory is made on each call and tied to this activity.
        return new ThreadViewModel.ThreadViewModelFactory(this);
    }

    @Override
    public final ReplyListBinding getBinding() {
        return this.binding;
    }
}
