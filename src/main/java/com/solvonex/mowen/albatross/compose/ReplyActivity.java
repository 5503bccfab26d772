package com.solvonex.mowen.albatross.compose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.activity.result.d_2;
import androidx.appcompat.widget.c1;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.o0_2;

import app.analytics.AnalyticsTracker;
import app.binding2.ComposeBinding;
import app.compose.ReplyPresenter;
import app.compose.ReplyStartCoroutine;
import app.compose.SuggestionPresenter;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;
import app.ui2.BaseActivity;

import cc.h_2;

import com.google.android.material.button.MaterialButton;
import com.solvonex.mowen.albatross.twitter.TwitterDatabase;

import app.callback.MultiListener;

import kotlinx.coroutines.g_2;
import kotlinx.coroutines.internal.k_2;

import oc.i_2;
import oc.j_2;

/**
 * Reply screen sharing the compose layout and view model. Unlike ComposeActivity it restores no
 * draft, handles no incoming intent and overrides no back handling.
 */
public final class ReplyActivity extends BaseActivity {
    public static final int FLAG_NONE;
    public ComposeBinding binding;
    public TwitterDatabase database;
    public ReplyPresenter presenter;
    public final d_2 launcher;
    public final h_2 viewModel$delegate;

    static {
        FLAG_NONE = 0;
    }

    final class ViewModelInitializer extends j_2 implements nc.a_2 {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final ComposeViewModel x() {
            return (ComposeViewModel) new o0_2(ReplyActivity.this).a(ComposeViewModel.class);
        }
    }

    public ReplyActivity() {
        ViewModelInitializer initializer = new ViewModelInitializer();
        this.viewModel$delegate = new h_2<>(initializer);
        d.c_2 contract = new d.c_2();
        this.launcher = (d_2) A(new MultiListener(16, this), contract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        AnalyticsTracker analyticsTracker = getAnalytics();
        Bundle bundle = Bundle.EMPTY;
        analyticsTracker.logger.a(bundle, "reply_open");
        // database is set before the view model is first read below, since d() throws while it is
        // unset.
        this.database = TwitterDatabase.Companion.getInstance(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        ComposeBinding inflatedBinding = (ComposeBinding) ViewDataBinding.h(layoutInflater,
                com.solvonex.mowen.albatross.R.layout.activity_compose, null, false, null);
        i_2.d("inflate(layoutInflater)", inflatedBinding);
        this.binding = inflatedBinding;
        // getBinding() throws until binding is assigned on the line above.
        setContentView(getBinding().e_3);
        ThemeUtils.applyThemeToBinding(this, getBinding());
        // The binding and the presenter both read the view model through this one delegate.
        h_2 viewModelLazy = this.viewModel$delegate;
        getBinding().setComposeState((ComposeViewModel) viewModelLazy.getValue());
        g_2.f(this, k_2.a, 0, new ReplyStartCoroutine(this, null), 2);
        // The same text scale applies to username, name, field and reply.
        float c2 = getAppPreferences().getTextScale();
        TextView materialTextView = getBinding().username;
        i_2.d("binding.username", materialTextView);
        ViewUtilsKt.scaleTextSize(materialTextView, c2);
        TextView materialTextView2 = getBinding().name;
        i_2.d("binding.name", materialTextView2);
        ViewUtilsKt.scaleTextSize(materialTextView2, c2);
        ComposeEditText texts = getBinding().field;
        i_2.d("binding.field", texts);
        ViewUtilsKt.scaleTextSize(texts, c2);
        MaterialButton materialButton = getBinding().reply;
        i_2.d("binding.reply", materialButton);
        ViewUtilsKt.scaleTextSize(materialButton, c2);
        // The presenter is created last; onPause requires it and throws if onCreate did not get
        // this far.
        this.presenter = new ReplyPresenter(this, getBinding(), (ComposeViewModel) viewModelLazy.getValue());
    }

    @Override
    public final void onPause() {
        super.onPause();
        ReplyPresenter replyPresenter = this.presenter;
        if (replyPresenter != null) {
            SuggestionPresenter suggestionPresenter = replyPresenter.suggestionPresenter;
            // The popup is dismissed and cleared, so no popup is left open while the activity is
            // paused.
            c1 popup = suggestionPresenter.popup;
            if (popup != null) {
                popup.dismiss();
            }
            suggestionPresenter.popup = null;
        } else {
            i_2.k("presenter");
            throw null;
        }
    }

    @Override
    public final ComposeBinding getBinding() {
        ComposeBinding composeBinding = this.binding;
        if (composeBinding != null) {
            return composeBinding;
        }
        i_2.k("binding");
        throw null;
    }

    @Override
    public final o0_2.b_2 d() {
        TwitterDatabase twitterDatabase = this.database;
        if (twitterDatabase != null) {
            return new ComposeViewModel.ComposeViewModelFactory(twitterDatabase);
        }
        i_2.k("database");
        throw null;
    }
}
