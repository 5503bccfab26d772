/*
 * Shows a fixed palette of nineteen colors as dot items in a RecyclerView and reports taps by
 * position. The constructor parses colorHexes into the colors array. That array sets both the item
 * count and the value bound to each row. Each view holder keeps its binding and the shared
 * listener, and on a click it passes its adapter position, not the color, to the listener.
 */
package app.settings2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CountBinding;
import app.misc.ColorPickLambda;

import kotlin.Unit;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.settings.SettingsActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Same length and order as colorHexes, so position i holds the parsed value of colorHexes[i].
     */
    public final int[] colors;
    public final LayoutInflater inflater;
    public final Function1<Integer, Unit> listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        Integer valueOf = Integer.valueOf(this.colors[i]);
        CountBinding countBinding = colorViewHolder.binding;
        // The color int goes into the binding's count variable. executePendingBindings applies it
        // immediately rather than on the next frame, so a recycled row does not briefly show its
        // previous color.
        countBinding.setCount(valueOf);
        countBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Views are not attached to the parent here, because RecyclerView attaches item views
        // itself.
        CountBinding countBinding = (CountBinding) androidx.databinding.DataBindingUtil.inflate(this.inflater, R.layout.view_dot, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(countBinding, "inflate(layoutInflater, parent, false)");
        return new ColorViewHolder(countBinding, this.listener);
    }

    @Override
    public final int getItemCount() {
        return this.colors.length;
    }

    public ColorAdapter(SettingsActivity settingsActivity, ColorPickLambda colorPickLambda) {
        this.listener = colorPickLambda;
        LayoutInflater from = LayoutInflater.from(settingsActivity);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        this.inflater = from;
        // Color.parseColor takes #RRGGBB text in either letter case and throws
        // IllegalArgumentException on bad input, so a malformed palette entry fails when the
        // adapter is built.
        this.colors = new int[]{Color.parseColor(colorHexes[0]), Color.parseColor(colorHexes[1]), Color.parseColor(colorHexes[2]), Color.parseColor(colorHexes[3]), Color.parseColor(colorHexes[4]), Color.parseColor(colorHexes[5]), Color.parseColor(colorHexes[6]), Color.parseColor(colorHexes[7]), Color.parseColor(colorHexes[8]), Color.parseColor(colorHexes[9]), Color.parseColor(colorHexes[10]), Color.parseColor(colorHexes[11]), Color.parseColor(colorHexes[12]), Color.parseColor(colorHexes[13]), Color.parseColor(colorHexes[14]), Color.parseColor(colorHexes[15]), Color.parseColor(colorHexes[16]), Color.parseColor(colorHexes[17]), Color.parseColor(colorHexes[18])};
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CountBinding binding;
        public final Function1<Integer, Unit> listener;

        public ColorViewHolder(CountBinding countBinding, Function1 function1) {
            super(countBinding.getRoot());
            Intrinsics.checkNotNullParameter(function1, "listener");
            View root = countBinding.getRoot();
            this.binding = countBinding;
            this.listener = function1;
            root.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // NO_POSITION means the item was removed or not yet laid out; such clicks are dropped
            // instead of reporting -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            this.listener.invoke(Integer.valueOf(getAdapterPosition()));
        }
    }

    /**
     * The index order here fixes both the display order and the position handed to the listener.
     */
    public static final String[] colorHexes = {"#b8c847", "#67bb43", "#41b691", "#009688", "#00BCD4", "#4182b6", "#4149b6", "#7641b6", "#b741a7", "#B388FF", "#9E9E9E", "#212121", "#D50000", "#c54657", "#F44336", "#d1694a", "#d1904a", "#FF9800", "#d1c54a"};
}
