/*
 * Deletes a filter once the user confirms: the dialog's OK button hands the filter at the stored
 * position to the presenter's deleteFilter.
 */
package app.taltedex;

import android.content.DialogInterface;

import com.solvonex.mowen.albatross.filter.FilterAdapter;

import menu.MessageMenuItemClickListener;

/**
 * The delete confirmation's OK button: deletes the filter at position in the adapter's list.
 */
public final class DeleteFilterClickListener implements DialogInterface.OnClickListener {
    public final MessageMenuItemClickListener presenter;
    public final FilterAdapter adapter;
    public final int position;

    public DeleteFilterClickListener(MessageMenuItemClickListener presenter, FilterAdapter adapter, int position) {
        this.presenter = presenter;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The filter is read from the adapter's list at click time, not when the dialog was built;
        // a position outside that list throws.
        this.presenter.deleteFilter(this.adapter.getCurrentList().get(this.position));
    }
}
