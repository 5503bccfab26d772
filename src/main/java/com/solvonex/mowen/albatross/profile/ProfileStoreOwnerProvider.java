/*
 * Adapts the wrapped provider to a ViewModelStoreOwner: x() calls the provider's x() and casts the
 * result. A result that is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.solvonex.mowen.albatross.profile;

import androidx.lifecycle.ViewModelStoreOwner;

import oc.j_2;

public final class ProfileStoreOwnerProvider extends j_2 implements nc.a_2 {
    public final nc.a_2 ownerProvider;

    public ProfileStoreOwnerProvider(ProfileOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object x() {
        return (ViewModelStoreOwner) this.ownerProvider.x();
    }
}
