/*
 * Spaces a RecyclerView from the window insets. On the first inset pass it adds a top-edge
 * decoration sized from the insets plus a last-item decoration. It always returns the insets
 * unchanged, so they still reach the rest of the view hierarchy.
 */
package obrivo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.decoration.EdgeSpacingDecoration;
import app.decoration.LastItemSpacingDecoration;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerInsetsListener implements OnApplyWindowInsetsListener {
    public final int variant;
    public final RecyclerView recyclerView;

    public RecyclerInsetsListener(final RecyclerView recyclerView, final int variant) {
        this.variant = variant;
        this.recyclerView = recyclerView;
    }

    /** The form the trends list uses (variant 0). */
    public RecyclerInsetsListener(final RecyclerView recyclerView) {
        this(recyclerView, 0);
    }

    // Adds the spacing decorations only once.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(this.recyclerView, "$this_apply");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // The decoration count is the only guard, so later inset passes keep the first top
        // spacing. Any decoration added elsewhere beforehand stops both from being added.
        if (this.recyclerView.getItemDecorationCount() == 0) {
            // getInsets takes a type mask here, and only the top value of the result is used.
            this.recyclerView.addItemDecoration(new EdgeSpacingDecoration(insets.getInsets(7).top));
            this.recyclerView.addItemDecoration(new LastItemSpacingDecoration());
        }

        return insets;
    }
}
