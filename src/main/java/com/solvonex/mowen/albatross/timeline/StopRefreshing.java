/*
 * Holds a SwipeRefreshLayout and, when s runs, stops its refresh indicator; b makes a fresh
 * instance around the same layout for a new continuation, and C chains b and then s with k_2.a.
 */
package com.solvonex.mowen.albatross.timeline;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.k_2;

import gc.d_2;

import ic.e;
import ic.h_2;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.d0_2;

import nc.p;

// Coroutine step that hides the refresh indicator
@e(
    c = "com.solvonex.mowen.albatross.timeline.TimelineFragment$bindViews$1$1$1$1",
    f = "TimelineFragment.kt",
    l = {},
    m = "invokeSuspend"
)
public final class StopRefreshing extends h_2 implements p {
    public final SwipeRefreshLayout refreshLayout;

    public StopRefreshing(SwipeRefreshLayout refreshLayout, d_2<? super StopRefreshing> continuation) {
        super(2, (d_2) continuation);
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final d_2<k_2> b(final Object obj, final d_2<?> continuation) {
        // A new instance rather than this, so each invocation gets its own continuation while
        // sharing the layout.
        return (d_2<k_2>) (d_2) new StopRefreshing(this.refreshLayout, (d_2) continuation);
    }

    @Override
    public final Object C(final Object o, final Object o2) {
        return ((StopRefreshing) (Object) this.b((c0_2) o, (d_2) o2)).s(k_2.a);
    }
    
    @Override
    public final Object s(final Object o) {
        d0_2.E(o);
        // Runs only after d0_2.E has taken the incoming result.
        this.refreshLayout.setRefreshing(false);
        return k_2.a;
    }
}
