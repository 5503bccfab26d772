package obrivo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.decoration.EdgeSpacingDecoration;
import app.decoration.LastItemSpacingDecoration;

import o0.o0_2;
import o0.r_2;

import oc.i_2;

/**
 * Adds the spacing decorations when window insets are delivered.
 */
public final class RecyclerInsetsListener implements r_2 {
    public final int variant;
    public final RecyclerView recyclerView;

    public RecyclerInsetsListener(final RecyclerView recyclerView, final int variant) {
        this.variant = variant;
        this.recyclerView = recyclerView;
    }

    // Adds the spacing decorations only once.
    @Override
    public final o0_2 h(final View view, final o0_2 insets) {
        i_2.e("$this_apply", this.recyclerView);
        i_2.e("<anonymous parameter 0>", view);
        // Insets can arrive many times. The count check keeps decorations from stacking, so only
        // the first insets set the spacing.
        if (this.recyclerView.getItemDecorationCount() == 0) {
            this.recyclerView.addItemDecoration(new EdgeSpacingDecoration(insets.a(7).b));
            this.recyclerView.addItemDecoration(new LastItemSpacingDecoration());
        }

        return insets;
    }
}
