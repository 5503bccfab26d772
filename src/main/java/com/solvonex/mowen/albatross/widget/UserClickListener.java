/*
 * Turns a clicked list position into a screen-name callback: invoke reads the User at that index
 * in the adapter's current list and passes its screenName to onScreenNameClick, returning Unit.
 */
package com.solvonex.mowen.albatross.widget;

import app.widget.WidgetUserSaveCallback;

import com.twitter.sdk.android.core.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserClickListener extends Lambda implements Function1 {
    public final Function1<String, Unit> onScreenNameClick;
    public final UserWidgetConfigActivity.UserAdapter adapter;

    public UserClickListener(final WidgetUserSaveCallback onScreenNameClick, final UserWidgetConfigActivity.UserAdapter adapter) {
        super(1);
        this.onScreenNameClick = onScreenNameClick;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(final Object p1) {
        // The argument must be a Number, and an index outside the current list throws, so the
        // position has to be read when the click happens.
        int position = ((Number) p1).intValue();
        String screenName = ((User) this.adapter.getCurrentList().get(position)).screenName;
        this.onScreenNameClick.invoke(screenName);
        return Unit.INSTANCE;
    }
}
