/*
 * Wires the direct-message compose screen. The constructor stores the binding and view model,
 * which the insets callbacks, the media handlers and the upload coroutine later read through this
 * object. It also attaches click listeners to the toolbar, the image view and the send button.
 */
package app.dm.ui;

import app.binding2.ComposeImageBinding;

import app.ui.ClickRouter;
import app.compose.ClickDispatcher;

import app.ui2.BaseActivity;
import app.ui2.ScopedContext;

import com.solvonex.mowen.albatross.dms.DMViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DirectConversationPresenter
        extends ScopedContext {

    public final ComposeImageBinding binding;
    public final DMViewModel viewModel;

    public DirectConversationPresenter(
            BaseActivity activity,
            ComposeImageBinding binding,
            DMViewModel viewModel) {
        super(activity);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");

        this.binding = binding;
        this.viewModel = viewModel;

        // Kind 0 of ToolbarClickListener pops the activity's fragment back stack when the
        // navigation icon is tapped.
        ToolbarClickListener backListener = new ToolbarClickListener(activity, 0);
        binding
                .toolbar.setNavigationOnClickListener(backListener);

        ClickRouter router = new ClickRouter(3, this);
        binding.primaryImage.setOnClickListener(router);
        ClickDispatcher listener = new ClickDispatcher(2, this);
        binding.sendButton.setOnClickListener(listener);
    }
}
