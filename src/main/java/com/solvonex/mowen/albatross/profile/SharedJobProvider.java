package com.solvonex.mowen.albatross.profile;

import kotlinx.coroutines.Dispatchers;

import oc.j_2;

/**
 * One shared, stateless supplier of Dispatchers.a for ProfileViewModel.ioScope.
 */
public final class SharedJobProvider extends j_2 implements nc.a_2 {
    public static final SharedJobProvider INSTANCE = new SharedJobProvider();

    public SharedJobProvider() {
        super(0);
    }

    @Override
    public final Object x() {
        return Dispatchers.a;
    }
}
