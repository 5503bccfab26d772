package com.solvonex.mowen.albatross.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.o0_2;

import app.analytics.AnalyticsTracker;
import app.ui2.BaseActivity;
import app.binding2.FragmentHostBinding;
import bundles.BundleUtils;
import app.profile.TaskDescriptionAction;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;

import cc.Pair2;

import com.solvonex.mowen.albatross.R;

import oc.Intrinsics;

public final class ProfileActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public FragmentHostBinding binding;
    public ProfileFragment fragment;

    public static final class Launcher {
        public static void start(Context context, String str) {
            Intrinsics.e("context", context);
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("TAG", str);
            context.startActivity(intent);
        }
    }

    @Override
    public final o0_2.b_2 d() {
        return new ProfileViewModel.Factory(this);
    }

    @Override
    public final FragmentHostBinding getBinding() {
        FragmentHostBinding fragmentHostBinding = this.binding;
        if (fragmentHostBinding != null) {
            return fragmentHostBinding;
        }
        Intrinsics.k("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        applyTheme();
        super.onCreate(bundle);
        AnalyticsTracker analytics = getAnalytics();
        Bundle bundle1 = Bundle.EMPTY;
        analytics.events.log(bundle1, "profile_open");
        LayoutInflater layoutInflater = getLayoutInflater();
        FragmentHostBinding inflate = (FragmentHostBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_profile, null, false, null);
        Intrinsics.d("inflate(layoutInflater)", inflate);
        this.binding = inflate;
        setContentView(getBinding().e_3);
        ThemeUtils.applyThemeToBinding(this, getBinding());
        ViewUtilsKt.applyBindingInsets(getBinding());
        ProfileFragment profileFragment = new ProfileFragment();
        Pair2<String, ? extends Object>[] pairs = new Pair2[1];
        String stringExtra = getIntent().getStringExtra("TAG");
        if (stringExtra == null) {
            Uri data = getIntent().getData();
            stringExtra = data != null ? data.getLastPathSegment() : null;
            if (stringExtra == null) {
                return;
            }
        }
        pairs[0] = new Pair2<>("TAG", stringExtra);
        profileFragment.V(BundleUtils.bundleOf(pairs));
        profileFragment.onVisibilityChanged = new TaskDescriptionAction(this, profileFragment);
        this.fragment = profileFragment;
        FragmentManager fragmentManager = B();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        int id = getBinding().fragmentContainer.getId();
        ProfileFragment profileFragment2 = this.fragment;
        if (profileFragment2 != null) {
            transaction.doAddOp(id, profileFragment2, null, 1);
            transaction.h();
            return;
        }
        Intrinsics.k("fragment");
        throw null;
    }
}
