/*
 * Returns the fragment given at construction on every x() call; ProfileStoreOwnerProvider then
 * uses it as a view model store owner.
 */
package com.solvonex.mowen.albatross.profile;

import androidx.fragment.app.Fragment;

import oc.j_2;

public final class ProfileOwnerProvider extends j_2 implements nc.a_2 {
    public final Fragment fragment;

    public ProfileOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object x() {
        return this.fragment;
    }
}
