package com.solvonex.mowen.albatross.profile;

import kotlinx.coroutines.Dispatchers;

import oc.j_2;

/**
 * One shared, stateless supplier of Dispatchers.b for ProfileViewModel.defaultScope.
 */
public final class SharedDispatcherProvider extends j_2 implements nc.a_2 {
    public static final SharedDispatcherProvider INSTANCE = new SharedDispatcherProvider();

    public SharedDispatcherProvider() {
        super(0);
    }

    @Override
    public final Object x() {
        return Dispatchers.b;
    }
}
