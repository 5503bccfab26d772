package com.solvonex.mowen.albatross.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.ui2.BaseActivity;
import app.binding2.FragmentHostBinding;
import androidx.core.os.BundleKt;
import app.profile.TaskDescriptionAction;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;

import kotlin.Pair;

import com.solvonex.mowen.albatross.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public static final int UNSET_VALUE = 0;
    public FragmentHostBinding binding;
    public ProfileFragment fragment;

    public static final class Launcher {
        public static void start(Context context, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("TAG", str);
            context.startActivity(intent);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new ProfileViewModel.Factory(this);
    }

    @Override
    public final FragmentHostBinding getBinding() {
        FragmentHostBinding fragmentHostBinding = this.binding;
        if (fragmentHostBinding != null) {
            return fragmentHostBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        applyTheme();
        super.onCreate(bundle);
        AnalyticsTracker analytics = getAnalytics();
        Bundle bundle1 = Bundle.EMPTY;
        analytics.firebase.logEvent("profile_open", bundle1);
        LayoutInflater layoutInflater = getLayoutInflater();
        FragmentHostBinding inflate = (FragmentHostBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                R.layout.activity_profile, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        setContentView(getBinding().getRoot());
        ThemeUtils.applyThemeToBinding(this, getBinding());
        ViewUtilsKt.applyBindingInsets(getBinding());
        ProfileFragment profileFragment = new ProfileFragment();
        Pair<String, ? extends Object>[] pairs = new Pair[1];
        String stringExtra = getIntent().getStringExtra("TAG");
        if (stringExtra == null) {
            Uri data = getIntent().getData();
            stringExtra = data != null ? data.getLastPathSegment() : null;
            if (stringExtra == null) {
                return;
            }
        }
        pairs[0] = new Pair<>("TAG", stringExtra);
        profileFragment.setArguments(BundleKt.bundleOf(pairs));
        profileFragment.onVisibilityChanged = new TaskDescriptionAction(this, profileFragment);
        this.fragment = profileFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int id = getBinding().fragmentContainer.getId();
        ProfileFragment profileFragment2 = this.fragment;
        if (profileFragment2 != null) {
            transaction.add(id, profileFragment2);
            transaction.commit();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }
}
