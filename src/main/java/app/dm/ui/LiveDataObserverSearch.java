/*
 * Adapts a one-argument function to a LiveData Observer. Kind 0, kind 1 and any other value each
 * forward the emitted value unchanged to the listener, so the kind only chooses among identical
 * branches.
 */
package app.dm.ui;

import androidx.lifecycle.Observer;

import com.solvonex.mowen.albatross.dms.DmConvoFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverSearch
        implements Observer {

    public final int kind;
    public final Function1 listener;

    @Override
    public final void onChanged(Object p1) {
        switch (this.kind) {
            case 0: {
                Function1 tmp0 = this.listener;
                DmConvoFragment.Companion companion = DmConvoFragment.Companion;
                // A null listener is reported here on the first emitted value rather than when the
                // observer is built.
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p1);
                return;
            }

            case 1: {
                Function1 tmp0 = this.listener;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p1);
                return;
            }

            default: {
                Function1 tmp0 = this.listener;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p1);
            }
        }
    }

    /**
     * The kind and listener stay fixed for the observer's lifetime.
     */
    public LiveDataObserverSearch(int n, Function1 function1) {
        this.kind = n;
        this.listener = function1;
    }
}
