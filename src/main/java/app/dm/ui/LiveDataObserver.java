/*
 * Adapts a one-argument function to a LiveData Observer and passes every emitted value straight to
 * that function. The kind number picks a switch branch, but each branch, including the default for
 * unknown kinds, does the same thing, so any kind value behaves alike.
 */
package app.dm.ui;

import androidx.lifecycle.Observer;

import com.solvonex.mowen.albatross.dms.DmInboxFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver
        implements Observer {

    public final int kind;
    public final Function1 listener;

    @Override
    public final void onChanged(Object p1) {
        switch (this.kind) {
            case 0: {
                Function1 tmp0 = this.listener;
                // Throws if the listener is null, and only when a value arrives, not at
                // construction.
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p1);
                return;
            }

            case 1: {
                Function1 tmp0 = this.listener;
                DmInboxFragment.Companion companion = DmInboxFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p1);
                return;
            }

            case 2: {
                Function1 tmp0 = this.listener;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p1);
                return;
            }

            case 3: {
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
     * n and function1 are stored as given; nothing checks them here.
     */
    public LiveDataObserver(int n, Function1 function1) {
        this.kind = n;
        this.listener = function1;
    }
}
