/*
 * A single shared function that yields Dispatchers.Default. ProfileViewModel wraps INSTANCE in the
 * lazy behind getScope(), which is the dispatcher the profile refresh is launched on.
 */
package com.solvonex.mowen.albatross.profile;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Lambda;

public final class SharedJobProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final SharedJobProvider INSTANCE = new SharedJobProvider();

    public SharedJobProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Dispatchers.getDefault();
    }
}
