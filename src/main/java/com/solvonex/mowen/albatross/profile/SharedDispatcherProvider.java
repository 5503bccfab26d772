/*
 * A single shared function that yields Dispatchers.IO when invoked. ProfileViewModel wraps
 * INSTANCE in a lazy, so the dispatcher is looked up once per view model, behind getDispatcher().
 */
package com.solvonex.mowen.albatross.profile;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Lambda;

public final class SharedDispatcherProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final SharedDispatcherProvider INSTANCE = new SharedDispatcherProvider();

    public SharedDispatcherProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Dispatchers.getIO();
    }
}
