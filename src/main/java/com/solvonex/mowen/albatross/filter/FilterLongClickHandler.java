/*
 * Handles a long click on a filter row by asking the user to confirm before the filter is deleted.
 * It is called with the clicked view and the adapter position. The confirm button passes the
 * presenter, the adapter and that position to DeleteFilterClickListener.
 */
package com.solvonex.mowen.albatross.filter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.taltedex.DeleteFilterClickListener;

import kotlin.Unit;

import com.solvonex.mowen.albatross.R;

import java.util.Arrays;

import menu.MessageMenuItemClickListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/** Asks for confirmation before deleting the long-clicked filter. */
public final class FilterLongClickHandler extends Lambda implements Function2 {
    public final Context context;
    public final FilterAdapter adapter;
    public final MessageMenuItemClickListener presenter;

    public FilterLongClickHandler(Context context, FilterAdapter filterAdapter, MessageMenuItemClickListener messageMenuItemClickListener) {
        super(2);
        this.context = context;
        this.adapter = filterAdapter;
        this.presenter = messageMenuItemClickListener;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        View view = (View) p0;
        int position = ((Number) p1).intValue();
        // A negative position, such as RecyclerView.NO_POSITION (-1) for a row that is no longer
        // bound, ends the call without showing a dialog.
        if (position < 0) {
            return Unit.INSTANCE;
        }
        // A null view is treated as id 0, so the dialog does not open.
        int viewId = view != null ? view.getId() : 0;
        if (viewId == R.id.text) {
            // The message fills the format string with the filter text at the clicked position.
            // The position is fixed when the dialog opens, so DeleteFilterClickListener gets the
            // index that was valid at that moment.
            new AlertDialog.Builder(this.context).setTitle(this.context.getString(R.string.action_delete_filter)).setMessage(String.format(this.context.getString(R.string.format_remove_filter), Arrays.copyOf(new Object[]{this.adapter.getCurrentList().get(position).text}, 1))).setPositiveButton(R.string.action_okay, new DeleteFilterClickListener(this.presenter, this.adapter, position)).setNegativeButton(17039360, null).show();
        }
        return Unit.INSTANCE;
    }
}
