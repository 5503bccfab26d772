/*
 * Supplies a value on demand from a wrapped owner: x() unwraps the owner and returns its e()
 * result when it implements HasDefaultViewModelProviderFactory. It falls back to l1.a_2.a_3.b when
 * the owner lacks that interface or e() gives null.
 */
package com.solvonex.mowen.albatross.profile;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.util.AppUtils;

import cc.d_2;

import oc.j_2;

public final class ProfileExtrasGetter extends j_2 implements nc.a_2 {
    public final d_2 owner;

    public ProfileExtrasGetter(d_2 lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object x() {
        ViewModelStoreOwner unwrapLazy = AppUtils.unwrapLazy(this.owner);
        HasDefaultViewModelProviderFactory factoryOwner = unwrapLazy instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) unwrapLazy : null;
        l1.a_2 e = factoryOwner != null ? factoryOwner.e() : null;
        return e == null ? l1.a_2.a_3.b : e;
    }
}
