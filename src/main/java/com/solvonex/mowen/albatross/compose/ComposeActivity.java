/*
 * Hosts the tweet composer screen. onCreate inflates the compose layout, binds it to a
 * ComposeViewModel, starts ComposeStartCoroutine and scales text. It then restores a saved draft,
 * creates ComposePresenter and finally applies any shared text or image from the launching intent.
 * The view model comes lazily from a provider whose factory needs the database, so database must
 * be set before getViewModel is first called. The presenter saves the draft on back press and
 * holds the suggestion popup closed on pause; both callbacks throw if onCreate has not created it.
 */
package com.solvonex.mowen.albatross.compose;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.binding2.ComposeBinding;
import app.compose.ComposePresenter;
import app.compose.ComposeStartCoroutine;
import app.compose.SuggestionPresenter;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;
import app.settings2.AppPreferences;
import app.settings2.DraftReader;
import app.ui2.BaseActivity;

import app.dispatch.MultiDispatcher;

import kotlin.LazyKt;
import kotlin.Lazy;

import com.google.android.material.button.MaterialButton;
import com.solvonex.mowen.albatross.twitter.TwitterDatabase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ComposeActivity extends BaseActivity {
    /**
     * Always 0, assigned in the static block.
     */
    public static final int FLAG_NONE;
    public static final int INITIAL_VALUE = 0;
    public ComposeBinding binding;
    public TwitterDatabase database;
    public ComposePresenter presenter;
    /**
     * Registered in the constructor because result launchers must be registered before the
     * activity starts. Results go to a MultiDispatcher built with 12 and this activity.
     */
    public final ActivityResultLauncher pickMediaLauncher;
    /**
     * Resolved on the first getViewModel call, so the provider and its factory are consulted only
     * then.
     */
    public final Lazy viewModel$delegate;

    static {
        FLAG_NONE = 0;
    }

    final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final ComposeViewModel invoke() {
            // This activity is the owner, so the same instance is kept across configuration
            // changes and is first built through getDefaultViewModelProviderFactory.
            return (ComposeViewModel) new ViewModelProvider(ComposeActivity.this).get(ComposeViewModel.class);
        }
    }

    public ComposeActivity() {
        ViewModelInitializer initializer = new ViewModelInitializer();
        this.viewModel$delegate = LazyKt.lazy(initializer);
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        this.pickMediaLauncher = (ActivityResultLauncher) registerForActivityResult(contract, new MultiDispatcher(12, this));
    }

    @Override
    public final void onBackPressed() {
        ComposePresenter presenter = this.presenter;
        if (presenter != null) {
            // Stores the view model's current text as the draft before the default back action
            // closes the screen.
            presenter.saveDraft(presenter.viewModel.currentText);
            super.onBackPressed();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            String stringExtra;
            // The theme is applied before super.onCreate so it is in place before any view is
            // created.
            applyTheme();
            super.onCreate(savedInstanceState);
            AnalyticsTracker analyticsTracker = getAnalytics();
            Bundle bundle = Bundle.EMPTY;
            analyticsTracker.firebase.logEvent("compose_open", bundle);
            setupWindow();
            // Must come before setComposeState below, which first reads the view model; the
            // factory throws while database is unset.
            this.database = TwitterDatabase.Companion.getInstance(this);
            LayoutInflater layoutInflater = getLayoutInflater();
            ComposeBinding inflatedBinding = (ComposeBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                    com.solvonex.mowen.albatross.R.layout.activity_compose, null, false);
            Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
            this.binding = inflatedBinding;
            setContentView(getBinding().getRoot());
            ThemeUtils.applyThemeToBinding(this, getBinding());
            // First read of the lazy view model, which creates it with the database set above.
            getBinding().setComposeState(getViewModel());
            getBinding().reply.setText(getString(com.solvonex.mowen.albatross.R.string.action_tweet));
            BuildersKt.launch(this, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ComposeStartCoroutine(this, null));
            // With a fresh view model both ids are null, so setTweet returns at once. A kept view
            // model that still holds a tweet is cleared of it.
            getViewModel().setTweet(null);
            // One scale factor is applied alike to the username, name, text field and reply
            // button.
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
            AppPreferences appPreferences = getAppPreferences();
            // Restore a saved draft unless text was already set
            String draft = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new DraftReader(appPreferences, null));
            if (draft.length() > 0 && getViewModel().currentText.length() == 0) {
                getViewModel().setText(draft);
            }
            this.presenter = new ComposePresenter(this, getBinding(), getViewModel());
            // Intent extras are applied after the draft, so shared or processed text replaces a
            // restored draft.
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    // -1173264947 is the hash of ACTION_SEND, 1703997026 that of ACTION_PROCESS_TEXT
                    int hashCode = action.hashCode();
                    if (hashCode != -1173264947) {
                        // PROCESS_TEXT takes its text from the matching extra. A matching hash
                        // with a different action string, or a missing extra, ends onCreate here.
                        if (hashCode != 1703997026 || !action.equals("android.intent.action.PROCESS_TEXT") || (stringExtra = intent.getStringExtra("android.intent.extra.PROCESS_TEXT")) == null) {
                            return;
                        }
                    } else if (!action.equals("android.intent.action.SEND")) {
                        return;
                    } else {
                        // SEND with text/plain uses EXTRA_TEXT. For example, type "image/png" goes
                        // to the media branch, while "video/mp4" returns with nothing applied.
                        if (Intrinsics.areEqual(intent.getType(), "text/plain")) {
                            stringExtra = intent.getStringExtra("android.intent.extra.TEXT");
                            if (stringExtra == null) {
                                return;
                            }
                        } else {
                            String type = intent.getType();
                            if (type == null || !kotlin.text.StringsKt.startsWith(type, "image/", false)) {
                                return;
                            }
                            // Only the single STREAM uri is read, so one shared image becomes one
                            // attachment.
                            Uri uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
                            if (uri == null) {
                                return;
                            }
                            ComposeViewModel vm = getViewModel();
                            String type2 = intent.getType();
                            if (type2 == null) {
                                type2 = "";
                            }
                            // Replaces any attached media with a one-item list instead of
                            // appending to it.
                            vm.setMedia(CollectionsKt.listOf(new UploadMedia(uri, type2)));
                            return;
                        }
                    }
                    // Both text branches end here, setting the field's text through the view
                    // model.
                    getViewModel().setText(stringExtra);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable leaves onCreate with its type unchanged and is not wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ComposePresenter composePresenter = this.presenter;
        if (composePresenter != null) {
            SuggestionPresenter suggestions = composePresenter.suggestions;
            ListPopupWindow popup = suggestions.popup;
            if (popup != null) {
                popup.dismiss();
            }
            // The reference is dropped as well, so the presenter holds no dismissed popup.
            suggestions.popup = null;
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

    public final ComposeViewModel getViewModel() {
        return (ComposeViewModel) this.viewModel$delegate.getValue();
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

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
