/*
 * Fetches a ViewModelStore on demand by unwrapping the stored owner and calling its j(). The store
 * is passed to oc.i_2.d with a label before it is returned.
 */
package com.solvonex.mowen.albatross.profile;

import androidx.lifecycle.ViewModelStore;

import app.util.AppUtils;

import cc.d_2;

import oc.j_2;

public final class ProfileStoreGetter extends j_2 implements nc.a_2 {
    public final d_2 owner;

    public ProfileStoreGetter(d_2 lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object x() {
        ViewModelStore store = AppUtils.unwrapLazy(this.owner).j();
        oc.i_2.d("owner.viewModelStore", store);
        return store;
    }
}
