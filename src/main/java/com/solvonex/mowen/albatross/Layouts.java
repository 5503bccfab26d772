package com.solvonex.mowen.albatross;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.FoldingFeature;

import com.twitter.sdk.android.core.TwitterSession;

import app.dispatch.MultiDispatcher;
import app.handlers.ListenerAdapter;
import app.util.AppUtils;
import text.links.LinkTouchMovementMethod;

/**
 * The link movement method of tweet texts and the timeline's list layout. Callers read
 * {@link #session} and discard it.
 */
public final class Layouts {
    public static final TwitterSession session = DefaultSession.session;

    private Layouts() {
    }

    /**
     * A movement method whose taps open the link's screen (profile, search, browser) and whose long
     * presses share the link, both from the given context.
     */
    public static LinkTouchMovementMethod createServices(Context context) {
        LinkTouchMovementMethod method = new LinkTouchMovementMethod();
        method.host = new ListenerAdapter(0, context);
        method.clickListener = new MultiDispatcher(0, context);
        return method;
    }

    public static RecyclerView.LayoutManager createLayoutManager(Activity activity, FoldingFeature foldingFeature) {
        return AppUtils.getLayoutManager(activity, foldingFeature);
    }
}
