/*
 * Picks a ViewModelProvider.Factory on demand. x() unwraps the stored owner and uses its d() when
 * the owner implements HasDefaultViewModelProviderFactory, and otherwise uses the fragment's own
 * d(). The chosen factory is passed to oc.i_2.d with a label before it is returned.
 */
package com.solvonex.mowen.albatross.profile;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.util.AppUtils;

import cc.d_2;

import oc.j_2;

public final class ProfileFactoryGetter extends j_2 implements nc.a_2 {
    public final Fragment fragment;
    public final d_2 owner;

    public ProfileFactoryGetter(Fragment fragment, d_2 lazy) {
        super(0);
        this.fragment = fragment;
        this.owner = lazy;
    }

    @Override
    public final Object x() {
        ViewModelStoreOwner unwrapLazy = AppUtils.unwrapLazy(this.owner);
        HasDefaultViewModelProviderFactory factoryOwner = unwrapLazy instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) unwrapLazy : null;
        ViewModelProvider.Factory d2 = factoryOwner != null ? factoryOwner.d() : null;
        // This branch is reached both when the owner lacks the interface and when its d() yields
        // null, so the fragment is the single fallback for either case.
        if (d2 == null) {
            d2 = this.fragment.d();
        }
        oc.i_2.d("(owner as? HasDefaultVie\u2026tViewModelProviderFactory", d2);
        return d2;
    }
}
