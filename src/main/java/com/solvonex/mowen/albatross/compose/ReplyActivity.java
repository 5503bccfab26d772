/*
 * Hosts the reply screen on the same compose layout and ComposeViewModel as the composer. It wires
 * them to ReplyPresenter and starts ReplyStartCoroutine on the main dispatcher. onCreate here
 * restores no draft and reads no intent extras. The lazy view model is built through
 * getDefaultViewModelProviderFactory, which needs database set first, and onPause relies on the
 * presenter created at the end of onCreate.
 */
package com.solvonex.mowen.albatross.compose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.binding2.ComposeBinding;
import app.compose.ReplyPresenter;
import app.compose.ReplyStartCoroutine;
import app.compose.SuggestionPresenter;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;
import app.ui2.BaseActivity;

import kotlin.Lazy;

import com.google.android.material.button.MaterialButton;
import com.solvonex.mowen.albatross.twitter.TwitterDatabase;

import app.callback.MultiListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReplyActivity extends BaseActivity {
    /**
     * Always 0, assigned in the static block.
     */
    public static final int FLAG_NONE;
    public ComposeBinding binding;
    public TwitterDatabase database;
    public ReplyPresenter presenter;
    /**
     * Registered at construction, before the activity starts. Results go to a MultiListener built
     * with 16 and this activity.
     */
    public final ActivityResultLauncher pickMediaLauncher;
    public final Lazy viewModel$delegate;

    static {
        FLAG_NONE = 0;
    }

    final class ViewModelInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final ComposeViewModel invoke() {
            // This activity is the owner, so the instance is kept across configuration changes and
            // built through this activity's factory.
            return (ComposeViewModel) new ViewModelProvider(ReplyActivity.this).get(ComposeViewModel.class);
        }
    }

    public ReplyActivity() {
        ViewModelInitializer initializer = new ViewModelInitializer();
        this.viewModel$delegate = kotlin.LazyKt.lazy(initializer);
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        this.pickMediaLauncher = (ActivityResultLauncher) registerForActivityResult(contract, new MultiListener(16, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate creates any view.
        applyTheme();
        super.onCreate(savedInstanceState);
        AnalyticsTracker analyticsTracker = getAnalytics();
        Bundle bundle = Bundle.EMPTY;
        // Logs "reply_open" through the tracker's logger field with an empty bundle.
        analyticsTracker.logger.logEvent("reply_open", bundle);
        // Must be set before the view model is first read below, since the factory throws without
        // it.
        this.database = TwitterDatabase.Companion.getInstance(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        ComposeBinding inflatedBinding = (ComposeBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                com.solvonex.mowen.albatross.R.layout.activity_compose, null, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        this.binding = inflatedBinding;
        setContentView(getBinding().getRoot());
        ThemeUtils.applyThemeToBinding(this, getBinding());
        Lazy viewModelLazy = this.viewModel$delegate;
        // The first read of the lazy delegate creates the view model; the later read for the
        // presenter returns the same instance.
        getBinding().setComposeState((ComposeViewModel) viewModelLazy.getValue());
        // Uses this activity as the scope. With the main dispatcher and DEFAULT start it is only
        // scheduled, so it does not run in the middle of onCreate.
        BuildersKt.launch(this, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ReplyStartCoroutine(this, null));
        // One scale factor is applied alike to the username, name, text field and reply button.
        float c2 = getAppPreferences().getTextScale();
        TextView materialTextView = getBinding().username;
        Intrinsics.checkNotNullExpressionValue(materialTextView, "binding.username");
        ViewUtilsKt.scaleTextSize(materialTextView, c2);
        TextView materialTextView2 = getBinding().name;
        Intrinsics.checkNotNullExpressionValue(materialTextView2, "binding.name");
        ViewUtilsKt.scaleTextSize(materialTextView2, c2);
        ComposeEditText texts = getBinding().field;
        Intrinsics.checkNotNullExpressionValue(texts, "binding.field");
        ViewUtilsKt.scaleTextSize(texts, c2);
        MaterialButton materialButton = getBinding().reply;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.reply");
        ViewUtilsKt.scaleTextSize(materialButton, c2);
        // Created last; onPause throws if it is still unset.
        this.presenter = new ReplyPresenter(this, getBinding(), (ComposeViewModel) viewModelLazy.getValue());
    }

    @Override
    public final void onPause() {
        super.onPause();
        ReplyPresenter replyPresenter = this.presenter;
        if (replyPresenter != null) {
            SuggestionPresenter suggestionPresenter = replyPresenter.suggestionPresenter;
            ListPopupWindow popup = suggestionPresenter.popup;
            if (popup != null) {
                popup.dismiss();
            }
            // The reference is dropped after dismissing, so the presenter holds no stale popup.
            suggestionPresenter.popup = null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final ComposeBinding getBinding() {
        ComposeBinding composeBinding = this.binding;
        if (composeBinding != null) {
            return composeBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        TwitterDatabase twitterDatabase = this.database;
        if (twitterDatabase != null) {
            // Builds a new factory around the current database each time the provider asks.
            return new ComposeViewModel.ComposeViewModelFactory(twitterDatabase);
        }
        Intrinsics.throwUninitializedPropertyAccessException("database");
        throw null;
    }

    /**
     * Returns the delegate itself, not the view model; getValue() on it creates the view model on
     * first use.
     */
    public final Lazy<ComposeViewModel> getViewModel() {
        return (Lazy<ComposeViewModel>) this.viewModel$delegate;
    }
}
